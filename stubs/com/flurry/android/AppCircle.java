package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry AppCircle catalog, which is not rebuilt here: it opens nothing, it only
 * logs what it was asked under the tag "AppCircle".
 */
public class AppCircle {
    public void openCatalog(Context context, String hook) {
        Log.i("AppCircle", "openCatalog " + hook);
    }
}
