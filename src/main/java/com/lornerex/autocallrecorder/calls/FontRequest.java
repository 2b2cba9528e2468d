package com.lornerex.autocallrecorder.calls;

import java.util.List;

/**
 * Names a font provider (its authority and package), the query for the font, and the provider's
 * signing certificates, which the provider must match.
 */
public final class FontRequest {
    public final androidx.core.provider.FontRequest request;

    public FontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.request = new androidx.core.provider.FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
