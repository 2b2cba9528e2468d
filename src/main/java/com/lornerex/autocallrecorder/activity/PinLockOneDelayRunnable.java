/*
 * When run, resets the pin lock view of the PinLockViewActivity1 that the given entry listener
 * belongs to, reaching it through the listener's activity field.
 */
package com.lornerex.autocallrecorder.activity;

public final class PinLockOneDelayRunnable implements Runnable {
    public final PinLockViewActivity1.PinEntryListener owner;

    public PinLockOneDelayRunnable(PinLockViewActivity1.PinEntryListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.pinLockView.resetPinLockView();
    }
}
