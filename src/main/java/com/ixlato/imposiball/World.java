/*
 * Runs one table of the game: it places three balls, their three matching holes and, from certain
 * levels on, hazards taken from a Level, and advances them each frame. update() resolves
 * collisions first, then moves the balls and the ramp, advances the holes, and finally checks for
 * level completion. The turn counter is the shared rule: the balls must drop in order (ball1 into
 * hole1, then ball2, then ball3), and each correct drop moves turn from 1 up to 4. Wrong drops and
 * hazard contacts set state to WORLD_STATE_GAME_OVER and fire the listener's buzzer.
 */
package com.ixlato.imposiball;

import android.util.Log;

import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Vector2;

public class World {
    /**
     * Callback to the screen for sound effects, so the simulation itself plays no audio.
     */
    public interface WorldListener {
        
        public void clickSound();
        public void ballSound();
        public void buzzer();
    }
    
    /**
     * Values stored in state; the owning screen reads them after update() to decide what to do
     * next.
     */
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;
    public static final int WORLD_STATE_WINNER = 3;

    /**
     * Playfield size in world units, the same 15 by 10 that WorldRenderer uses as its camera
     * frustum.
     */
    public static final float WORLD_WIDTH = 15;
    public static final float WORLD_HEIGHT = 10;
    public final WorldListener listener;
    public Ball ball1;
    public Ballmd ball2;
    public Ballsm ball3;
    public Holesm hole3;
    public Holemd hole2;
    public Hole hole1;
    public BadHole badhole;
    public Magnet magnet;
    public Splat splat;
    public Ramp ramp;
    public int score;
    public int state;
    
    public Level level;
    /**
     * Drop-order counter: 1 waits for ball1, 2 for ball2, 3 for ball3, and 4 means all three are
     * in.
     */
    public int turn;
    
    /**
     * generateLevel() runs before listener is assigned; this works because level setup never calls
     * the listener.
     */
    public World(WorldListener listener) {
       
    	generateLevel();
    	
    	this.listener = listener;
        score = 0;
        state = WORLD_STATE_RUNNING;
    }
    
    
    /**
     * Builds every game object from the coordinates that Level supplies. Hazards are created only
     * at their level tiers, so below level 20 badhole, magnet, splat and ramp stay null, and any
     * code that touches them must be guarded by the same Settings.slevel thresholds.
     */
    private void generateLevel() {
        level = new Level();
        level.getLevel();
        level.setLevel();
        turn = 1;
        
        ball1 = new Ball(level.lgball.x, level.lgball.y);
        ball2 = new Ballmd(level.mdball.x, level.mdball.y);
        ball3 = new Ballsm(level.smball.x, level.smball.y);
        
        hole3 = new Holesm(level.hole3.x, level.hole3.y);
        hole2 = new Holemd(level.hole2.x, level.hole2.y);
        hole1 = new Hole(level.hole1.x, level.hole1.y);
        
        // The tiers add up: level 20 brings the bad hole, 40 adds the magnet, 60 the splat and 80
        // the ramp. Level 85, for example, passes all four checks and ends with all four hazards.
        if(Settings.slevel >= 20){
            badhole = new BadHole(level.badHole.x, level.badHole.y);
        }
        
        if(Settings.slevel >= 40){
            badhole = new BadHole(level.badHole.x, level.badHole.y);
            magnet = new Magnet(level.magnet.x, level.magnet.y);
        }
        if(Settings.slevel >= 60){
            badhole = new BadHole(level.badHole.x, level.badHole.y);
            magnet = new Magnet(level.magnet.x, level.magnet.y);
            splat = new Splat(level.splat.x, level.splat.y);
        }
        if(Settings.slevel >= 80){
            badhole = new BadHole(level.badHole.x, level.badHole.y);
            magnet = new Magnet(level.magnet.x, level.magnet.y);
            splat = new Splat(level.splat.x, level.splat.y);
            ramp = new Ramp(level.ramp.x, level.ramp.y);
        }
        
    }
    
    
    /**
     * Collisions are resolved against the positions from the previous frame, before the balls
     * move.
     */
    public void update(float deltaTime) {
    	
    	checkCollisions(deltaTime);
    	updateBall(deltaTime);
    	updateHole(deltaTime);
        checkGameOver();
    }
    
    private void updateBall(float deltaTime){
    	ball1.update(deltaTime);
    	ball2.update(deltaTime);
    	ball3.update(deltaTime);
    	
    	// The ramp exists only from level 80 on, so its update needs this guard.
    	if(Settings.slevel >= 80){
    	    ramp.update(deltaTime);
    	}
    }
    
