package com.ixlato.framework.impl;

import com.ixlato.framework.Game;
import com.ixlato.framework.Screen;

/**
 * Base class for screens of a GLGame; the cast throws ClassCastException for any other Game.
 */
public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;
    protected final GLGame glGame;

    public GLScreen(Game game) {
        super(game);
        glGame = (GLGame) game;
        glGraphics = glGame.getGLGraphics();
    }
}
