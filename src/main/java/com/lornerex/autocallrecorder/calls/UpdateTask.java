/*
 * When run, this Runnable passes its stored target to one of two static u9 methods, chosen by
 * type.
 */
package com.lornerex.autocallrecorder.calls;

import com.applovin.impl.u9;

public final class UpdateTask implements Runnable {

    public final int type;
    public final u9 target;

    public UpdateTask(u9 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // type 0 selects i. Any other value, including negative values, selects j.
        switch (type) {
            case 0:
                u9.i(target);
                return;
            default:
                u9.j(target);
                return;
        }
    }
}
