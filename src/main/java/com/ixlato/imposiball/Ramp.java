/*
 * A 1 by 1 game object that adds the elapsed time passed to each update into stateTime.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.GameObject;

public class Ramp extends GameObject {
	public static float RAMP_WIDTH = 1f;
	public static float RAMP_HEIGHT = 1f;

	float stateTime;
	
	public Ramp(float x, float y) {
		super(x, y, RAMP_WIDTH, RAMP_HEIGHT);
		
		
	}
	
	public void update(float deltaTime) {
		stateTime += deltaTime;
	}
}
