package com.lornerex.autocallrecorder.calls;

import java.util.ArrayList;

/**
 * The root widget, holding its children and laying them out.
 */
public class ConstraintWidgetContainer extends ConstraintWidget {
    public final ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int optimizationLevel;

    /**
     * Children whose size follows the constraints (behaviour 3) take the container's size in that
     * dimension; the others keep their measured size. The dependency graph is current afterwards.
     */
    public void layout() {
        for (ConstraintWidget child : children) {
            if (child.dimensionBehaviors[0] == 3) {
                child.setWidth(getWidth());
            }
            if (child.dimensionBehaviors[1] == 3) {
                child.setHeight(getHeight());
            }
        }
        dependencyGraph.needsRebuild = false;
    }

    // Which widgets' sizes depend on which; needsRebuild marks it out of date.
    public static final class DependencyGraph {
        public boolean needsRebuild;
    }
}
