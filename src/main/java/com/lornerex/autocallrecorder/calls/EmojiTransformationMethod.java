package com.lornerex.autocallrecorder.calls;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps the view's own transformation: delegate's result (or the text itself when there is no
 * delegate) is then given EmojiCompat's emoji spans, once EmojiCompat has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }
        if (source != null && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
