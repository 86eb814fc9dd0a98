/*
 * Creates music tracks and sound effects from file names.
 */
package com.ixlato.framework;

public interface Audio {
    public Music newMusic(String filename);

    public Sound newSound(String filename);
}
