package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

public final class FontProvider {

    /**
     * Asks the request's provider for the font files, through androidx.core. A provider that is
     * not installed throws NameNotFoundException; one signed with other certificates gives status 1.
     */
    public static FontFamilyResult getFontFamilyResult(Context context, FontRequest request)
            throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request.request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        // Status 1 comes with no font list at all.
        if (infos == null) {
            return new FontFamilyResult(result.getStatusCode(), null);
        }
        FontFile[] fonts = new FontFile[infos.length];
        for (int i = 0; i < infos.length; i++) {
            fonts[i] = new FontFile(infos[i]);
        }
        return new FontFamilyResult(result.getStatusCode(), fonts);
    }
}
