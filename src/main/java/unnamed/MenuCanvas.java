/*
 * Draws the main menu on a dedicated thread, repainting the background, the buttons and the sound
 * icon about every 10 ms while running. Each button has a normal sprite and a highlighted sprite
 * at the same place. A tap released over a button shows its highlight, stores a code in selected
 * and schedules MenuActionTask for 500 ms later. That task calls activateSelected, which stops the
 * loop, cancels the timer, clears the game's screens and asks the game for the target screen.
 * Since selected is never reset, each menu instance acts on only its first button tap.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends GameCanvas implements Runnable {
    /**
     * Index 0 holds the normal image, and index 1 holds the pressed image, hidden until
     * swapButtonSprite runs.
     */
    Sprite[] playSprites = new Sprite[2];
    Sprite[] scoreSprites = new Sprite[2];
    Sprite[] infoSprites = new Sprite[2];
    Sprite[] aboutSprites = new Sprite[2];
    Sprite[] crossSprites = new Sprite[2];
    Thread thread;
    Timer timer;
    int height = this.getHeight();
    private Sprite[] soundSprites = new Sprite[2];
    /**
     * These copy game.soundEnabled each frame and decide which sound icon the next frame draws.
     */
    boolean soundOff;
    boolean soundOn;
    Sprite splashSprite;
    boolean running;
    Graphics graphics;
    GallaVex game;
    Display display;
   /**
    * Zero means no choice yet; 1, 2, 4, 5 and 6 are the codes that activateSelected handles.
    */
   int selected = 0;
	private boolean paused;

    public MenuCanvas(Display display, GallaVex game) {
        super(true);
        this.game = game;
        this.display = display;
        setFullScreenMode(true);
        try {
        	splashSprite=game.createScaledSprite(Image.createImage("/image/splesh.png"),getWidth(),getHeight());
			playSprites[0] = new Sprite(Image.createImage("/image/Play.png"));
			playSprites[0].setPosition(120, getHeight() - 120);
			aboutSprites[0]=new Sprite(Image.createImage("/image/about us.png"));
			aboutSprites[0].setPosition(95, getHeight() - 140);
			infoSprites[0] = new Sprite(Image.createImage("/image/Info.png"));
			infoSprites[0].setPosition(72, getHeight() - 90);
			scoreSprites[0] = new Sprite(Image.createImage("/image/Score.png"));
			scoreSprites[0].setPosition(45, getHeight() - 140);
			crossSprites[0] = new Sprite(Image.createImage("/image/cross.png"));
			crossSprites[0].setPosition(0, 0);
			soundSprites[0] = new Sprite(Image.createImage("/image/off.png"));
			// The off icon sits 35 pixels below the score button, and the on icon sits level with
			// it. At height 320 the score button's Y is 180, so the on icon is at (5,180) and the
			// off icon at (5,215).
			soundSprites[0].setPosition(5, scoreSprites[0].getY() + 35);
			soundSprites[0].setVisible(true);
			soundSprites[1] = new Sprite(Image.createImage("/image/on.png"));
			soundSprites[1].setPosition(5, scoreSprites[0].getY());
			soundSprites[1].setVisible(true);
		
			playSprites[1] = new Sprite(Image.createImage("/image/play2.png"));
			playSprites[1].setPosition(120, getHeight() - 120);
			aboutSprites[1]=new Sprite(Image.createImage("/image/about us2.png"));
			aboutSprites[1].setPosition(95, getHeight() - 140);
			infoSprites[1] = new Sprite(Image.createImage("/image/info2.png"));
			infoSprites[1].setPosition(72, getHeight() - 90);
			scoreSprites[1] = new Sprite(Image.createImage("/image/score2.png"));
			scoreSprites[1].setPosition(45, getHeight() - 140);
			crossSprites[1] = new Sprite(Image.createImage("/image/cross.png"));
			crossSprites[1].setPosition(0, 0);
			playSprites[1].setVisible(false);
			aboutSprites[1].setVisible(false);
			infoSprites[1].setVisible(false);
			scoreSprites[1].setVisible(false);
			crossSprites[1].setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showNotify() {


    }
    protected void hideNotify() {
    	 // Clearing running makes run's loop exit after its current frame.
    	 paused = true;
         if (paused )
             running=false;
    }

    public void run() {
    	  // GameCanvas drawing goes to an off-screen buffer that flushGraphics copies to the
    	  // display.
    	  graphics = getGraphics();
          while (running && !paused) {
              paintFrame(graphics);
              try {
                  Thread.sleep(10);
              } catch (InterruptedException e) {
                  e.printStackTrace();
              }
          }
    }

    private void paintFrame(Graphics g) {
    	g.setColor(102, 221, 10);
    	g.fillRect(0, 0, getWidth(), getHeight());
    	splashSprite.paint(g);
    	// Both sprites of each button are painted; Sprite.paint draws nothing for a hidden sprite,
    	// so only the visible state appears.
    	for(int i=0;i<2;i++)
    	{
    	playSprites[i].paint(g);
    	scoreSprites[i].paint(g);
    	infoSprites[i].paint(g);
    	aboutSprites[i].paint(g);
    	crossSprites[i].paint(g);
    	}
    	// The icon follows flags set at the end of the previous frame, so a sound change shows on
    	// the next frame.
    	if (soundOn)
		{
			soundOff = false;
			soundSprites[1].paint(g);
		}
		if (soundOff)
		{
			soundOn = false;
			soundSprites[0].paint(g);
		}
		if (game.soundEnabled)
		{
			soundOn = true;
			soundOff = false;
		}
		if (!game.soundEnabled)
		{
			soundOff = true;
			soundOn = false;
		}
    	flushGraphics();
    }

  protected void pointerPressed(int x, int y) {
  if (paused)
          { paused = false;
              showNotify();   
          }
    	
    }

    protected void pointerReleased(int x, int y) {
        handleButtonTap(playSprites, 1, x, y);
        handleButtonTap(scoreSprites, 2, x, y);
        handleButtonTap(infoSprites, 4, x, y);
        handleButtonTap(aboutSprites, 5, x, y);
        handleButtonTap(crossSprites, 6, x, y);
        // With the off icon at (5,215), a release at x 6 to 29 and y 206 to 239 turns sound on.
        if (x > soundSprites[0].getX() - 10
				&& x < soundSprites[0].getX() + 25
				&& y > soundSprites[0].getY() - 10
				&& y < soundSprites[0].getY() + 25) {
			game.setSoundEnabled(true);
		}
		if (x > soundSprites[1].getX() - 10
				&& x < soundSprites[1].getX() + 25
				&& y > soundSprites[1].getY()
				&& y < soundSprites[1].getY() + 35) {
			game.setSoundEnabled(false);
		}
    }

    public void swapButtonSprite(Sprite[] sprites) {
        sprites[0].setVisible(false);
        sprites[1].setVisible(true);
    }

    
    /**
     * Bounds are strict and use the normal sprite's size. The 500 ms delay lets the highlight show
     * before the screen changes.
     */
    public void handleButtonTap(Sprite[] sprites, int buttonSelected, int x, int y) {
        if (x > sprites[0].getX() && x < sprites[0].getX() + sprites[0].getWidth() &&
                y > sprites[0].getY() && y < sprites[0].getY() + sprites[0].getHeight()) {
            if (selected == 0) {
                swapButtonSprite(sprites);
                selected = buttonSelected;
                // A new Timer is created per accepted tap, and stopLoop later cancels it.
                timer = new Timer();
                timer.schedule(new MenuActionTask(this), 500);
            }
        }
    }

    private void activateSelected() {
        switch (selected) {
            case 1:
                showGame();
                break;
            case 2:
                showScore();
                break;
            case 4:
                showInfo();
                break;
            case 5:
                showAbout();
                break;
            case 6:
                exitGame();
                break;
        }
    }

    private void exitGame() {
        stopLoop();
        game.exitGame();
    }

    /**
     * Also ends the tap's timer and clears this menu's reference in the game, so showMenu builds a
     * new menu next time.
     */
    private void stopLoop() {
        running = false;
        // This requires timer to be non-null; every path here follows a tap that handleButtonTap
        // accepted, which has set it.
        timer.cancel();
        game.resetScreens();
    }

    private void showAbout() {
        stopLoop();
        game.showAbout();
    }

    private void showInfo() {
        stopLoop();
        game.showInfo();
    }

    private void showScore() {
        stopLoop();
        game.showScore();
    }

    private void showGame() {
        stopLoop();
        game.showGame();
    }

    /**
     * The running flag must be set before the thread starts, or run's loop would exit at once.
     */
    public void startLoop() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

	/**
	 * This is called on the Timer's thread, not on the paint thread.
	 */
	static void triggerAction(MenuCanvas menuCanvas) {
		menuCanvas.activateSelected();
		
	}
}
