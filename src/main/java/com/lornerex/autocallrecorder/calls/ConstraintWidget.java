package com.lornerex.autocallrecorder.calls;

/**
 * A laid-out element's size rules and measured size. A behaviour of 3 in dimensionBehaviors
 * means the size follows the constraints (match constraints) rather than being fixed.
 */
public class ConstraintWidget {
    // Horizontal at 0, vertical at 1.
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    // Width / height; 0 means no ratio.
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    public int minWidth;
    public int minHeight;
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    // A size below the minimum is raised to it.
    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }
}
