/*
 * IntentService that hands each non-null intent, on its worker thread, to
 * WeekRepository.SetWeekNotification; a null intent is ignored.
 */
package com.fenrenex.Model.Service;

import android.app.IntentService;
import android.content.Intent;

import com.fenrenex.Model.Repository.WeekRepository;

public class ServiceWeek extends IntentService {

    /**
     * No-argument constructor lets the system instantiate the service.
     */
    public ServiceWeek() {
        super("weekService");
    }
    public ServiceWeek(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            WeekRepository weekUpdater = new WeekRepository();
            weekUpdater.SetWeekNotification();
        }
    }
}
