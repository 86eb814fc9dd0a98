/*
 * Small ball, radius 0.245, stepped like the other balls: accelerate, move, sync bounds, then
 * wrap; setDone parks it at (-5,-5) and stops updates.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.math.Vector2;

public class Ballsm extends DynamicGameObjectCircle{
	public static final float BALL_RADIUS = 0.245f;
	public static final int BALL_SIZE = 0;
	public final float MASS = 1f;
	int state;
    Vector2 nextPos;
    Vector2 nextVel;
    float stateTime;
    
	public Ballsm(float x, float y) {
		super(x,y,BALL_RADIUS);
		state = 0;
		stateTime = 0.0f;
	}

	public void update(float deltaTime) {
		if(state != 1){
		velocity.add(1.0f * deltaTime, 1.0f * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.center.set(position);
		stateTime += deltaTime;
		nextPos = position;
		nextVel = velocity;
		wallCheck();
		
		}
	}
	public void hitWall(float velocityX, float velocityY){
	
		velocity.x = velocityX;
		velocity.y = velocityY;
		
	}
	public void wallCheck( ){
		
		// Example: x at 15.3 exceeds 15.25 and becomes -0.25; y wraps between -0.29 and 10.29.
		if(nextPos.x < -0.25f)
			position.set(15.25f, position.y); 
		if(nextPos.x > 15.25f)				
			position.set(-0.25f, position.y); 
		if(nextPos.y < -0.29f)				
			position.set(position.x, 10.29f); 
		if(nextPos.y > 10.29f)				
			position.set(position.x, -0.29f); 
		
	}
	public float getRadius(){
		return BALL_RADIUS;
	}
	public void setDone(){
		state = 1;
		position.set(-5,-5);
		bounds.center.set(position);
	}
	public void addV(float deltaTime){
		// Multiplies velocity by 1 + 20*deltaTime, so a deltaTime of 0.05 doubles it, then moves
		// once; this runs even after setDone.
		velocity.add(velocity.x * 20 * deltaTime, velocity.y * 20 * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
	}
}
