// Stand-in for the AppLovin SDK's internal class u9 (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

public class u9 {
    public static void i(u9 target) {
    }

    public static void j(u9 target) {
    }
}
