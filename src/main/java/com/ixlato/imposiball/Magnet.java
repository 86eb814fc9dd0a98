/*
 * A game object whose width and height are both 2.5 / 2, that is 1.25.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.GameObject;

public class Magnet extends GameObject {
	public static float MAGNET_WIDTH = 2.5f/2;
	public static float MAGNET_HEIGHT = 2.5f/2;

	
	public Magnet(float x, float y) {
		super(x, y, MAGNET_WIDTH, MAGNET_HEIGHT);
		
		
	}

}
