/*
 * Draws one World each frame with a 2D camera whose 15 by 10 frustum matches the world size.
 * render() sets the camera matrices, draws the full-screen background in its own batch, then draws
 * holes, hazards and balls in one alpha-blended batch from the items texture. Drawing order sets
 * layering: holes first, then hazards, then balls on top.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.gl.TextureRegion;
import com.ixlato.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
    /**
     * Same extent as World.WORLD_WIDTH and WORLD_HEIGHT, so one world unit maps to one frustum
     * unit.
     */
    static final float FRUSTUM_WIDTH = 15;
    static final float FRUSTUM_HEIGHT = 10;
    GLGraphics glGraphics;
    World world;
    Camera2D cam;
    SpriteBatcher batcher;
    static float CAM_X_POS = 0;
    public float rotation = 5.0f;
    
    public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, World world) {
       this.glGraphics = glGraphics;
       this.world = world;
       this.cam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
       this.batcher = batcher;
    }
    
    
    /**
     * The camera matrices must be set before any batch is drawn.
     */
    public void render() {
    	
    	cam.setViewportAndMatrices();
    	renderBackground();
    	renderObjects();
    }
    
    /**
     * Fills the whole frustum, centred on the camera position.
     */
    public void renderBackground() {
        batcher.beginBatch(Assets.background);
        batcher.drawSprite(cam.position.x, cam.position.y, FRUSTUM_WIDTH, FRUSTUM_HEIGHT,
    			Assets.backgroundRegion);
        batcher.endBatch();
    }

    /**
     * Blending is on only for the sprite batch so that transparent sprite edges mix with the
     * background; it is switched off again once the batch ends.
     */
    public void renderObjects() {
        GL10 gl = glGraphics.getGL();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	
    	// Everything between begin and end shares the items texture, and later draws cover earlier
    	// ones.
    	batcher.beginBatch(Assets.items);
    	renderHoles();
    	renderItems();
    	renderBall();
    	    	
    	batcher.endBatch();
    	gl.glDisable(GL10.GL_BLEND);

    }
    
    /**
     * Hazards are read from the world each frame. The level ranges keep any null hazard from being
     * touched, because each object exists only from the tier where World creates it.
     */
    private void renderItems(){
    	BadHole badhole = world.badhole;
        Magnet magnet = world.magnet;
        Splat splat = world.splat;
        Ramp ramp = world.ramp;
    	// Unlike World, these are closed ranges, so exactly one branch runs. Each branch therefore
    	// redraws every hazard of its tier, for example level 45 draws the bad hole and the
    	// magnet.
    	if(Settings.slevel >= 20 && Settings.slevel <= 39){
    	    batcher.drawSprite(badhole.position.x, badhole.position.y, 2, 2,
        			Assets.rdhole);
    	}
    	if(Settings.slevel >= 40 && Settings.slevel <= 59){
    	    batcher.drawSprite(badhole.position.x, badhole.position.y, 2, 2,
    			Assets.rdhole);
            batcher.drawSprite(magnet.position.x, magnet.position.y, 2, 2,
    			Assets.magnet);
    	}
    	if(Settings.slevel >= 60 && Settings.slevel <= 79){
    	    batcher.drawSprite(badhole.position.x, badhole.position.y, 2, 2,
    			Assets.rdhole);
            batcher.drawSprite(magnet.position.x, magnet.position.y, 2, 2,
    			Assets.magnet);
            batcher.drawSprite(splat.position.x, splat.position.y, 2, 2,
    			Assets.splat);
    	}
    	if(Settings.slevel >= 80){
    	    batcher.drawSprite(badhole.position.x, badhole.position.y, 2, 2,
    			Assets.rdhole);
            batcher.drawSprite(magnet.position.x, magnet.position.y, 2, 2,
    			Assets.magnet);
            batcher.drawSprite(splat.position.x, splat.position.y, 2, 2,
    			Assets.splat);
            // The ramp's frame is chosen from its own stateTime, which World advances in
            // updateBall().
            TextureRegion keyFrame = Assets.ramp.getKeyFrame(ramp.stateTime, 0);
            batcher.drawSprite(ramp.position.x, ramp.position.y, 2, 2,
            		keyFrame);
    	}
    }
    
    /**
     * Each sprite is drawn 2 by 2 units, centred on the ball position.
     */
    private void renderBall(){
    	Ball balllg = world.ball1;
    	Ballmd ballmd = world.ball2;
    	Ballsm ballsm = world.ball3;
    	batcher.drawSprite(balllg.position.x, balllg.position.y, 2, 2, Assets.lgball);
    	batcher.drawSprite(ballmd.position.x, ballmd.position.y, 2, 2, Assets.mdball);
    	batcher.drawSprite(ballsm.position.x, ballsm.position.y, 2, 2, Assets.smball);
    }
    
    /**
     * A hole shows its animation once hit is 1, which happens after a correct drop. Until then it
     * shows the static region.
     */
    private void renderHoles(){
        Holesm holesm = world.hole3;
        Holemd holemd = world.hole2;
        Hole holelg = world.hole1;
        
        // Animation frames come from the hole's stateTime, so the animation follows the hole's
        // update in World.
        if(world.hole1.hit == 1){
        	TextureRegion keyFrame = Assets.alghole.getKeyFrame(world.hole1.stateTime, 1);
        	batcher.drawSprite(holelg.position.x, holelg.position.y, 2, 2,
					keyFrame);
        } else {
        	batcher.drawSprite(holelg.position.x, holelg.position.y, 2, 2,
        			Assets.lghole);
        }
        
        if(world.hole2.hit == 1){
        	TextureRegion keyFrame = Assets.amdhole.getKeyFrame(world.hole2.stateTime, 0);
        	batcher.drawSprite(holemd.position.x, holemd.position.y, 2, 2,
					keyFrame);
        } else {
        	batcher.drawSprite(holemd.position.x, holemd.position.y, 2, 2,
        			Assets.mdhole);
        }
        
        if(world.hole3.hit == 1){
        	TextureRegion keyFrame = Assets.asmhole.getKeyFrame(world.hole3.stateTime, 0);
        	batcher.drawSprite(holesm.position.x, holesm.position.y, 2, 2,
					keyFrame);
        } else {
        	batcher.drawSprite(holesm.position.x, holesm.position.y, 2, 2,
        			Assets.smhole);
        }
    }
}
