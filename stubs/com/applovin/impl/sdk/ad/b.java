// Stand-in for the AppLovin SDK's internal class b (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.wl;

import org.json.JSONArray;

public class b {
    public static Object T(b ad, JSONArray array) {
        return null;
    }

    public static Object Q(b ad, wl value) {
        return null;
    }

    public static Object I(b ad, wl value) {
        return null;
    }
}
