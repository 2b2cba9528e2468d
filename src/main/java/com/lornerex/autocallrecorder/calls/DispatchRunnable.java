/*
 * Runnable that defers one of three mediation calls. The call runs later with two values captured
 * at construction, and the type chosen then picks the call.
 */
package com.lornerex.autocallrecorder.calls;

import android.app.Activity;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Type 0 expects a MediationServiceImpl.b and a MaxAd. Type 1 expects a g and a Runnable.
        // Any other type expects a g and an Activity. Wrong classes fail with ClassCastException
        // only when run() executes.
        switch (type) {
            case 0:
                MediationServiceImpl.b.a((MediationServiceImpl.b) first, (MaxAd) second);
                return;
            case 1:
                com.applovin.impl.mediation.g.b((com.applovin.impl.mediation.g) first, (Runnable) second);
                return;
            default:
                com.applovin.impl.mediation.g.o((com.applovin.impl.mediation.g) first, (Activity) second);
                return;
        }
    }
}
