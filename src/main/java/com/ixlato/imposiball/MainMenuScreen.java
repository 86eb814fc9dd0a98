/*
 * Runs the main menu on a 15 by 10 world view, where tilting the device rolls a ball into one of
 * four corner circles to open the level, settings, help or upgrade screen. The constructor loads
 * Settings from storage and draws a random number from 0 to 99. update uses that number, at most
 * once per screen instance, to post a rate or share prompt to the Android UI thread. Each update
 * then copies the ball's position and switches screens if it lies in a circle. Otherwise it sets
 * the ball's velocity from the accelerometer and moves it.
 */
package com.ixlato.imposiball;

import android.util.Log;

import com.ixlato.framework.Game;
import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.impl.GLScreen;
import com.ixlato.framework.math.Circle;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Vector2;
import com.flurry.android.FlurryAgent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen {
    boolean screenup = false;
    boolean bshowdialog = false;
    Random myRandom = new Random();
    /**
     * Drawn once in the constructor, so a new chance at the prompt comes only with a new
     * MainMenuScreen.
     */
    int randomInt = 0;
    Camera2D guiCam;
    SpriteBatcher batcher;
    Circle upgradeBounds;
    Circle startBounds;
    Circle settingsBounds;
    Circle helpBounds;
    Vector2 touchPoint;
    BallMenu ball;
    Vector2 ballCenter;




    public MainMenuScreen(Game game) {
        super(game);
        glGame.showAds(true);

        guiCam = new Camera2D(glGraphics, 15, 10);
        batcher = new SpriteBatcher(glGraphics, 100);

        //BUILD BOUNDING CIRCLES
        upgradeBounds = new Circle(14f, 9f, 1f);
        startBounds = new Circle(14f, 1f, 1f);
        settingsBounds = new Circle(1f, 1f, 1f);
        helpBounds = new Circle(1f, 9f, 1f);

        //SETS UP CLASS VARIALBLES
        touchPoint = new Vector2();
        ball = new BallMenu(15 / 2.85714285714285f, 5.56f);
        ballCenter = new Vector2();
        // Loading here gives update current values of rated, shared and tlevel before the prompt
        // check.
        Settings.load(game.getFileIO());

        
        randomInt = myRandom.nextInt(100);
       
        
    }

    @Override
    public void update(float deltaTime) {
        // bshowdialog is set on this thread as the prompt is posted, so it is posted only once.
        if(bshowdialog==false){
        // The prompt needs randomInt above 50, tlevel above 3, and rating or sharing not yet done.
        // For example, randomInt 60, tlevel 5 and rated false post it, and run then shows dialog
        // 2.
        if((randomInt > 50 && !Settings.rated && Settings.tlevel>3)||(randomInt > 50 && !Settings.shared && Settings.tlevel>3)){
        Log.v(null, "before run on ui"+randomInt);	
        // Set before posting, so later frames skip this block even before run has executed.
        bshowdialog = true;
        glGame.runOnUiThread(new Runnable() {

            public void run() {
            
            // 75 to 99 asks for a share and 51 to 74 asks for a rating, each only if not yet done.
            // If the chosen one is done, no dialog shows.
            if (randomInt >= 75 && !Settings.shared) {
                glGame.showDialog(1);
            }
            if (randomInt > 50 && randomInt < 75 && !Settings.rated) {
                glGame.showDialog(2);
            }

            }
        });
        }
        }
        
       
        
        ballCenter.set(ball.position.x, ball.position.y);
        //CHECK WHERE THE BALL ROLLED
        if (OverlapTester.pointInCircle(startBounds, ballCenter)) {
            Assets.playSound(Assets.clickSound);
            FlurryAgent.logEvent("main.levelscreen");
            game.setScreen(new LevelScreen(game));
			Log.v(null, "main.toLevel");
        } else if (OverlapTester.pointInCircle(settingsBounds, ballCenter)) {
            Assets.playSound(Assets.clickSound);
            game.setScreen(new SettingsScreen(game));
            FlurryAgent.logEvent("main.settingsscreen");
        } else if (OverlapTester.pointInCircle(helpBounds, ballCenter)) {
            Assets.playSound(Assets.clickSound);
            FlurryAgent.logEvent("main.helpsscreen");
            game.setScreen(new HelpScreen(game));
        } else if (OverlapTester.pointInCircle(upgradeBounds, ballCenter)) {
            Assets.playSound(Assets.clickSound);
            FlurryAgent.logEvent("main.upgradesscreen");
            game.setScreen(new UpgradeScreen(game));
        } else {
            // Same mapping as the level screen: device Y tilt drives x, negated X tilt drives y,
            // each scaled by 3.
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

        batcher.beginBatch(Assets.mainmenu);
        batcher.drawSprite(15 / 2f, 10 / 2f, 15, 10, Assets.mainmenuRegion);
        batcher.endBatch();

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.beginBatch(Assets.items);

        // The ball is drawn 2 units wide, the same as each circle's diameter.
        batcher.drawSprite(ball.position.x, ball.position.y, 2, 2, Assets.lgball);

        batcher.endBatch();
        screenup = true;
        gl.glDisable(GL10.GL_BLEND);
    }
    


    @Override
    public void pause() {

        // Saving on pause writes back whatever the loaded or changed settings hold.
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
