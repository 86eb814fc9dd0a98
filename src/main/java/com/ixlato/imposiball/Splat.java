/*
 * A game object 0.75 units square whose bounds are centred on its position.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.GameObject;

public class Splat extends GameObject {

    public static float SPLAT_WIDTH = .75f;
    public static float SPLAT_HEIGHT = .75f;

    public Splat(float x, float y) {
        super(x, y, SPLAT_WIDTH, SPLAT_HEIGHT);
        // Placed at (2, 3), the lower-left corner becomes (1.625, 2.625).
        bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
      
    }
    
   

  
}
