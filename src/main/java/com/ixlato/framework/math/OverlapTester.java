package com.ixlato.framework.math;

/**
 * Overlap tests in world units. Touching edges count as overlapping for two circles and for a point
 * on a rectangle's border; a point must lie strictly inside a circle.
 */
public class OverlapTester {
    public static boolean overlapCircles(Circle c1, Circle c2) {
        float dx = c1.center.x - c2.center.x;
        float dy = c1.center.y - c2.center.y;
        float radiusSum = c1.radius + c2.radius;
        return dx * dx + dy * dy <= radiusSum * radiusSum;
    }

    /**
     * Measures from the circle's centre to the closest point of the rectangle.
     */
    public static boolean overlapCircleRectangle(Circle c, Rectangle r) {
        float closestX = Math.max(r.lowerLeft.x, Math.min(c.center.x, r.lowerLeft.x + r.width));
        float closestY = Math.max(r.lowerLeft.y, Math.min(c.center.y, r.lowerLeft.y + r.height));
        float dx = c.center.x - closestX;
        float dy = c.center.y - closestY;
        return dx * dx + dy * dy < c.radius * c.radius;
    }

    public static boolean pointInCircle(Circle c, Vector2 p) {
        float dx = c.center.x - p.x;
        float dy = c.center.y - p.y;
        return dx * dx + dy * dy < c.radius * c.radius;
    }

    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.lowerLeft.x <= p.x && p.x <= r.lowerLeft.x + r.width
                && r.lowerLeft.y <= p.y && p.y <= r.lowerLeft.y + r.height;
    }
}
