/*
 * Acts as the application entry point and owns the shared Display: the constructor puts the logo
 * screen up, and the show methods build each other screen on demand. Each screen is cached in a
 * field, and its show method acts only while that field is null. Callers must therefore run
 * resetScreens before a screen can be shown afresh, as the menu and score screens do. The
 * soundEnabled flag gates playSound, and the two Player fields persist between calls until
 * stopSound releases them. The two scaling helpers turn images into full-screen backgrounds for
 * the screens.
 */
package com.gallavex;

import java.io.DataInputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutCanvas;
import unnamed.GameScreen;
import unnamed.InfoScreen;
import unnamed.LogoCanvas;
import unnamed.MenuCanvas;
import unnamed.RecordStoreManager;
import unnamed.ScoreCanvas;
import unnamed.SplashCanvas;

public class GallaVex extends MIDlet implements CommandListener {
	public LogoCanvas logoCanvas;
	public SplashCanvas splashCanvas;
	private MenuCanvas menuCanvas;
	private GameScreen gameCanvas;
	public AboutCanvas aboutCanvas;
	public ScoreCanvas scoreCanvas;
	public boolean soundEnabled = true;
	public InfoScreen infoCanvas;
	public RecordStoreManager scoreStore;
	public Display display;
	protected Player bgPlayer;
	protected Player crashPlayer;
	String privacyPolicyUrl = "http://games.example/res/privacy-policy.txt";
	private Form linkForm;

	/**
	 * The logo screen becomes current here, at construction, because startApp does nothing. If any
	 * step throws, the steps after it are skipped.
	 */
	public GallaVex() {
		try {
			scoreStore = new RecordStoreManager();
			display = Display.getDisplay(this);
			logoCanvas = new LogoCanvas(display, this);
			logoCanvas.setFullScreenMode(true);
			display.setCurrent(logoCanvas);
		} catch (Exception e) {
		}
	}

	public void startApp() {
	}

	/**
	 * destroyApp has an empty body, so this amounts to notifying the platform that the MIDlet has
	 * ended.
	 */
	public void exitGame() {
		destroyApp(false);
		notifyDestroyed();
	}

	/**
	 * A second call while aboutCanvas is still set does nothing, not even setCurrent.
	 */
	public void showAbout() {
		if (aboutCanvas == null) {
			aboutCanvas = new AboutCanvas(display, this);
			display.setCurrent(aboutCanvas);
		}
	}

	public void showScore() {
		if (scoreCanvas == null) {
			scoreCanvas = new ScoreCanvas(display, this);
			display.setCurrent(scoreCanvas);
		}
	}

	/**
	 * Record 2's posX is treated as the stored best, and it is replaced only when the new score is
	 * strictly greater. With 120 stored, 150 replaces it, while 120 leaves it unchanged.
	 */
	public void saveBestScore(int bestScore) {
		String strScore = Integer.toString(bestScore);
		int recordId = 2;
		int oldScore = scoreStore.readRecord(recordId).posX;
		if (oldScore < bestScore)
			scoreStore.replaceRecord("prit", strScore, recordId);
	}

	public void showInfo() {
		if (infoCanvas == null) {
			infoCanvas = new InfoScreen(display, this);
			display.setCurrent(infoCanvas);
		}
	}

	/**
	 * platformRequest hands the URL to the device; a ConnectionNotFoundException is caught and
	 * nothing further happens.
	 */
	public void openPrivacyLink() {
		linkForm = new Form("HyperLink");
		linkForm.append(privacyPolicyUrl);
		try {
			platformRequest(privacyPolicyUrl);
		} catch (ConnectionNotFoundException e) {

		}
	}

	public void showMenu() {
		if (menuCanvas == null) {
			display = Display.getDisplay(this);
			menuCanvas = new MenuCanvas(display, this);
			display.setCurrent(menuCanvas);
			// The paint thread starts only after the menu is current, since its loop draws
			// straight to the screen.
			menuCanvas.startLoop();
		}
	}

	public void showSplash() {
		if (splashCanvas == null) {
			splashCanvas = new SplashCanvas(display, this);
			display.setCurrent(splashCanvas);
		}
		// start runs on every call, even when the screen already existed and is not made current
		// again.
		splashCanvas.start();
	}

	public void setSoundEnabled(boolean b) {
		soundEnabled = b;
	}

	/**
	 * Only the references are cleared; threads or timers belonging to the old screens are not
	 * touched here.
	 */
	public void resetScreens() {
		logoCanvas = null;
		splashCanvas = null;
		menuCanvas = null;
		gameCanvas = null;
		infoCanvas = null;
		aboutCanvas = null;
		scoreCanvas = null;
	}

