/*
 * Sound effect played at a given volume and released with dispose.
 */
package com.ixlato.framework;

public interface Sound {
    public void play(float volume);    
    
    public void dispose();
}
