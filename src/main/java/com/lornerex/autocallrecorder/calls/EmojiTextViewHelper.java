/*
 * Lets emoji support on a TextView be switched on and off. The constructor always builds an
 * EmojiHelper, which checks EmojiCompat.isConfigured on each call. When EmojiCompat is configured
 * it forwards to an EnabledHelper, otherwise it returns inputs unchanged. EnabledHelper adds or
 * removes its single EmojiInputFilter and wraps or unwraps the view's transformation method in
 * EmojiTransformationMethod, depending on its enabled flag.
 */
package com.lornerex.autocallrecorder.calls;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Objects;

public final class EmojiTextViewHelper {
    public final TextViewHelper helper;

    /**
     * Every base method throws NullPointerException through throw null, so each method called
     * through this type must be overridden.
     */
    public static class TextViewHelper {
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void updateTransformation(boolean apply) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    // Forwards to the enabled helper only while EmojiCompat is configured.
    public static final class EmojiHelper extends TextViewHelper {
        public final EnabledHelper enabledHelper;

        public EmojiHelper(TextView textView) {
            this.enabledHelper = new EnabledHelper(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
                this.enabledHelper.enabled = enabled;
            } else {
                this.enabledHelper.setEnabled(enabled);
            }
        }

        @Override
        public final boolean isEnabled() {
            // Reads the stored flag whether or not EmojiCompat is configured.
            return this.enabledHelper.enabled;
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
                return inputFilterArr;
            }
            return this.enabledHelper.filterInputs(inputFilterArr);
        }

        @Override
        public final void updateTransformation(boolean apply) {
            if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
                return;
            }
            this.enabledHelper.updateTransformation(apply);
        }

        @Override
        public final TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
                return transformationMethod;
            }
            return this.enabledHelper.transformMethod(transformationMethod);
        }
    }

    /**
     * Applies emoji support to the view itself; enabled starts as true.
     */
    public static final class EnabledHelper extends TextViewHelper {
        public final EmojiInputFilter filter;
        public boolean enabled = true;
        public final TextView textView;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // The flag is set first because transformMethod and filterInputs read it to decide
            // whether to wrap or unwrap.
            this.enabled = enabled;
            this.textView.setTransformationMethod(transformMethod(this.textView.getTransformationMethod()));
            this.textView.setFilters(filterInputs(this.textView.getFilters()));
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            SparseArray sparseArray;
            // Disabled: removes every EmojiInputFilter, not only this helper's, so [A, E, B]
            // becomes [A, B]. If none is found the same array object is returned.
            if (!this.enabled) {
                sparseArray = new SparseArray(1);
                for (int i = 0; i < inputFilterArr.length; i++) {
                    InputFilter inputFilter = inputFilterArr[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(i, inputFilter);
                    }
                }
                if (sparseArray.size() == 0) {
                    return inputFilterArr;
                }
                int length = inputFilterArr.length;
                InputFilter[] keptFilters = new InputFilter[inputFilterArr.length - sparseArray.size()];
                int next = 0;
                for (int i = 0; i < length; i++) {
                    if (sparseArray.indexOfKey(i) < 0) {
                        keptFilters[next] = inputFilterArr[i];
                        next++;
                    }
                }
                return keptFilters;
            }
            // Enabled: checks by identity for this helper's own filter. If present the same array
            // is returned, otherwise a copy with it appended, so [A] becomes [A, filter]. Other
            // EmojiInputFilter instances do not count as present.
            int filterCount = inputFilterArr.length;
            int index = 0;
            while (true) {
                EmojiInputFilter emojiFilter = this.filter;
                if (index >= filterCount) {
                    InputFilter[] extendedFilters = new InputFilter[inputFilterArr.length + 1];
                    System.arraycopy(inputFilterArr, 0, extendedFilters, 0, filterCount);
                    extendedFilters[filterCount] = emojiFilter;
                    return extendedFilters;
                } else if (inputFilterArr[index] == emojiFilter) {
                    return inputFilterArr;
                } else {
                    index++;
                }
            }
        }

        @Override
        public final void updateTransformation(boolean apply) {
            // Passing false leaves the transformation as it is.
            if (apply) {
                this.textView.setTransformationMethod(transformMethod(this.textView.getTransformationMethod()));
            }
        }

        @Override
        public final TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            // Disabled: unwraps one EmojiTransformationMethod layer. Enabled: wraps anything
            // except password methods and already-wrapped ones, so repeated calls never nest
            // wrappers.
            if (!this.enabled) {
                return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).delegate : transformationMethod;
            }
            return (transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod) ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
        }
    }

    public EmojiTextViewHelper(TextView textView) {
        // A null view fails at once with NullPointerException carrying this message.
        Objects.requireNonNull(textView, "textView cannot be null");
        this.helper = new EmojiHelper(textView);
    }
}
