package com.Leadbolt;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Leadbolt ad SDK's controller, which is not rebuilt here: it shows no ads and
 * calls out to no server, it only logs what it was asked under the tag "AdController".
 */
public class AdController {
    static final String TAG = "AdController";
    final String sectionId;

    public AdController(Context context, String sectionId) {
        this.sectionId = sectionId;
        Log.i(TAG, "created for section " + sectionId);
    }

    public void loadNotification() {
        Log.i(TAG, "loadNotification " + sectionId);
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + sectionId);
    }

    public void hideAd() {
        Log.i(TAG, "hideAd " + sectionId);
    }
}
