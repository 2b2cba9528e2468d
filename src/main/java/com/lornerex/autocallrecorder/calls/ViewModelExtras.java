package com.lornerex.autocallrecorder.calls;

/**
 * Extra values handed to view-model creation. Empty.INSTANCE holds none.
 */
public abstract class ViewModelExtras {

    public static final class Empty extends ViewModelExtras {
        public static final Empty INSTANCE = new Empty();
    }
}
