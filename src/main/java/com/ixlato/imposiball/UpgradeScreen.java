/*
 * Runs a screen on a 15 by 10 world view with four tap areas. They go back to the main menu,
 * share, open an app store page, or open a catalog of other games from Flurry AppCircle. Each
 * update converts released touches to world units and tests them against the areas in a fixed
 * order, acting on the first hit and returning. The share tap posts the static share method to the
 * Android UI thread. It then marks and saves Settings.shared at once, which the level cap and the
 * main menu prompt read. present only draws the full-screen background.
 */
package com.ixlato.imposiball;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixlato.framework.Game;
import com.ixlato.framework.Input;
import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.impl.GLGame;
import com.ixlato.framework.impl.GLScreen;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;
import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UpgradeScreen extends GLScreen {

    Camera2D guiCam;
    SpriteBatcher batcher;
    Rectangle backBounds;
    Rectangle shareBounds;
    Rectangle upgradeBounds;
    Rectangle moreGameBounds;
    Vector2 touchPoint;
	boolean nogl;
	String adid = "YOUR_AD_SPACE_ID";


    public UpgradeScreen(Game game) {
        super(game);
      glGame.showAds(true);

		FlurryAgent.logEvent("upgrade screen");
		
        guiCam = new Camera2D(glGraphics, 15, 10);
        batcher = new SpriteBatcher(glGraphics, 100);

        //BUILD BOUNDING RECTS	
        backBounds = new Rectangle(0, 0, 3, 2);
        shareBounds = new Rectangle(1, 1, 5, 5);
        upgradeBounds = new Rectangle(8, 5, 5, 5);
        moreGameBounds = new Rectangle(8, 1, 5, 3);



        touchPoint = new Vector2();

    }

    @Override
    public void update(float deltaTime) {
        //GET TOUCH EVENTS
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        //MAKE USE OF TOUCH EVENTS
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only releases count; each is converted from screen pixels to world units before the
            // tests.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                // Tests run back, share, upgrade, then more games, so a point inside two areas
                // takes the earlier one.
                if (OverlapTester.pointInRectangle(backBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    
                    game.setScreen(new MainMenuScreen(game));
                    // Returning right after acting stops the loop, so later events in the same
                    // list are dropped.
                    return;
                }
                if (OverlapTester.pointInRectangle(shareBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    FlurryAgent.logEvent("sharescreen.share");
					Log.v(null, "share bounds before");
					// run executes later on the UI thread, so the flag below can be set and saved
					// before the chooser appears.
					glGame.runOnUiThread(new Runnable() {

						public void run() {
							share(glGame);
						}
					});
                    	Log.v(null, "share bounds");
						// Set whether or not the user completes the share. This lifts the level
						// cap to 125 and stops the share prompt. The value is saved at once, since
						// the main menu reloads the settings when it opens.
						Settings.shared = true;
						Settings.save(game.getFileIO());
                        
                   return;
                }
                if (OverlapTester.pointInRectangle(upgradeBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    FlurryAgent.logEvent("sharescreen.upgrade");
                    // The market scheme asks the store app to show this app id's page, as a new
                    // activity over the game.
                    Uri uri = Uri.parse("market://details?id=com.ixlato.imposiballpd");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    glGame.startActivity(myAppLinkToMarket);
                	
                    return;
                }
			if (OverlapTester.pointInRectangle(moreGameBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
					Log.v(null, "more games bounds");
					// Flurry AppCircle opens its catalog of other apps, given the activity and the
					// tag string "app wall".
					AppCircle appCircle = FlurryAgent.getAppCircle();
					appCircle.openCatalog(glGame, "app wall");
					
               return;
            }
            }
        }
    }

    /**
     * Starts the share chooser; the share prompt of the main menu starts it too.
     */
    static void share(GLGame glGame) {
        Log.v(null, "new thread");
        // A plain-text send carrying a subject and the store link; createChooser lets the user
        // pick the app that sends it.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Playing Impossiballz for Android");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ixlato.imposiball");
        sendIntent.putExtra(Intent.EXTRA_STREAM, R.drawable.icon);
        glGame.startActivity(Intent.createChooser(sendIntent, "I am playing Impossiballz on Android"));
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

  
        batcher.beginBatch(Assets.upgrade);
        batcher.drawSprite(15 / 2f, 10 / 2f, 15, 10, Assets.upgradeRegion);
        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
       
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
		FlurryAgent.onEndSession(glGame);

    }
}
