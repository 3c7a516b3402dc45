/*
 * Rating prompt with three buttons, each writing a shared-preference flag that
 * HomeActivity.maybeShowRateDialog consults and logging a button-press event. Rate opens the store
 * listing and records the click without closing. Remind-later sets the later flag and zeroes the
 * launch counter, so prompts move to every tenth launch. No-thanks disables prompting, and both of
 * these last two finish the activity.
 */
package com.fenrenex.UI.Controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.R;

import unnamed.acx;
import unnamed.adl;
import unnamed.BaseActivity;
import unnamed.RequestKeys;

public class RateActivity extends BaseActivity {
    SharedPreferences.Editor prefsEditor;
    Button rateButton;
    Button remindButton;
    Button noThanksButton;
    private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.fenrenex";
    private final String facebookUrl = "http://www.facebook.com/example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        rateButton = (Button)findViewById(R.id.rateButton);
        remindButton = (Button)findViewById(R.id.remindButton);
        noThanksButton = (Button)findViewById(R.id.noButton);
        // Editor on the appRater preferences; here it serves only as the non-null check guarding
        // the rate button's logging and flag.
        prefsEditor = getBaseContext().getSharedPreferences("appRater", 0).edit();
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                startActivity(intent);
                if (prefsEditor != null){
                    acx t = acx.a( CoreLib.getContext() );
                    t.a(adl.a("ui_action", "button_press", "RateUS", null).a());

                    CoreLib.preferences.putBoolean( RequestKeys.KEY_RATE_CLICKED, true );
                }
            }
        });
        remindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CoreLib.preferences.putBoolean( RequestKeys.KEY_RATE_LATER, true );
                // Resetting to 0 restarts the count, so with the later flag the next prompt needs
                // the stored count to reach 9, giving a test value of 10.
                CoreLib.preferences.putLong(RequestKeys.KEY_NUMBER_OF_APP_LAUNCHES, (long)0);
                acx t = acx.a( CoreLib.getContext() );
                t.a(adl.a("ui_action", "button_press", "RateReminder", null).a());
                finish();
            }
        });
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // maybeShowRateDialog returns false at once when this is set, so no later prompt
                // appears.
                CoreLib.preferences.putBoolean( RequestKeys.KEY_RATE_DISABLED, true );
                acx t = acx.a( CoreLib.getContext() );
                t.a(adl.a("ui_action", "button_press", "Rate Disabled", null).a());
                finish();
            }
        });
    }
}
