/*
 * First-run screen that sends an already-welcomed user straight to HomeActivity. Otherwise it
 * shows the welcome layout and lets the start button continue only once a nonzero due date is
 * stored, marking the welcome complete as it leaves.
 */
package com.fenrenex.UI.Controller;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.R;

import unnamed.ir;
import unnamed.RequestKeys;

public class WelcomeActivity extends ir {

    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isComplete = CoreLib.preferences.getBoolean( RequestKeys.KEY_IS_WELCOME_COMPLETE );
        if( isComplete ) {
            finishWelcome();
            // finish() does not end onCreate, so the window setup and layout below still run on
            // this finishing activity.
            finish();
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            // Lets the layout extend under the status bar while keeping its insets stable, on API
            // 21 and later.
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        }

        setContentView(R.layout.activity_welcome);

        startButton = (Button) findViewById(R.id.startButton);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( CoreLib.preferences.getLong( RequestKeys.KEY_DUE_DATE, (long) 0 ) == 0 ) {
                    Toast.makeText( WelcomeActivity.this,
                            "Please set your Due Date",
                            Toast.LENGTH_SHORT).show();
                } else {
                    finishWelcome();
                }
            }
        });
    }

    private void finishWelcome() {
        // Stored before starting HomeActivity, so later launches skip this screen.
        CoreLib.preferences.putBoolean(RequestKeys.KEY_IS_WELCOME_COMPLETE, true );

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
