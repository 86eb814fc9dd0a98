/*
 * Adds velocity and acceleration vectors, new for each object, to a positioned collision circle;
 * subclasses decide how they are applied.
 */
package com.ixlato.framework;

import com.ixlato.framework.math.Vector2;

public class DynamicGameObjectCircle extends GameObjectCircle{
	public final Vector2 velocity;
	public final Vector2 accel;
	
	public DynamicGameObjectCircle(float x, float y, float radius) {
		super(x, y, radius);
		velocity = new Vector2();
		accel = new Vector2();
	}

	
}
