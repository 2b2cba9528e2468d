package com.lornerex.autocallrecorder.calls;

/**
 * Made together with the owner's lifecycle registry; holds the owner's saved-state registry.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateStore registry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateStore();
    }
}
