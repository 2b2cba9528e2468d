package com.lornerex.autocallrecorder.calls;

/**
 * Published colour-science figures for the CAM16 colour appearance model.
 */
public final class ColorMath {
    // The CIE D65 white point in XYZ, scaled so that Y is 100.
    public static final float[] WHITE_POINT = {95.047F, 100.0F, 108.883F};

    // The CAT16 matrix, which turns XYZ into the model's cone-like RGB responses.
    public static final float[][] CONE_MATRIX = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    /**
     * The luminance Y of a mid-grey background, CIE L* = 50: Y = 100 * ((L* + 16) / 116)^3, about
     * 18.42. The cube form holds because (L* + 16) / 116 is above 6/29.
     */
    public static float defaultLuminance() {
        double f = (50.0 + 16.0) / 116.0;
        return (float) (100.0 * f * f * f);
    }
}
