package com.lornerex.autocallrecorder.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.LruCache;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads typefaces through fetchFonts and caches successful ones; loadFont defines how provider
 * and per-font codes map to a status.
 */
public final class FontLoader {
    // Small cache of loaded typefaces, keyed by the request string.
    public static final LruCache<String, Typeface> typefaceCache;

    static {
        // Capacity 16. Only successfully built typefaces are put here, so a failed request goes
        // back to the provider every time.
        typefaceCache = new LruCache<>(16);
    }

    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    /**
     * Keyed by the request string, each entry holding a list of pending results.
     */
    public static final SimpleArrayMap<String, ArrayList<PendingResult<FontResult>>> pendingRequests;

    static{
        final NamedThreadFactory namedThreadFactory = new NamedThreadFactory();

// Background Thread Pool Executor
        executor = new ThreadPoolExecutor(
                0, /* Initial Pool Size */

                1, /* Max. Pool Size */

                10000, /* Idle time due to inactivity before terminating threads */
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                namedThreadFactory
        );
        // With a core size of 0 and a maximum of 1, tasks wait on the unbounded deque and run one
        // at a time on a single thread, which ends after 10 seconds idle.
        executor.allowCoreThreadTimeOut(true);

        lock = new Object();

        pendingRequests = new SimpleArrayMap<>();
    }

    /**
     * Runs on the calling thread. It returns status 0 with a typeface, or a non-zero status with a
     * null typeface.
     */
    public static FontResult loadFont(
            String stringRequest,
            Context context,
            FontRequest request,
            int style
    ) {
        final LruCache<String, Typeface> cache = typefaceCache;
        Typeface typeface;

// Return the cached typeface if this request was already loaded.
        typeface = cache.get(stringRequest);
        if (typeface != null) {
            return new FontResult(typeface);
        }

        FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            // The provider package could not be found. Nothing is cached.
            return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }

// If the download was successful, move forward with loading the Typeface.
        FontInfo[] fonts = result.getFonts();
        boolean resultOk = result.getStatusCode() == FontFamilyResult.STATUS_OK;
        boolean wrongCertificates = result.getStatusCode() == FontFamilyResult.STATUS_WRONG_CERTIFICATES;

        // Stays FAIL_REASON_FONT_LOAD_ERROR for any provider status other than OK or wrong
        // certificates.
        int resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        if (resultOk) {
            boolean empty = fonts == null || fonts.length == 0;
            if (!empty) {
                resultCode = FontRequestCallback.RESULT_OK;
                // The first font with a non-zero code decides the result: negative codes become
                // FAIL_REASON_FONT_LOAD_ERROR (-3) and positive ones pass through. For example, codes
                // {0, 2, -1} give 2.
                for (FontInfo font : fonts) {
                    if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        if (font.getResultCode() < 0) {
                            resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
                        } else {
                            resultCode = font.getResultCode();
                        }
                        break;
                    }
                }
            } else {
                // A successful status that lists no fonts gives FAIL_REASON_FONT_NOT_FOUND (1).
                resultCode = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            }

            // The status isn't an error.
            if (resultCode == FontRequestCallback.RESULT_OK) {
                typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
                if (typeface != null) {
                    cache.put(stringRequest, typeface);
                    return new FontResult(typeface);
                } else {
                    // No typeface could be built from the files, and nothing is cached.
                    return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
            } else {
                return new FontResult(resultCode);
            }
        } else {
            if (wrongCertificates)
                resultCode = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
        }
        return new FontResult(resultCode);
    }

    /**
     * The typeface constructor always sets status 0. The int constructor always leaves typeface
     * null.
     */
    public static final class FontResult {

        public final int status;
        public final Typeface typeface;

        /**
         * Constructs a successful FontResult.
         *
         * @param typeface Typeface created
         */
        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.status = 0;
        }

        /**
         * Constructs a FontResult.
         *
         * @param status failure status code
         */
        public FontResult(int status) {
            this.typeface = null;
            this.status = status;
        }
    }
}
