/*
 * Holds a token string and its expiry as a value that cannot change after construction. Because
 * equals and hashCode use the same two fields, a token can serve as a map key or set element.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.Objects;

/**
 * An auth token and the time it expires; two tokens with equal fields are equal.
 */
public final class AuthToken {
    public final String token;
    public final long expiresAt;

    public AuthToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken other = (AuthToken) obj;
        // Objects.equals treats two null tokens as equal. The expiry must match exactly, with no
        // tolerance.
        return Objects.equals(token, other.token) && expiresAt == other.expiresAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, expiresAt);
    }

    @Override
    public String toString() {
        return "AuthToken{token=" + token + ", expiresAt=" + expiresAt + "}";
    }
}