	public void showGame() {
		if (gameCanvas == null) {
			display = Display.getDisplay(this);
			// Unlike the other screens, no setCurrent call happens here; the new screen's show is
			// called instead.
			gameCanvas = new GameScreen(display, this);
			gameCanvas.show();
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean arg0) {
	}

	public void commandAction(Command comm, Displayable disp) {
		// Only EXIT-type commands are handled; every other command is ignored.
		if (comm.getCommandType() == Command.EXIT) {
			destroyApp(true);
			notifyDestroyed();
			return;
		}
	}

	/**
	 * Id 1 loops the background track and id 2 plays the crash sound; any other id, or
	 * soundEnabled false, does nothing. The crash player starts only in the call that creates it,
	 * so a second play needs stopSound(2) in between to clear the field.
	 */
	public void playSound(int id) {
		try {

			if (soundEnabled) {
				switch (id) {
				case 1:
					if (bgPlayer == null) {
						bgPlayer = Manager.createPlayer(
								new DataInputStream(this.getClass().getResourceAsStream(
										"/sound/race_sound.mp3")),
								"audio/mpeg");

					}
					// This check stops repeated calls from restarting a background track that is
					// already playing.
					if (bgPlayer.getState() != Player.STARTED) {
						bgPlayer.setLoopCount(-1);
						bgPlayer.prefetch();
						bgPlayer.realize();
						bgPlayer.start();
					}
					System.out.println(" play bg sound ");
					break;
				case 2:
					if (crashPlayer == null) {
						crashPlayer = Manager.createPlayer(
								new DataInputStream(this.getClass().getResourceAsStream(
										"/sound/Car Crash.mp3")),
								"audio/mpeg");
						crashPlayer.setLoopCount(1);
						crashPlayer.prefetch();
						crashPlayer.realize();
						crashPlayer.start();
					}
					System.out.println("play celebrate  sound");
					break;
				}
			}
		} catch (Exception e) {
			System.out.println("play sound ki problem" + e);
		}
	}

	/**
	 * After stop, deallocate and close, the field is nulled, so the next playSound builds a fresh
	 * player.
	 */
	public void stopSound(int id) {
		try {
			switch (id) {
			case 1:
				if (bgPlayer != null) {
					bgPlayer.stop();

					bgPlayer.deallocate();
					bgPlayer.close();
					bgPlayer = null;
					System.out.println("stop bg sound ");
					System.gc();
				}
				break;
			case 2:
				if (crashPlayer != null) {
					crashPlayer.stop();
					crashPlayer.deallocate();
					crashPlayer.close();
					crashPlayer = null;
					System.out.println("stop collide sound ");
					System.gc();
				}
				break;
			}
		} catch (Exception e) {
			System.out.println("sound stop ki problem");
		}
	}

	 // Nearest-neighbour scaling of the image to dim_x by dim_y.
	 public Sprite createScaledSprite(Image img, int dim_x, int dim_y) {
	        // Output pixel (x, y) copies source pixel (x*width/dim_x, y*height/dim_y). For example,
	        // a 100-wide image scaled to 50 takes every second column. A zero dim_x or dim_y makes
	        // createRGBImage throw.
	        int width = img.getWidth();
	        int height = img.getHeight();

	        int[] in = new int[width * height];
	        img.getRGB(in, 0, width, 0, 0, width, height);
	        int[] out = new int[dim_x * dim_y];

	        for (int output_y = 0; output_y < dim_y; output_y++) {
	            int integral_output_y = output_y * dim_x;
	            // Dividing before multiplying by width keeps a whole source row. With height 200
	            // scaled to 100, output row 10 reads source row 20, at offset 20*width.
	            int input_y = (output_y * height) / dim_y * width;
	            for (int output_x = 0; output_x < dim_x; output_x++) {
	                out[integral_output_y + output_x]
	                        = in[input_y + ((output_x * width) / dim_x)];
	            }
	        }


	        // processAlpha true keeps the source's transparent pixels.
	        return new Sprite(Image.createRGBImage(out, dim_x, dim_y, true));
	    }

	    // Nearest-neighbour scaling of the image to dim_x by dim_y.
	    public Image createScaledImage(Image img, int dim_x, int dim_y) {
	        // This uses the same pixel mapping as createScaledSprite but returns the bare Image.
	        int width = img.getWidth();
	        int height = img.getHeight();

	        int[] in = new int[width * height];
	        img.getRGB(in, 0, width, 0, 0, width, height);
	        int[] out = new int[dim_x * dim_y];

	        for (int output_y = 0; output_y < dim_y; output_y++) {
	            int integral_output_y = output_y * dim_x;
	            int input_y = (output_y * height) / dim_y * width;
	            for (int output_x = 0; output_x < dim_x; output_x++) {
	                out[integral_output_y + output_x]
	                        = in[input_y + ((output_x * width) / dim_x)];
	            }
	        }

	        return Image.createRGBImage(out, dim_x, dim_y, true);
	    }

	 
}
