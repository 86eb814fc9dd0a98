/*
 * Runs a level-select screen on a 15 by 10 world view, where tilting the device rolls a ball and
 * taps on two square buttons step the selected level down or up. Each update first tests the
 * ball's position. In the lower-right circle it starts GameScreen, and in the lower-left one it
 * opens UpgradeScreen. Otherwise released touches are hit-tested, each level change is saved at
 * once through the static Settings state, and the accelerometer moves the ball. present draws the
 * background, then the centred Settings.slevel number and the ball with alpha blending.
 */
package com.ixlato.imposiball;

import android.util.Log;

import com.ixlato.framework.Game;
import com.ixlato.framework.Input;
import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.impl.GLScreen;
import com.ixlato.framework.math.Circle;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;
import com.flurry.android.FlurryAgent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class LevelScreen extends GLScreen {

    String highscores;
    float xOffset = 0;
    Camera2D guiCam;
    SpriteBatcher batcher;
    Vector2 touchPoint;
    Circle startBounds;
    Circle shareBounds;
    BallMenu ball;
    Vector2 ballCenter;
    Rectangle backLevel;
    Rectangle nextLevel;
	String adid = "YOUR_AD_SPACE_ID";


    public LevelScreen(Game game) {
        super(game);
        glGame.showAds(true);
		FlurryAgent.logEvent("level screen");

		
        guiCam = new Camera2D(glGraphics, 15, 10);
        batcher = new SpriteBatcher(glGraphics, 100);

        //BUILD BOUNDING CIRCLES AND RECTS
        startBounds = new Circle(14.68f, .32f, 1f);
        shareBounds = new Circle(.32f, .32f, 1f);
        backLevel = new Rectangle(4, 4, 2, 2);
        nextLevel = new Rectangle(9, 4, 2, 2);
        touchPoint = new Vector2();
        // 15 / 2.857... is 5.25, so the ball starts at (5.25, 5.56).
        ball = new BallMenu(15 / 2.85714285714285f, 5.56f);
        ballCenter = new Vector2();


    }

    @Override
    public void update(float deltaTime) {
        guiCam.touchToWorld(ballCenter);
        // The circle tests read ballCenter, so the ball counts as rolled in once its centre lies
        // inside a circle.
        ballCenter.set(ball.position.x, ball.position.y);
        
        //CHECK WHERE THE BALL ROLLED
        if (OverlapTester.pointInCircle(startBounds, ballCenter)) {

            Assets.playSound(Assets.clickSound);            
            FlurryAgent.logEvent("level.startBounds");
            glGame.showAds(false);
            game.setScreen(new GameScreen(game));
        } else if (OverlapTester.pointInCircle(shareBounds, ballCenter)) {
            Assets.playSound(Assets.clickSound);
            FlurryAgent.logEvent("level.shareBounds");
            game.setScreen(new UpgradeScreen(game));
        }else{
            //GET TOUCH EVENTS
            List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
            game.getInput().getKeyEvents();
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);
                // Only a release counts, so one tap acts once however long the finger is held.
                if (event.type == Input.TouchEvent.TOUCH_UP) {
                    touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if (OverlapTester.pointInRectangle(nextLevel, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    // advance raises slevel only while it is below tlevel and under the cap, so a
                    // tap at the top level changes nothing but still saves.
                    Settings.advance();
                    Settings.save(game.getFileIO());
                    // Returning ends this frame early, so remaining events and the ball movement
                    // wait for the next update.
                    return;
                }
                if (OverlapTester.pointInRectangle(backLevel, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    Settings.reverse();
                    Settings.save(game.getFileIO());
                    return;
                }
            }
            }
        	// Tilt on the device's Y axis moves the ball horizontally and the negated X tilt moves
        	// it vertically, each scaled by 3.
        	ball.velocity.x = game.getInput().getAccelY() * 3;
            ball.velocity.y = -1 * game.getInput().getAccelX() * 3;

            
            ball.update(deltaTime);

        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        batcher.beginBatch(Assets.levelmenu);
        batcher.drawSprite(15 / 2f, 10 / 2f, 15, 10, Assets.levelRegion);
        batcher.endBatch();
        
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
                batcher.beginBatch(Assets.items);
        
        String levelText = Integer.toString(Settings.slevel);
		
		Log.v(null, levelText);
		// The width is the digit count times the glyph width, compared with whatever xOffset still
		// holds from the last frame.
		xOffset = Math.max(levelText.length()*Assets.font.glyphWidth, xOffset);

		//centers the level number around x = 8
		xOffset = 8f-((xOffset/32)/2);
		Log.v(null, levelText + " "+xOffset);
		Assets.font.drawText(batcher, levelText, xOffset, 4.75f);
		batcher.drawSprite(ball.position.x, ball.position.y, 2, 2, Assets.lgball);
        
        
        
        
        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);

       
    }

    @Override
    public void pause() {
        // Saving on pause keeps the chosen level if the app is left from this screen.
        Settings.save(game.getFileIO());

    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
		FlurryAgent.onEndSession(glGame);
    }
}
