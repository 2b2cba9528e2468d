/*
 * Holds a fixed set of float parameters and builds one DEFAULT instance in its static initializer
 * from ColorMath's white point, cone matrix and default luminance. The white point is mapped
 * through the matrix to three channel responses. An adaptation degree clamped to 0..1 scales those
 * responses, and their compressed values feed the stored terms. Fields are final, but the
 * rgbCoefficients array is stored by reference.
 */
package com.lornerex.autocallrecorder.calls;

public final class ColorAppearance {
    public static final ColorAppearance DEFAULT;
    public final float adaptingLuminance;
    public final float saturationTerm;
    public final float nbbFactor;
    public final float ncbFactor;
    public final float rgbScale;
    public final float lightnessDivisor;
    public final float[] rgbCoefficients;
    public final float achromaticResponse;
    public final float sqrtLuminance;
    public final float zDependent;

    // Default instance derived from the white point and matrix in ColorMath.
    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        float adaptation = (float) (ColorMath.defaultLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.CONE_MATRIX;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        // Each channel is one matrix row dotted with the white point's X, Y and Z.
        float red = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float green = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float blue = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        float offset;
        float base;
        // The condition is constant, so the first branch always runs and surround = 0.100000046 +
        // 0.59, about 0.69.
        if (1.0F >= 0.9) {
            offset = 0.100000046F;
            base = 0.59F;
        } else {
            offset = 0.12999998F;
            base = 0.525F;
        }
        float surround = offset + base;
        float degree = (1.0F - (float) Math.exp((-adaptation - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Clamps degree to [0, 1]; each rgbD entry then blends 100/channel (at degree 1) with 1
        // (at degree 0).
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        float[] rgbD = {100.0F / red * degree + 1.0F - degree, 100.0F / green * degree + 1.0F - degree, 100.0F / blue * degree + 1.0F - degree};
        // k shrinks as adaptation grows. k4 weights a linear adaptation term against a cube-root
        // term to form luminanceLevel.
        float k = 1.0F / (5.0F * adaptation + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float luminanceLevel = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptation * 5.0) + k4 * adaptation;
        float luminanceRatio = ColorMath.defaultLuminance() / whitePoint[1];
        double ratio = luminanceRatio;
        float zValue = (float) Math.sqrt(ratio) + 1.48F;
        float inductionFactor = 0.725F / (float) Math.pow(ratio, 0.2);
        float[] rgbA = new float[3];
        rgbA[0] = (float) Math.pow(rgbD[0] * luminanceLevel * red / 100.0, 0.42);
        rgbA[1] = (float) Math.pow(rgbD[1] * luminanceLevel * green / 100.0, 0.42);
        float blueA = (float) Math.pow(rgbD[2] * luminanceLevel * blue / 100.0, 0.42);
        rgbA[2] = blueA;
        float redA = rgbA[0];
        float greenA = rgbA[1];
        // Argument order maps luminanceRatio to adaptingLuminance, the weighted compressed sum to
        // saturationTerm, inductionFactor to both nbb and ncb, surround to rgbScale, and the
        // fourth root of luminanceLevel to sqrtLuminance.
        DEFAULT = new ColorAppearance(luminanceRatio,
                (400.0F * blueA / (blueA + 27.13F) * 0.05F
                + (redA * 400.0F / (redA + 27.13F) * 2.0F + greenA * 400.0F / (greenA + 27.13F))) * inductionFactor,
                inductionFactor, inductionFactor, surround, 1.0F,
                rgbD, luminanceLevel, (float) Math.pow(luminanceLevel, 0.25), zValue);
    }

    /**
     * Stores each argument as given; the array is not copied.
     */
    public ColorAppearance(float adaptingLuminance, float saturationTerm, float nbbFactor, float ncbFactor, float rgbScale, float lightnessDivisor, float[] rgbCoefficients, float achromaticResponse, float sqrtLuminance, float zDependent) {
        this.adaptingLuminance = adaptingLuminance;
        this.saturationTerm = saturationTerm;
        this.nbbFactor = nbbFactor;
        this.ncbFactor = ncbFactor;
        this.rgbScale = rgbScale;
        this.lightnessDivisor = lightnessDivisor;
        this.rgbCoefficients = rgbCoefficients;
        this.achromaticResponse = achromaticResponse;
        this.sqrtLuminance = sqrtLuminance;
        this.zDependent = zDependent;
    }
}
