package com.lornerex.autocallrecorder.calls;

import java.util.concurrent.ThreadFactory;

/**
 * Names the font loading thread so it can be told apart in thread dumps.
 */
public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "font-loader");
    }
}
