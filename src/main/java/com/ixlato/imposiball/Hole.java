/*
 * Radius 0.3 hole whose hit flag is set by animate and cleared by update after 0.16 s.
 */
package com.ixlato.imposiball;

import android.util.Log;

import com.ixlato.framework.DynamicGameObjectCircle;

public class Hole extends DynamicGameObjectCircle{
	
	public int hit = 0;
	float stateTime = 0.0f;
	
	public Hole(float x, float y) {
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
		if(hit == 0){
			hit = 1;
			// The timer restarts at deltaTime: animate(0.05) followed by updates of 0.05 gives
			// 0.10, 0.15 and 0.20, and hit clears on the third.
			stateTime = 0.0f;
			stateTime += deltaTime;	
		}		
	}
}
