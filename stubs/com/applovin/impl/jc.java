// Stand-in for the AppLovin SDK's internal class jc (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

public class jc {
    public interface a {
        void a(Object result);
    }
}
