package com.lornerex.autocallrecorder.activity;

import com.google.gson.reflect.TypeToken;
import com.lornerex.autocallrecorder.calls.ContactItem;

import java.util.List;

// Captures the generic list type used to deserialize the saved ignore list.
/**
 * This concrete subclass keeps List<ContactItem> readable at runtime for Gson's fromJson.
 */
public final class ContactListTypeToken extends TypeToken<List<ContactItem>> {
    public ContactListTypeToken() {
    }
}
