/*
 * Runnable that runs one of two static z9 methods on the stored target. The mode chosen at
 * construction picks which one.
 */
package com.lornerex.autocallrecorder.calls;

public final class DeferredRunnable implements Runnable {

    public final int mode;
    public final com.applovin.impl.z9 target;

    public DeferredRunnable(com.applovin.impl.z9 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 runs K, and any other mode runs I.
        switch (mode) {
            case 0:
                com.applovin.impl.z9.K(target);
                break;
            default:
                com.applovin.impl.z9.I(target);
                break;
        }
    }

}
