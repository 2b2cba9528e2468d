package com.lornerex.autocallrecorder.calls;

/**
 * One picked contact; Gson saves and restores the two public fields by name.
 */
public final class ContactItem {
    public String name;
    public String phone;

    public ContactItem(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
