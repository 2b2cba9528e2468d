package com.lornerex.autocallrecorder.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads typefaces through FontProvider and caches successful ones; loadFont defines how provider
 * and per-font codes map to a status.
 */
public final class FontLoader {
    // Small cache of loaded typefaces, keyed by the request string.
    public static final BoundedCache<String, Typeface> typefaceCache;

    static {
        // Capacity 16. Only successfully built typefaces are put here, so a failed request goes
        // back to the provider every time.
        typefaceCache = new BoundedCache<>(16);
    }

    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    /**
     * Keyed by the request string, each entry holding a list of pending results.
     */
    public static final Holder<String, ArrayList<PendingResult<FontResult>>> pendingRequests;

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

        pendingRequests = new Holder<>();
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
        final BoundedCache<String, Typeface> cache = typefaceCache;
        Typeface typeface;

// Return the cached typeface if this request was already loaded.
        typeface = cache.get(stringRequest);
        if (typeface != null) {
            return new FontResult(typeface);
        }

        FontFamilyResult result;
        try {
            result = FontProvider.getFontFamilyResult(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // -1 means the provider package could not be found. Nothing is cached.
            return new FontResult(-1);
        }

// If the download was successful, move forward with loading the Typeface.
        FontFile[] fonts = result.fonts;
        boolean resultOk = result.statusCode == 0;
        boolean resultNotFound = result.statusCode == 1;

        // Stays -3 for any provider status other than 0 or 1.
        int resultCode = -3;
        if (resultOk) {
            boolean empty = fonts == null || fonts.length == 0;
            if (!empty) {
                resultCode = 0;
                // The first font with a non-zero code decides the result: negative codes become -3
                // and positive ones pass through. For example, codes {0, 2, -1} give 2.
                for (FontFile font : fonts) {
                    if (font.resultCode != 0) {
                        if (font.resultCode < 0) {
                            resultCode = -3;
                        } else {
                            resultCode = font.resultCode;
                        }
                        break;
                    }
                }
            } else {
                // A successful status that lists no fonts gives 1.
                resultCode = 1;
            }

            // The status isn't an error.
            if (resultCode == 0) {
                typeface = TypefaceBuilder.impl.createFromFontInfo(context, fonts, style);
                if (typeface != null) {
                    cache.put(stringRequest, typeface);
                    return new FontResult(typeface);
                } else {
                    // The builder returned null, so the result is -3 and nothing is cached.
                    return new FontResult(-3);
                }
            } else {
                return new FontResult(resultCode);
            }
        } else {
            // Provider status 1 maps to -2.
            if (resultNotFound)
                resultCode = -2;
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
