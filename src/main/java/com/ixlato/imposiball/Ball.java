/*
 * Large ball, radius 0.85, accelerated by 1 per second on both axes each frame and wrapped to the
 * opposite edge when it leaves the field; setDone parks it at (-10,-10) and stops updates.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.math.Vector2;

public class Ball extends DynamicGameObjectCircle{
	public static final float BALL_RADIUS = 0.85f;
	public static final float BALL_HEIGHT = 2;
	public static final int BALL_SIZE = 0;
	public final float MASS = 0.8f;
	int state;
    Vector2 nextPos;
    Vector2 nextVel;
    float stateTime;
    
	public Ball(float x, float y) {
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
		
		// Example: x at -0.7 becomes 15.6, and the next check (greater than 15.6) then fails, so
		// each axis wraps at most once.
		if(nextPos.x < -0.6f)
			position.set(15.6f, position.y); 
		if(nextPos.x > 15.6f)				
			position.set(-0.6f, position.y); 
		if(nextPos.y < -0.6f)				
			position.set(position.x, 10.6f); 
		if(nextPos.y > 10.6f)				
			position.set(position.x, -0.6f); 
		
	}
	public float getRadius(){
		return BALL_RADIUS;
	}
	public void setDone(){
		state = 1;
		position.set(-10,-10);
		bounds.center.set(position);
	}
	public void addV(float deltaTime){
		// Scales velocity by 1 + 20*deltaTime, doubling it at 0.05 s, then moves once without
		// syncing bounds or wrapping.
		velocity.add(velocity.x * 20 * deltaTime, velocity.y * 20 * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
	}
	
}
