// Stand-in for the AppLovin SDK's internal class r (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

import android.app.Activity;

public class r {
    public interface b {
        void a(Activity activity);
    }
}
