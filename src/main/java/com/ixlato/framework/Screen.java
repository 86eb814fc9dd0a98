/*
 * Base for a game screen: subclasses implement per-frame update and present, lifecycle calls, and
 * reach services through the stored Game.
 */
package com.ixlato.framework;

public abstract class Screen {
    protected final Game game;
    
    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();
}
