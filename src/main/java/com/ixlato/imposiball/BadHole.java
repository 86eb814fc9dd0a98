/*
 * Circle of radius 0.3 with a timed hit state: animate sets hit to 1 and restarts the timer, and
 * update clears hit after 0.16 s.
 */
package com.ixlato.imposiball;

import android.util.Log;

import com.ixlato.framework.DynamicGameObjectCircle;

public class BadHole extends DynamicGameObjectCircle{
	
	public int hit = 0;
	float stateTime = 0.0f;
	
	public BadHole(float x, float y) {
		super(x, y, 0.3f);
	}

	public void update(float deltaTime) {
		
		bounds.center.set(position);
		stateTime += deltaTime;
		
		if(stateTime > 0.16 && hit == 1){
			
			Log.v(null, "reset animation" + stateTime);
			
			hit = 0;
		}
	}
	public void animate(float deltaTime){
		// Ignored while already hit, so repeated hits don't extend the state.
		if(hit == 0){
			hit = 1;
			stateTime = 0.0f;
			stateTime += deltaTime;	
		}		
	}
}
