/*
 * Initialises the Once store and Firebase when the process starts, before any activity can use
 * either.
 */
package com.fensalin.dualmaps;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import jonathanfinerty.once.Once;

public final class DualmapsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Once.initialise(this);
        FirebaseApp.initializeApp(this);
    }
}
