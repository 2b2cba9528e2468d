// Stand-in for the AppLovin MAX SDK's MaxDebuggerAdUnitDetailActivity (an ad service; not served
// here): only named as a type by calls/AdCallbackAdapter.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
