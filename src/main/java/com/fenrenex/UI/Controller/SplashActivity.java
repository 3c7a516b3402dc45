/*
 * Routes launches and notification taps: with no stored due date (0) it opens WelcomeActivity,
 * otherwise HomeActivity. It then finishes, so the splash is not kept on the back stack.
 */
package com.fenrenex.UI.Controller;

import android.content.Intent;
import android.os.Bundle;

import com.fenrenex.Infrastructure.CoreLib;

import unnamed.ir;
import unnamed.RequestKeys;

public class SplashActivity extends ir {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = null;

        intent = new Intent(this, HomeActivity.class);

        if( CoreLib.preferences.getLong( RequestKeys.KEY_DUE_DATE, (long) 0 ) == 0 ) {
            intent = new Intent(this, WelcomeActivity.class);
        }

        startActivity( intent );

        finish(); 
    }
}
