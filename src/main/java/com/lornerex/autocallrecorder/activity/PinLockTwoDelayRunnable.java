/*
 * When run, resets the pin lock view of the PinLockViewActivity2 that the given entry listener
 * belongs to, reaching it through the listener's activity field.
 */
package com.lornerex.autocallrecorder.activity;

public final class PinLockTwoDelayRunnable implements Runnable {
    public final PinLockViewActivity2.PinEntryListener owner;

    public PinLockTwoDelayRunnable(PinLockViewActivity2.PinEntryListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.pinLockView.resetPinLockView();
    }
}
