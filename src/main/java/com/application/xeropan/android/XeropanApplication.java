package com.application.xeropan.android;

import android.app.Application;

import org.androidannotations.annotations.EApplication;
import org.koin.core.context.GlobalContext;

import app.di.KoinInitializer;

/**
 * The app's one Application; it starts Koin once per process, as Koin allows.
 */
@EApplication
public class XeropanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            KoinInitializer.INSTANCE.start(this);
        }
    }
}
