// Stand-in for the host app's CubicBezierInterpolator: a real cubic bezier easing curve.
package org.telegram.ui.Components;

import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    public static final CubicBezierInterpolator DEFAULT = new CubicBezierInterpolator(0.25, 0.1, 0.25, 1);
    public static final CubicBezierInterpolator EASE_OUT = new CubicBezierInterpolator(0, 0, 0.58, 1);
    public static final CubicBezierInterpolator EASE_IN = new CubicBezierInterpolator(0.42, 0, 1, 1);
    public static final CubicBezierInterpolator EASE_BOTH = new CubicBezierInterpolator(0.42, 0, 0.58, 1);

    private final double x1, y1, x2, y2;

    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float x) {
        // Solve bezier_x(t) = x by bisection, then evaluate y at t.
        double lo = 0, hi = 1, t = x;
        for (int i = 0; i < 30; i++) {
            t = (lo + hi) / 2;
            if (bezier(t, x1, x2) < x) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return (float) bezier(t, y1, y2);
    }
}
