/*
 * Menu ball that drifts with a fixed diagonal acceleration like the game balls but is held inside
 * the screen instead of wrapping; nothing sets its state, so update always runs.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.math.Vector2;

public class BallMenu extends DynamicGameObjectCircle{
	public static final float BALL_RADIUS = 0.85f;
	public static final float BALL_HEIGHT = 2;
	public static final int BALL_SIZE = 0;
	public final float MASS = 0.8f;
	int state;
    Vector2 nextPos;
    Vector2 nextVel;
    float stateTime;
    
	public BallMenu(float x, float y) {
		super(x,y,BALL_RADIUS);
		stateTime = 0.0f;
	}

	public void update(float deltaTime) {
	

		velocity.add(1.0f * deltaTime, 1.0f * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.center.set(position);
		stateTime += deltaTime;
		nextPos = position;
		nextVel = velocity;
		wallCheck();
		
		
	}
	public void hitWall(float velocityX, float velocityY){
	
		velocity.x = velocityX;
		velocity.y = velocityY;
		
	}
	public void wallCheck( ){
		
		// Clamps to just inside each limit, so x 0.5 becomes 0.61, and leaves velocity unchanged;
		// the ball keeps pressing on the edge until hitWall gives it a new velocity.
		if(nextPos.x < 0.6f)
			position.set(0.61f, position.y); 
		if(nextPos.x > 14.35f)				
			position.set(14.34f, position.y); 
		if(nextPos.y < 0.65f)				
			position.set(position.x, 0.64f); 
		if(nextPos.y > 9.35f)				
			position.set(position.x, 9.34f); 
		
	}
	public float getRadius(){
		return BALL_RADIUS;
	}
	
	
}
