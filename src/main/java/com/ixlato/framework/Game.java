package com.ixlato.framework;

public interface Game {
	
	//These are the instances that will allow us acess to classes and broken out interfaces
	public Input getInput();
	/**
	 * Accessors for the platform services that screens draw, read input and play sound through.
	 */
	public FileIO getFileIO();
	public Graphics getGraphics();
	public Audio getAudio();
	
	//Screen class to control flow of game program.  For example "Start, Press 'Start' Level Choices Display Level".
	//Each screen represents events or steps in the current game.
	public void setScreen(Screen screen);
	/**
	 * Current screen is the one in use; start screen is the first to show.
	 */
	public Screen getCurrentScreen();
	public Screen getStartScreen();
}
