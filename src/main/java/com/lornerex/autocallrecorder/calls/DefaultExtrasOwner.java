/*
 * Declares one method that returns the ViewModelExtras an owner supplies by default.
 */
package com.lornerex.autocallrecorder.calls;

public interface DefaultExtrasOwner {
    ViewModelExtras getDefaultViewModelCreationExtras();
}
