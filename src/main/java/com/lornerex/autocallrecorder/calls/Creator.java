/*
 * Single-method contract that turns a Request plus Options into a Response.
 */
package com.lornerex.autocallrecorder.calls;

public interface Creator {
    Response create(Request request, Options options);
}
