package com.lornerex.autocallrecorder.calls;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Turns a drawing into the one string that set-up and unlock compare and Paper stores under
 * "pattern_code": each dot's id (row * 3 + column) in drawing order, e.g. "0124".
 */
public final class PatternHelper {
    public static String patternToString(PatternLockView view, List dots) {
        StringBuilder pattern = new StringBuilder();
        for (Object dot : dots) {
            pattern.append(((PatternLockView.Dot) dot).getId());
        }
        return pattern.toString();
    }
}
