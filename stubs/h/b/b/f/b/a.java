package h.b.b.f.b;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for the analytics library's private holder of the shared FirebaseAnalytics instance
 * (a) and of the lock that guards its creation (b).
 */
public final class a {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();
}
