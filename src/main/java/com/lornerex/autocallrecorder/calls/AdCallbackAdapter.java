/*
 * Adapts two AppLovin callback interfaces to static AppLovin helpers. It does this by holding two
 * untyped values captured at construction. a(Activity) always passes both values plus the activity
 * to one helper. a(Object) uses type to choose between two helpers and casts the stored values to
 * what that helper needs.
 */
package com.lornerex.autocallrecorder.calls;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public final class AdCallbackAdapter implements com.applovin.impl.r.b, com.applovin.impl.jc.a {
    public final int type;
    public final Object first;
    public final Object second;

    public AdCallbackAdapter(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(Activity activity) {
        com.applovin.impl.d0.b((com.applovin.impl.a0) this.first, (com.applovin.impl.sdk.k) this.second,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void a(Object result) {
        // Type 1 treats second as an xd. Every other type treats it as an Exception. A value of
        // the wrong class throws ClassCastException here, not at construction.
        switch (type) {
            case 1:
                com.applovin.impl.w0.F((com.applovin.impl.x0.a) first, (com.applovin.impl.xd) second, (com.applovin.impl.x0) result);
                return;
            default:
                com.applovin.impl.w0.l((com.applovin.impl.x0.a) first, (Exception) second, (com.applovin.impl.x0) result);
                return;
        }
    }
}
