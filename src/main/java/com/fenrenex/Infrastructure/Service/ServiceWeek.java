package com.fenrenex.Infrastructure.Service;

import android.app.IntentService;
import android.content.Intent;

import unnamed.WeekUpdater;

public class ServiceWeek extends IntentService {

    public ServiceWeek() {
        super("weekService");
    }
    public ServiceWeek(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The weekly update runs only for a non-null intent; nothing in the intent is read.
        if (intent != null) {
            WeekUpdater weekUpdater = new WeekUpdater();
            weekUpdater.update();
        }
    }
}
