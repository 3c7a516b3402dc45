/*
 * Receives the periodic pill alarm broadcast, logs it and starts ServicePill, passing on the
 * alarm's pillAlarmID extra so the service gets the id of the alarm that fired.
 */
package com.fenrenex.Model.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenrenex.Model.Service.ServicePill;

public class PillNotificationReceiver extends BroadcastReceiver {
	// Triggered by the Alarm periodically (starts the service to run task)
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i("TaskService", "Alarm running");
		
		// Bundle.getInt returns 0 when the extra is absent, and that 0 is forwarded unchanged.
		int pillAlarmID = intent.getExtras().getInt("pillAlarmID");		
		
		Intent inService = new Intent(context, ServicePill.class);
		inService.putExtra("pillAlarmID", pillAlarmID);
		context.startService(inService);
	}
}
