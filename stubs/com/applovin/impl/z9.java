// Stand-in for the AppLovin SDK's internal class z9 (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

public class z9 {
    public static void K(z9 target) {
    }

    public static void I(z9 target) {
    }
}
