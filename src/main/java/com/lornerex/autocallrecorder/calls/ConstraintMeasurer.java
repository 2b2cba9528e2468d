/*
 * Measures constraint-layout widgets through a caller-supplied Measurer and lays out a root
 * container. measure copies a widget's size and behaviours into one shared Measure object, lets
 * the Measurer fill in results, and writes them back to the widget. collectMatchConstraintWidgets
 * gathers children with a behaviour of 3 and flags the dependency graph for rebuilding.
 * applyRootLayout sizes a container and runs layout on the container given at construction.
 * Because the one Measure instance is reused, calls to measure must not overlap.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.ArrayList;

public final class ConstraintMeasurer {
    /**
     * Refilled by collectMatchConstraintWidgets with the children whose horizontal or vertical
     * behaviour is 3.
     */
    public final ArrayList<ConstraintWidget> matchWidgets = new ArrayList<>();
    /**
     * A single Measure is reused for every measure call, and its fields are overwritten each time.
     */
    public final Measure measure = new Measure();
    public final ConstraintWidgetContainer layout;

    /**
     * Returns the changed flag as the Measurer left it. The flag is reset to false first, so a
     * Measurer that never sets it yields false.
     */
    public final boolean measure(int level, ConstraintWidget widget, Measurer measurer) {
        measure.horizontalBehavior = widget.dimensionBehaviors[0];
        measure.verticalBehavior = widget.dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.changed = false;
        measure.widgetIndex = level;
        boolean matchHorizontal = measure.horizontalBehavior == 3;
        boolean matchVertical = measure.verticalBehavior == 3;
        boolean horizontalMatchConstraintPercent = matchHorizontal && widget.dimensionRatio > 0;
        boolean verticalMatchConstraintPercent = matchVertical && widget.dimensionRatio > 0;
        // When a behaviour is 3, dimensionRatio is positive and the matching default is 4, the
        // Measurer is given behaviour 1 instead. The widget's own dimensionBehaviors are not
        // changed.
        if (horizontalMatchConstraintPercent && widget.matchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalMatchConstraintPercent && widget.matchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.baselineDistance;
        // This replaces the Measurer's baseline flag: only a positive baseline distance counts. A
        // distance of 0 gives false even if the Measurer reported a baseline.
        widget.hasBaseline = widget.baselineDistance > 0;
        // widgetIndex is reset to 0 once the results have been copied back.
        measure.widgetIndex = SELF_DIMENSIONS;

        return measure.changed;
    }

    public static final class Measure {

        public int baselineDistance;
        public boolean measuredHasBaseline;
        public boolean changed;
        public int measuredHeight;
        public int measuredWidth;
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int widgetIndex;
    }

    /**
     * The minimums are zeroed while the new size is set, then restored. A negative saved minimum
     * comes back as 0, so -5 becomes 0 while 20 stays 20.
     */
    public final void applyRootLayout(ConstraintWidgetContainer layout, int optimizationLevel, int widthSize,
                                int heightSize) {
        int prewMinWidth = layout.minWidth;
        int prewMinHeight = layout.minHeight;
        layout.minWidth = 0;
        layout.minHeight = 0;
        layout.setWidth(widthSize);
        layout.setHeight(heightSize);
        if (prewMinWidth < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = prewMinWidth;
        }
        if (prewMinHeight < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = prewMinHeight;
        }
        // The optimization level and the layout pass apply to the container given at construction,
        // not to the parameter. The two coincide only when the caller passes that same container.
        this.layout.optimizationLevel = optimizationLevel;
        this.layout.layout();
    }

    public final void collectMatchConstraintWidgets(ConstraintWidgetContainer layout) {
        matchWidgets.clear();
        int widthCount = layout.children.size();
        for (int i = 0; i < widthCount; i++) {
            ConstraintWidget widget = layout.children.get(i);
            if (widget.dimensionBehaviors[0] == 3
                    || widget.dimensionBehaviors[1] == 3) {
                matchWidgets.add(widget);
            }
        }

        // Set after every collection, so the dependency graph is rebuilt on the next layout.
        layout.dependencyGraph.needsRebuild = true;
    }

    private static final int SELF_DIMENSIONS = 0;

    public interface Measurer {
        void measure(ConstraintWidget widget, Measure measure);
    }


    public ConstraintMeasurer(ConstraintWidgetContainer layout) {
        this.layout = layout;
    }
}
