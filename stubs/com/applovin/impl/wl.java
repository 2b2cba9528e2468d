// Stand-in for the AppLovin SDK's internal class wl (an ad service; not served here):
// only the members the pass-through classes in calls/ name, with empty bodies.
package com.applovin.impl;

public class wl {
}
