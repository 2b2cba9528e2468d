package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelHelper {
    public static ViewModelStoreHolder createViewModel(ViewModelOwner viewModelOwner) {
        // The owner must also implement ViewModelStoreOwner, or the cast throws.
        return new ViewModelStoreHolder(viewModelOwner, ((ViewModelStoreOwner) viewModelOwner).getViewModelStore());
    }
}
