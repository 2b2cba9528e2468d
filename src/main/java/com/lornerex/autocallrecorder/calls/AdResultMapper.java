/*
 * Maps an input object to a result by passing it, together with the stored ad, to one of three
 * static methods of that ad class. The type chosen at construction picks the method.
 */
package com.lornerex.autocallrecorder.calls;

import org.json.JSONArray;

public final class AdResultMapper implements ResultMapper {
    public final int type;
    public final com.applovin.impl.sdk.ad.b ad;

    public AdResultMapper(com.applovin.impl.sdk.ad.b ad, int type) {
        this.type = type;
        this.ad = ad;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 expects a JSONArray. Type 1 and every other value expect a wl. An input of
        // another class throws ClassCastException.
        switch (type) {
            case 0:
                return com.applovin.impl.sdk.ad.b.T(ad, (JSONArray) obj);
            case 1:
                return com.applovin.impl.sdk.ad.b.Q(ad, (com.applovin.impl.wl) obj);
            default:
                return com.applovin.impl.sdk.ad.b.I(ad, (com.applovin.impl.wl) obj);
        }
    }

}
