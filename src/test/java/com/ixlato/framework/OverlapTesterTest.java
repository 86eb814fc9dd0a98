/*
 * Pins the boundary behaviour of OverlapTester with shapes the game uses: circle against circle,
 * circle against rectangle at an edge, at a corner and inside, and a point against a rectangle and
 * a circle. Each case pairs a value just inside a boundary with one just outside, so a change in
 * whether edges count or in how distances are measured flips an assertion.
 */
package com.ixlato.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlato.framework.math.Circle;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;

import org.junit.Test;

/**
 * The overlap rules the game rests on.
 */
public class OverlapTesterTest {
    @Test
    public void ballTouchesHoleWithinTheSumOfTheRadii() {
        // Radii sum to 0.85 + 0.3 = 1.15; a centre at x 8.1 is 1.1 away and overlaps, at 8.2 it is
        // 1.2 away and does not.
        Circle hole = new Circle(7, 2, 0.3f);
        assertTrue(OverlapTester.overlapCircles(new Circle(8.1f, 2, 0.85f), hole));
        assertFalse(OverlapTester.overlapCircles(new Circle(8.2f, 2, 0.85f), hole));
    }

    @Test
    public void circleMeetsRectangleAtItsEdgeAndCorner() {
        // The rectangle spans 4 to 6 on both axes; a circle of radius 0.5 at x 6.4 is 0.4 from the
        // right edge and overlaps, at 6.6 it is 0.6 away and does not.
        Rectangle magnet = new Rectangle(4, 4, 2, 2);
        assertTrue(OverlapTester.overlapCircleRectangle(new Circle(6.4f, 5, 0.5f), magnet));
        assertFalse(OverlapTester.overlapCircleRectangle(new Circle(6.6f, 5, 0.5f), magnet));
        // Beyond the corner the distance is to the corner itself, not to the edges' lines.
        assertTrue(OverlapTester.overlapCircleRectangle(new Circle(6.3f, 6.3f, 0.5f), magnet));
        // The corner is (6, 6): from (6.3, 6.3) the distance is √0.18 ≈ 0.42 < 0.5, from (6.4,
        // 6.4) it is √0.32 ≈ 0.57 > 0.5.
        assertFalse(OverlapTester.overlapCircleRectangle(new Circle(6.4f, 6.4f, 0.5f), magnet));
        // A small circle wholly inside the rectangle counts as overlapping.
        assertTrue(OverlapTester.overlapCircleRectangle(new Circle(5, 5, 0.1f), magnet));
    }

    @Test
    public void pointOnAndOffShapes() {
        Rectangle square = new Rectangle(9, 4, 2, 2);
        // (11, 4) is the lower-right corner of the square spanning 9 to 11 and 4 to 6, so points
        // on the edge count; 11.01 and 3.99 lie just outside.
        assertTrue(OverlapTester.pointInRectangle(square, new Vector2(11, 4)));
        assertFalse(OverlapTester.pointInRectangle(square, new Vector2(11.01f, 5)));
        assertFalse(OverlapTester.pointInRectangle(square, new Vector2(10, 3.99f)));
        Circle corner = new Circle(14, 1, 1);
        // Relative to centre (14, 1), (0.34, −0.36) gives a squared distance of 0.245 < 1, inside;
        // (−0.8, 0.7) gives 1.13 > 1, outside.
        assertTrue(OverlapTester.pointInCircle(corner, new Vector2(14.34f, 0.64f)));
        assertFalse(OverlapTester.pointInCircle(corner, new Vector2(13.2f, 1.7f)));
    }
}
