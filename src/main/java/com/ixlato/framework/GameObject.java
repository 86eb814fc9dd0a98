package com.ixlato.framework;

import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;

/**
 * Object with a rectangular bounds; position is its centre.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
