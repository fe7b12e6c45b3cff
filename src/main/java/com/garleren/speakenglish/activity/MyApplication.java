/*
 * Application subclass that initializes ActiveAndroid in onCreate, before any activity starts.
 */
package com.garleren.speakenglish.activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
