package com.lornerex.autocallrecorder.calls;

public abstract class ViewModelHelper {
    public static ViewModelStoreHolder createViewModel(ViewModelOwner viewModelOwner) {
        // The owner must also implement ModelStoreOwner, or the cast throws.
        return new ViewModelStoreHolder(viewModelOwner, ((ModelStoreOwner) viewModelOwner).getViewModelStore());
    }
}
