// Stand-in for the AppLovin SDK's internal class MediationServiceImpl (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class b {
        public static void a(b target, MaxAd ad) {
        }
    }
}
