package com.lornerex.autocallrecorder.calls;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns emoji typed into textView into EmojiCompat's emoji spans. Until EmojiCompat is configured
 * and has loaded its metadata, the text is kept as typed.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    // Returns null, which keeps the typed text, or the processed replacement for source[start, end).
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return null;
        }
        CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