    private void updateHole(float deltaTime){
    	hole1.update(deltaTime);
    	hole2.update(deltaTime);
    	hole3.update(deltaTime);
    }
    
    private void checkCollisions(float deltaTime) {
    	checkGoodCollisions(deltaTime);
    	checkBadCollisions(deltaTime);
    }
    
    /**
     * Ends the level once turn reaches 4. The final level is 100 normally and 124 when
     * Settings.shared is true; reaching 4 on that level gives WORLD_STATE_WINNER instead of
     * NEXT_LEVEL.
     */
    private void checkGameOver() {
        if(Settings.shared == false){
            if(level.curLevel == 100 && turn == 4){
                state = WORLD_STATE_WINNER;
            } else if(turn == 4){
            state =  WORLD_STATE_NEXT_LEVEL;
            }
        } else {
            if(level.curLevel == 124 && turn == 4){
            	state = WORLD_STATE_WINNER;
            } else if(turn == 4){
                state =  WORLD_STATE_NEXT_LEVEL;
            }
            
        }
            
        
    }
    
    /**
     * Handles ball-to-ball contact for each of the three pairs, then the correct-hole drops that
     * advance turn.
     */
    private void checkGoodCollisions(float deltaTime){
    	// ball-to-ball collisions: separate the balls, then apply an impulse
    	if (OverlapTester.overlapCircles(ball1.bounds, ball2.bounds)){
    		Log.v(null, "ball1 and ball2 collission");
            float x =  (ball1.position.x);
            float y = (ball1.position.y);
            float x2 = ball2.position.x;
            float y2 = ball2.position.y;
            // Separation vector pointing from ball2 toward ball1.
            Vector2 b2b1Sep = new Vector2(x - x2, y - y2);
            float totalr = ball1.getRadius() + ball2.getRadius();
            // Compares squared lengths, which avoids a square root. The method leaves if the
            // centres are further apart than the sum of the radii.
            float dm = b2b1Sep.dot(b2b1Sep);
            if(dm > (totalr * totalr)){
                return;
            }
            // The minimum translation vector is the separation scaled to the overlap depth. With
            // radii summing to 2 and d = 1.5, the factor is 0.5 / 1.5 = 1/3, so mtd has length
            // 0.5.
            float d = b2b1Sep.len();
            
            Vector2 mtd = new Vector2();
            // Centres that coincide have no direction, so the else branch picks the x axis. With
            // totalr = 2, d becomes 1 and mtd becomes (2, 0).
            if(d != 0.0f){
        	     mtd = b2b1Sep.mul(((ball1.getRadius() + ball2.getRadius()) - d) / d);
            } else {
                d = (ball2.getRadius() + ball1.getRadius()) - 1.0f;
                b2b1Sep = new Vector2((ball2.getRadius() + ball1.getRadius()), 0.0f);
                mtd = b2b1Sep.mul(((ball1.getRadius() + ball2.getRadius()) - d) / d);
        	
            }
            
            // inverse masses
            float im1 = 1 / 0.8f;
            // Inverse masses: ball1 has mass 0.8 and ball2 has mass 0.9.
            float im2 = 1 / 0.9f;
           
            // Each ball is pushed apart by its share of inverse mass. Here 1.25 / 2.361 ≈ 0.53 of
            // mtd goes to ball1 and ≈ 0.47 goes to ball2, so the lighter ball moves further.
            ball1.position.set(ball1.position.add(mtd.mul(im1 / (im1 + im2))));
            ball2.position.set(ball2.position.sub(mtd.mul(im2 / (im1 + im2))));
            
            x =  ball1.velocity.x;
            y = ball1.velocity.y;
            x2 = ball2.velocity.x;
            y2 = ball2.velocity.y;
            Vector2 v = new Vector2(x - x2, y - y2);
            // vn is the relative velocity along the contact normal.
            float vn = v.dot(mtd.nor());
            
            // A positive vn means the balls are already moving apart, so no impulse is applied.
            if(vn > 0.0f) return;
            
            // Impulse magnitude is -(1 + e)·vn / (im1 + im2) with restitution e = 0.85, written
            // here as the single factor 1.85.
            float i = (-1.85f * vn) / (im1 + im2);
            Vector2 impulse = mtd.mul(i);
            Vector2 temp = new Vector2(impulse);
            
            // Equal and opposite impulse, each scaled by that ball's inverse mass.
            ball1.velocity.set(ball1.velocity.add(temp.mul(im1)));
            ball2.velocity.set(ball2.velocity.sub(temp.mul(im2)));
        }
    	if (OverlapTester.overlapCircles(ball1.bounds, ball3.bounds)){
	    	Log.v(null, "ball1 and ball3 collission");
	       float x =  (ball1.position.x);
	       float y = (ball1.position.y);
	       float x2 = ball3.position.x;
	       float y2 = ball3.position.y;
	       
	       Vector2 b2b1Sep = new Vector2(x - x2, y - y2);
	       float totalr = ball1.getRadius() + ball3.getRadius();
	       float dm = b2b1Sep.dot(b2b1Sep);
	       if(dm > (totalr * totalr)){
	           return;
	       }
	       
	       float d = b2b1Sep.len();
            
	       Vector2 mtd = new Vector2();
	       if(d != 0.0f){
	    	   mtd = b2b1Sep.mul(((ball1.getRadius() + ball3.getRadius()) - d) / d);
	       } else {
	            d = (ball3.getRadius() + ball1.getRadius()) - 1.0f;
	            b2b1Sep = new Vector2((ball3.getRadius() + ball1.getRadius()), 0.0f);
	            mtd = b2b1Sep.mul(((ball1.getRadius() + ball3.getRadius()) - d) / d);
	       }
	    
	       // inverse masses
	       float im1 = 1 / 0.8f;
	       // Inverse mass of ball3, whose mass is 1.0; ball1 again uses 0.8.
	       float im2 = 1 / 1.0f;
           
           ball1.position.set(ball1.position.add(mtd.mul(im1 / (im1 + im2))));
           ball3.position.set(ball3.position.sub(mtd.mul(im2 / (im1 + im2))));
           
           x =  ball1.velocity.x;
           y = ball1.velocity.y;
           x2 = ball3.velocity.x;
           y2 = ball3.velocity.y;
           Vector2 v = new Vector2(x - x2, y - y2);
           float vn = v.dot(mtd.nor());
           
           if(vn > 0.0f) return;
           
           float i = (-1.85f * vn) / (im1 + im2);
           Vector2 impulse = mtd.mul(i);
           Vector2 temp = new Vector2(impulse);
           
           ball1.velocity.set(ball1.velocity.add(temp.mul(im1)));
           ball3.velocity.set(ball3.velocity.sub(temp.mul(im2)));
    	}
    	if (OverlapTester.overlapCircles(ball2.bounds, ball3.bounds)){
	    	float x =  (ball2.position.x);
	    	float y = (ball2.position.y);
	    	float x2 = ball3.position.x;
	    	float y2 = ball3.position.y;
	        Vector2 b2b1Sep = new Vector2(x - x2, y - y2);
	        float totalr = ball2.getRadius() + ball3.getRadius();
	        float dm = b2b1Sep.dot(b2b1Sep);
	        if(dm > (totalr * totalr)){
	            return;
	        }
	        float d = b2b1Sep.len();
            
	        Vector2 mtd = new Vector2();
	        if(d != 0.0f){
	        	mtd = b2b1Sep.mul(((ball2.getRadius() + ball3.getRadius()) - d) / d);
	        } else {
	            d = (ball3.getRadius() + ball2.getRadius()) - 1.0f;
	            b2b1Sep = new Vector2((ball3.getRadius() + ball2.getRadius()), 0.0f);
	            mtd = b2b1Sep.mul(((ball2.getRadius() + ball3.getRadius()) - d) / d);
	        
	        }
	        
	        // inverse masses
	        float im1 = 1 / 0.9f;
	        // ball2 (mass 0.9) against ball3 (mass 1.0), with the same steps as the pairs above.
	        float im2 = 1 / 1.0f;
	       
	        ball2.position.set(ball2.position.add(mtd.mul(im1 / (im1 + im2))));
	        ball3.position.set(ball3.position.sub(mtd.mul(im2 / (im1 + im2))));
	        
	        x =  ball2.velocity.x;
	        y = ball2.velocity.y;
	        x2 = ball3.velocity.x;
	        y2 = ball3.velocity.y;
	        Vector2 v = new Vector2(x - x2, y - y2);
	        float vn = v.dot(mtd.nor());
	        
	        if(vn > 0.0f) return;
	        
	        float i = (-1.85f * vn) / (im1 + im2);
	        Vector2 impulse = mtd.mul(i);
	        Vector2 temp = new Vector2(impulse);
            
            ball2.velocity.set(ball2.velocity.add(temp.mul(im1)));
            ball3.velocity.set(ball3.velocity.sub(temp.mul(im2)));
    	}
    	
    	// A ball1 drop counts only while turn is 1. Overlapping hole1 at any other time does
    	// nothing here.
    	if(OverlapTester.overlapCircles(ball1.bounds, hole1.bounds)){
    	    Log.v(null, "overlap");
    	    if(turn == 1){
    	    ball1.setDone();
    	    hole1.animate(deltaTime);
    	    listener.ballSound();
    	    turn = 2;}
    	    
    	    
    	}
    	// ball2 dropping into hole2 before its turn ends the game, unlike the ball1 case above.
    	if(OverlapTester.overlapCircles(ball2.bounds, hole2.bounds)){
    		if(turn == 2){
    			ball2.setDone();
    			hole2.animate(deltaTime);
    			listener.ballSound();
        		turn = 3;
        	}
    		else{
    			listener.buzzer();
    			state = WORLD_STATE_GAME_OVER;
    		}
    	}
    	// ballSound plays before the turn check, so a premature ball3 drop plays it and then the
    	// buzzer.
    	if(OverlapTester.overlapCircles(ball3.bounds, hole3.bounds)){
    		listener.ballSound();
    		if(turn == 3){
    		ball3.setDone();
    		hole3.animate(deltaTime);
    		turn = 4;
    	} else {
    		listener.buzzer();
    		state = WORLD_STATE_GAME_OVER;
    	}
    	}
    }
    
