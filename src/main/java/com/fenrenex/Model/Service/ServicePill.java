package com.fenrenex.Model.Service;

import android.app.IntentService;
import android.content.Intent;

import com.fenrenex.Model.Repository.PillRepository;

/**
 * Started by PillNotificationReceiver when a pill alarm fires. The extra pillAlarmID is the alarm's
 * request code, which is the id of the pill's first reminder row.
 */
public class ServicePill extends IntentService {

    public ServicePill() {
        super("pillService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int pillAlarmID = intent.getExtras().getInt("pillAlarmID");
            PillRepository pillRep = new PillRepository();
            // Posts the notification for the pill's next pending reminder, or cancels the alarm
            // when none is left.
            pillRep.CheckAndSetPillRemainder(pillAlarmID);
        }
    }
}
