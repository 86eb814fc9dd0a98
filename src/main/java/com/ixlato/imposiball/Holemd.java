/*
 * Radius 0.2 hole with a timed hit flag: animate sets it and restarts the timer, and update clears
 * it after 0.16 s.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;

public class Holemd extends DynamicGameObjectCircle{
	
	public int hit = 0;
	float stateTime = 0.0f;
	
	public Holemd(float x, float y) {
		super(x, y, 0.2f);
	}

	public void update(float deltaTime) {
		
		// Bounds follows position on each update; velocity and accel are never applied here.
		bounds.center.set(position);
		stateTime += deltaTime;
		
		if(stateTime > 0.16 && hit == 1){
			
	
			hit = 0;
		}
	}
	public void animate(float deltaTime){
		if(hit == 0){
			hit = 1;
			stateTime = 0.0f;
			stateTime += deltaTime;	
		}		
	}
}
