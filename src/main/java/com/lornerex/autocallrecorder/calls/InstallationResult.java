package com.lornerex.autocallrecorder.calls;

/**
 * The server's answer to an installation request; responseCode names it (see ResponseCodes).
 */
public abstract class InstallationResult {
    public abstract String getUri();

    public abstract String getFid();

    public abstract String getRefreshToken();

    public abstract AuthToken getAuthToken();

    public abstract int getResponseCode();
}
