package com.fenrenex.Model.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenrenex.Model.Service.ServiceWeek;

public class WeekReceiver extends BroadcastReceiver {
	// Triggered by the Alarm periodically (starts the service to run task)
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i("TaskService", "Alarm running");
		
		// Unlike the pill receiver, no extras are forwarded, so ServiceWeek gets an intent with no
		// extras.
		Intent inService = new Intent(context.getApplicationContext(), ServiceWeek.class);
		context.startService(inService);
	}
}
