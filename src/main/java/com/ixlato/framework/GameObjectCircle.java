/*
 * Position and collision circle start at the same x and y but are separate objects, so movers copy
 * position into bounds.center.
 */
package com.ixlato.framework;

import com.ixlato.framework.math.Circle;
import com.ixlato.framework.math.Vector2;

public  class GameObjectCircle {
    public final Vector2 position;
    public final Circle bounds;
    
    public GameObjectCircle(float x, float y, float radius) {
    	position = new Vector2(x,y);
    	bounds = new Circle(x,y,radius);
    	
    }

}
