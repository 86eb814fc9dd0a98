/*
 * Launcher activity that starts on the main menu and prepares shared state whenever a GL surface
 * is created. The first surface loads the saved settings, the assets and the level lines; every
 * later surface only reloads the assets into the new context. It also builds dialogs 1 and 2,
 * whose Yes buttons set a flag in Settings and save it at once, so the answer survives a restart.
 */
package com.ixlato.imposiball;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.ixlato.framework.Screen;
import com.ixlato.framework.impl.GLGame;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity. The first GL surface loads the settings, the assets and the level data;
 * a later one reloads the textures lost with the old context.
 */
public class MainActivity extends GLGame {
    /**
     * An instance field, so each new activity instance loads everything again on its first
     * surface.
     */
    boolean firstTimeCreate = true;

    @Override
    public Screen getStartScreen() {
        return new MainMenuScreen(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if (firstTimeCreate) {
            Settings.load(getFileIO());
            Assets.load(this);
            try {
                // An IOException is rethrown unchecked, so startup fails here and does not go on
                // with no level lines for later lookups.
                Level.load(getResources().openRawResource(R.raw.level));
            } catch (IOException e) {
                throw new RuntimeException("Couldn't read the level data", e);
            }
            // Cleared only after all three loads return, so a failed load leaves the next surface
            // on the full-load path.
            firstTimeCreate = false;
        } else {
            // A later surface has a new GL context without the old textures; this restores them
            // without rereading settings or levels.
            Assets.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    /**
     * Dialog 1 asks the player to share the game, dialog 2 to rate it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (id == 1) {
            builder.setMessage("Enjoying the game? Share it with your friends to unlock 25 more levels.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            UpgradeScreen.share(MainActivity.this);
                            // The flag is set and saved after the share call returns, so the saved
                            // file holds it even if the game is closed right after.
                            Settings.shared = true;
                            Settings.save(getFileIO());
                        }
                    });
        } else if (id == 2) {
            builder.setMessage(R.string.stars)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the game's store page through a VIEW intent, then records that
                            // the player rated.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.ixlato.imposiball")));
                            Settings.rated = true;
                            Settings.save(getFileIO());
                        }
                    });
        } else {
            // Any other id falls back to the platform's default handling.
            return super.onCreateDialog(id);
        }
        // Both prompts share this No button, which only dismisses and leaves the shared and rated
        // flags as they were.
        return builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }
}
