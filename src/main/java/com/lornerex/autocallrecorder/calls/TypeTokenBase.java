package com.lornerex.autocallrecorder.calls;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A subclass names its element type as T; type is that T as read from the subclass's declaration,
 * which Gson's fromJson(String, Type) needs because a plain List loses it at runtime.
 */
public abstract class TypeTokenBase<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