    /**
     * Any ball touching the bad hole ends the game. Its caller guards this, because badhole exists
     * only from level 20 on.
     */
    private void checkBadHole(){
    	if(OverlapTester.overlapCircles(ball1.bounds, badhole.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircles(ball2.bounds, badhole.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircles(ball3.bounds, badhole.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    }
    
    /**
     * Magnet and splat are rectangles, so these checks use the circle-rectangle test.
     */
    private void checkMagnet(){
    	if(OverlapTester.overlapCircleRectangle(ball1.bounds, magnet.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircleRectangle(ball2.bounds, magnet.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircleRectangle(ball3.bounds, magnet.bounds)){
    		listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    }
    
    private void checkSplat(float deltaTime){
    	if(OverlapTester.overlapCircleRectangle(ball1.bounds, splat.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircleRectangle(ball2.bounds, splat.bounds)){
        	listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    	if(OverlapTester.overlapCircleRectangle(ball3.bounds, splat.bounds)){
    		listener.buzzer();
        	state = WORLD_STATE_GAME_OVER;
        }
    }
    
    /**
     * The ramp never ends the game; it calls addV with the frame time on each ball that overlaps
     * it.
     */
    private void checkRamp(float deltaTime){
    	if(OverlapTester.overlapCircleRectangle(ball1.bounds, ramp.bounds)){
        	ball1.addV(deltaTime);
        }
    	if(OverlapTester.overlapCircleRectangle(ball2.bounds, ramp.bounds)){
        	ball2.addV(deltaTime);
        }
    	if(OverlapTester.overlapCircleRectangle(ball3.bounds, ramp.bounds)){
        	ball3.addV(deltaTime);
        }
    }
    
    /**
     * Wrong-hole drops: ball2 in hole1, and ball3 in hole1 or hole2, end the game at once whatever
     * the turn.
     */
    private void checkBadCollisions(float deltaTime){
    	if(OverlapTester.overlapCircles(ball2.bounds, hole1.bounds)){
        	listener.buzzer();
			state = WORLD_STATE_GAME_OVER;
		}
    	if(OverlapTester.overlapCircles(ball3.bounds, hole1.bounds)){
        	listener.buzzer();
			state = WORLD_STATE_GAME_OVER;
		}
    	if(OverlapTester.overlapCircles(ball3.bounds, hole2.bounds)){
        	listener.buzzer();
			state = WORLD_STATE_GAME_OVER;
		}
    	// Hazard checks follow the same cumulative tiers as generateLevel(), so each check runs
    	// only once its object exists.
    	if(Settings.slevel >= 20){
    		checkBadHole();
    	}
    	if(Settings.slevel >= 40){
    		checkBadHole();
    		checkMagnet();
    	}
    	if(Settings.slevel >= 60){
    		checkBadHole();
    		checkMagnet();
    		checkSplat(deltaTime);
    	}
    	if(Settings.slevel >= 80){
    		checkBadHole();
    		checkMagnet();
    		checkSplat(deltaTime);
    		checkRamp(deltaTime);
    	}
    }

}
