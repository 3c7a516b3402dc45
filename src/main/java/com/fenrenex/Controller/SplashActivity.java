package com.fenrenex.Controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.fenrenex.CoreLib;
import com.fenrenex.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the splash layout for 3000 ms, then starts HomeActivity. This activity does not finish
 * itself.
 */
public class SplashActivity extends Activity
{

	private long splashDisplay = 3000;
	private Timer timer;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		TimerTask task = new TimerTask() {
			@Override
			public void run()
			{
				Intent i = new Intent(CoreLib.Context(), HomeActivity.class);
				startActivity(i);
			}
		};

		timer = new Timer();
		// TimerTask runs on the Timer's background thread, not on the UI thread.
		timer.schedule(task, splashDisplay);

	}

	/** A splash left before its time starts nothing, and the Timer's thread ends. */
	@Override
	protected void onDestroy()
	{
		timer.cancel();
		super.onDestroy();
	}
}
