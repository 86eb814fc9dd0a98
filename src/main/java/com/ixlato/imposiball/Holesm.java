/*
 * Radius 0.1 hole; animate sets hit to 1 and restarts the timer, and update resets hit once more
 * than 0.16 s has passed.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;

public class Holesm extends DynamicGameObjectCircle{
	
	public int hit = 0;
	float stateTime = 0.0f;
	
	public Holesm(float x, float y) {
		super(x, y, 0.1f);
	}

	public void update(float deltaTime) {
		
		bounds.center.set(position);
		stateTime += deltaTime;
		
		if(stateTime > 0.16 && hit == 1){
			
			hit = 0;
		}
	}
	public void animate(float deltaTime){
		if(hit == 0){
			// Because hit is set right away, a second animate before the reset is ignored and does
			// not restart the timer.
			hit = 1;
			stateTime = 0.0f;
			stateTime += deltaTime;	
		}		
	}
}
