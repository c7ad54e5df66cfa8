package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for the analytics Kotlin extensions' private holder of the shared FirebaseAnalytics
 * instance (ANALYTICS) and of the lock that guards its creation (LOCK). No registry here serves
 * those extensions.
 */
public final class AnalyticsKt {
    public static volatile FirebaseAnalytics ANALYTICS;
    public static final Object LOCK = new Object();
}
