/*
 * Global store of the textures, sprite regions, animations, font and sounds the game draws or
 * plays. load must run once with the GLGame before any field is read, because every static field
 * stays null until it is assigned there. It builds textures from image files, cuts pixel
 * rectangles out of them and fetches sounds from the game's audio. reload refreshes the six
 * textures, and playSound gates each effect on the sound setting.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.Sound;
import com.ixlato.framework.gl.Animation;
import com.ixlato.framework.gl.Font;
import com.ixlato.framework.gl.Texture;
import com.ixlato.framework.gl.TextureRegion;
import com.ixlato.framework.impl.GLGame;

public class Assets {
	public static Texture background;
	public static TextureRegion backgroundRegion;

	public static Texture items;
	
	public static TextureRegion lgball;
	public static TextureRegion mdball;
	public static TextureRegion smball;
	public static TextureRegion mdhole;
	public static TextureRegion splat;
	public static TextureRegion next;
	public static TextureRegion again;
	public static TextureRegion start;
	public static TextureRegion quit;
	public static TextureRegion back;
	public static TextureRegion lghole;
	public static TextureRegion magnet;
	public static TextureRegion rdhole;
	public static TextureRegion ramp1;
	public static TextureRegion ramp2;
	public static TextureRegion smhole;
	public static TextureRegion pause;
	public static TextureRegion lost;
	public static TextureRegion win;
	public static TextureRegion resume;
	public static TextureRegion settings;
	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	
	public static Font font;
	
	public static Animation alghole;
	public static Animation amdhole;
	public static Animation asmhole;
	
	public static Animation ramp;
	
	public static Texture upgrade;
	public static TextureRegion upgradeRegion;
	
	public static Texture levelmenu;
	public static TextureRegion levelRegion;
	
	public static Texture help;
	public static TextureRegion helpRegion;
	
	public static Texture mainmenu;
	public static TextureRegion mainmenuRegion;
	
	public static Sound ballSound;
	public static Sound clickSound;
	public static Sound fail;
	
	/**
	 * Unlike every other member, this belongs to each instance rather than to the class.
	 */
	public int startLevel;
	
	public static void load(GLGame game) {
		background = new Texture(game, "background.png");
		items = new Texture(game, "items.png");
		help = new Texture(game, "help.png");
		levelmenu = new Texture(game, "levelmenu.png");
		upgrade = new Texture(game, "upgrade.png");
		mainmenu = new Texture(game, "mainmenu.png");
		
		
		// Each full-screen image is the 480 by 320 block at the top-left corner of its texture.
		backgroundRegion = new TextureRegion(background, 0, 0, 480, 320);
		mainmenuRegion = new TextureRegion(mainmenu, 0, 0, 480, 320);
		upgradeRegion = new TextureRegion(upgrade, 0, 0, 480, 320);
		levelRegion = new TextureRegion(levelmenu, 0, 0, 480, 320);
		helpRegion = new TextureRegion(help, 0, 0, 480, 320);
		
		// Sprites sit on a 64-pixel grid in the items atlas, with balls and pieces on the row at y
		// 0 and holes on the row at y 96; mdball, for example, is the second cell at x 64.
		lgball = new TextureRegion(items, 0, 0, 64, 64);
		mdball = new TextureRegion(items, 64, 0, 64, 64);
		smball = new TextureRegion(items, 128, 0, 64, 64);
		lghole = new TextureRegion(items, 0, 96, 64, 64);
		mdhole = new TextureRegion(items, 64, 96, 64, 64);
		smhole = new TextureRegion(items, 128, 96, 64, 64);
		splat = new TextureRegion(items, 192, 0, 64, 64);
		magnet = new TextureRegion(items, 256, 0, 64, 64);
		rdhole = new TextureRegion(items, 320, 0, 64, 64);
		ramp1 = new TextureRegion(items, 384, 0, 64, 64);
		ramp2 = new TextureRegion(items, 448, 0, 64, 64);
		
		
		
		// Buttons and banners fill two rows at y 352 and y 416, packed side by side; resume starts
		// at x 96, right after the 96-wide start.
		start = new TextureRegion(items, 0, 352, 96, 64);
		quit = new TextureRegion(items, 0, 416, 96, 64);
		resume = new TextureRegion(items, 96, 352, 128, 64);
		pause = new TextureRegion(items, 96, 416, 64, 64);
		
		lost = new TextureRegion(items, 224, 352, 128, 64);
		again = new TextureRegion(items, 160, 416, 96, 64);
		win = new TextureRegion(items, 352, 352, 128, 64);
		next = new TextureRegion(items, 256, 416, 96, 64);
		// These four come from the background texture below its 320-pixel screen area, in 32-pixel
		// strips at y 320 and y 352.
		settings = new TextureRegion(background, 0, 320, 128, 32);
		soundOn = new TextureRegion(background, 128, 320, 128, 32);
		soundOff = new TextureRegion(background, 256, 320, 128, 32);
		back = new TextureRegion(background, 0, 352, 96, 32);
	
		// Each hole animation steps down one column from y 160 in 64-pixel increments and holds
		// each frame for 0.05 s; the large hole has three frames and the others two.
		alghole = new Animation(0.05f, new TextureRegion(items, 0, 160, 64, 64),
				new TextureRegion(items, 0, 224, 64, 64), new TextureRegion(items, 0, 288, 64, 64));
		
		amdhole = new Animation(0.05f, new TextureRegion(items, 64, 160, 64, 64),
				new TextureRegion(items, 64, 224, 64, 64));
		
		asmhole = new Animation(0.05f, new TextureRegion(items, 128, 160, 64, 64),
				new TextureRegion(items, 128, 224, 64, 64));
		
		// Ramp reuses the exact ramp1 and ramp2 rectangles and switches between them every 0.1 s.
		ramp = new Animation(0.1f, new TextureRegion(items, 384, 0, 64, 64),
				new TextureRegion(items, 448, 0, 64, 64));

		font = new Font(items, 192, 96, 10, 32, 32);

		ballSound = game.getAudio().newSound("ball.ogg");
		fail = game.getAudio().newSound("buzzer.ogg");
		clickSound = game.getAudio().newSound("click.ogg");
	}

	/**
	 * Calls reload on the existing Texture objects instead of creating new ones, so regions built
	 * by load are not rebuilt; sounds are left as they are.
	 */
	public static void reload() {
		background.reload();
		items.reload();
		mainmenu.reload();
		levelmenu.reload();
		upgrade.reload();
		help.reload();
	}


	/**
	 * Reads Settings.soundEnabled on every call, so toggling it takes effect at once; sounds
	 * always play at volume 1.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled)
			sound.play(1);
	}
}
