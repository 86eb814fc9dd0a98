/*
 * Maps FileIO onto an Android Context. Reads of packaged assets and of private files return input
 * streams, and writes return an output stream into app-private storage.
 */
package com.ixlato.framework.impl;

import android.content.Context;

import com.ixlato.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets are read from the app's package; files live in the app's private storage.
 */
public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    public InputStream readAsset(String fileName) throws IOException {
        // Assets come from the app package and can only be read.
        return context.getAssets().open(fileName);
    }

    public InputStream readFile(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    public OutputStream writeFile(String fileName) throws IOException {
        // MODE_PRIVATE creates the file, or replaces an existing one, readable only by this app.
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
