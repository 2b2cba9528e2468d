// Stand-in for the AppLovin SDK's internal class d0 (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

import com.applovin.impl.sdk.k;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class d0 {
    public static void b(a0 first, k sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }
}
