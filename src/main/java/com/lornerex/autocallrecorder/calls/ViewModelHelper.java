package com.lornerex.autocallrecorder.calls;

public abstract class ViewModelHelper {
    public static ViewModelStoreHolder createViewModel(ViewModelOwner viewModelOwner) {
        // The owner must also implement StoreOwner, or the cast throws.
        return new ViewModelStoreHolder(viewModelOwner, ((StoreOwner) viewModelOwner).getViewModelStore());
    }
}
