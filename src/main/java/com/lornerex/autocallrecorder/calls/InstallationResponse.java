/*
 * Holds the result of an installation request: uri, fid, refresh token, auth token and response
 * code. Any of the reference fields may be null. equals accepts any InstallationResult and
 * compares it through its getters, so a different implementation with the same values is equal.
 * Response code 0 is compared and hashed directly, while other codes go through ValueUtils.
 * hashCode combines the same fields in the same order that equals checks, so equal objects hash
 * alike.
 */
package com.lornerex.autocallrecorder.calls;

public final class InstallationResponse extends InstallationResult {
    public final AuthToken authToken;
    public final String fid;
    public final String refreshToken;
    public final int responseCode;
    public final String uri;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public String getUri() {
        return this.uri;
    }

    @Override
    public String getFid() {
        return this.fid;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public AuthToken getAuthToken() {
        return this.authToken;
    }

    @Override
    public int getResponseCode() {
        return this.responseCode;
    }

    public String toString() {
        StringBuilder sb2 = new StringBuilder("InstallationResponse{uri=");
        sb2.append(this.uri);
        sb2.append(", fid=");
        sb2.append(this.fid);
        sb2.append(", refreshToken=");
        sb2.append(this.refreshToken);
        sb2.append(", authToken=");
        sb2.append(this.authToken);
        sb2.append(", responseCode=");
        // The response code is written as the name from ResponseCodes.nameOf rather than as a
        // number.
        sb2.append(ResponseCodes.nameOf(this.responseCode));
        sb2.append("}");
        return sb2.toString();
    }

    /**
     * Fields are compared in the order uri, fid, refresh token, auth token, response code. A null
     * matches only null, and the first difference returns false.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationResult)) {
            return false;
        }
        InstallationResult installationResult = (InstallationResult) obj;
        String str = this.uri;
        if (str == null) {
            if (installationResult.getUri() != null) {
                return false;
            }
        } else if (!str.equals(installationResult.getUri())) {
            return false;
        }
        String str2 = this.fid;
        if (str2 == null) {
            if (installationResult.getFid() != null) {
                return false;
            }
        } else if (!str2.equals(installationResult.getFid())) {
            return false;
        }
        String str3 = this.refreshToken;
        if (str3 == null) {
            if (installationResult.getRefreshToken() != null) {
                return false;
            }
        } else if (!str3.equals(installationResult.getRefreshToken())) {
            return false;
        }
        AuthToken authToken = this.authToken;
        if (authToken == null) {
            if (installationResult.getAuthToken() != null) {
                return false;
            }
        } else if (!authToken.equals(installationResult.getAuthToken())) {
            return false;
        }
        int i10 = this.responseCode;
        // A code of 0 must be matched by 0 exactly; any other code is compared through
        // ValueUtils.valuesEqual.
        if (i10 == 0) {
            if (installationResult.getResponseCode() != 0) {
                return false;
            }
        } else if (!ValueUtils.valuesEqual(i10, installationResult.getResponseCode())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.uri;
        // Each step XORs in one field's hash, using 0 for null, then multiplies by 1000003.
        // Overflow simply wraps, so the field order changes the result.
        int hashCode = (((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ (this.fid == null ? 0 : this.fid.hashCode());
        int i10 = hashCode * 1000003;
        int hashCode2 = (i10 ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003;
        AuthToken token = this.authToken;
        // Response code 0 contributes 0 and any other code contributes ValueUtils.valueHash,
        // mirroring the way equals compares codes.
        int hashCode4 = ((hashCode2 ^ (token == null ? 0 : token.hashCode())) * 1000003) ^ ((this.responseCode == 0 ? 0 : ValueUtils.valueHash(this.responseCode)));
        return hashCode4;
    }
}
