/*
 * Medium ball, radius 0.54: update adds 1 per second on both axes to velocity, moves it, syncs
 * bounds and then wraps it across the field; setDone parks it at (-7,-7) and freezes updates.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.math.Vector2;

public class Ballmd extends DynamicGameObjectCircle{
	public static final float BALL_RADIUS = 0.54f;
	public static final float BALL_HEIGHT = 2;
	public static final int BALL_SIZE = 0;
	public final float MASS = 0.9f;
	int state;
    Vector2 nextPos;
    Vector2 nextVel;
    float stateTime;
    
	public Ballmd(float x, float y) {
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
		// nextPos is the same object as position, so wallCheck sees the moved position; bounds was
		// synced before this point, so a wrap reaches it on the next update.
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
		
		// x wraps between -0.4 and 15.4 and y between -0.45 and 10.45; landing exactly on a limit
		// does not trigger the opposite check.
		if(nextPos.x < -0.4f)
			position.set(15.4f, position.y); 
		if(nextPos.x > 15.4f)				
			position.set(-0.4f, position.y); 
		if(nextPos.y < -0.45f)				
			position.set(position.x, 10.45f); 
		if(nextPos.y > 10.45f)				
			position.set(position.x, -0.45f); 
		
	}
	public float getRadius(){
		return BALL_RADIUS;
	}
	public void setDone(){
		state = 1;
		position.set(-7,-7);
		bounds.center.set(position);
	}
	public void addV(float deltaTime){
		velocity.add(velocity.x * 20 * deltaTime, velocity.y * 20 * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
	}
}
