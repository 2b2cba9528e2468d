// Stand-in for the AppLovin SDK's internal class w0 (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

public class w0 {
    public static void F(x0.a first, xd second, x0 result) {
    }

    public static void l(x0.a first, Exception error, x0 result) {
    }
}
