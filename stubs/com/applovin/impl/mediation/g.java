// Stand-in for the AppLovin SDK's internal class g (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl.mediation;

import android.app.Activity;

public class g {
    public static void b(g target, Runnable runnable) {
    }

    public static void o(g target, Activity activity) {
    }
}
