/*
 * Shows a full-screen splash image and then hands over to the menu. start makes the canvas current
 * and starts a thread that paints the sprite and flushes it every 30 ms. showNotify schedules a
 * SplashTask for 3000 ms later, and that task calls finishSplash. finishSplash runs stop, which
 * ends the loop, cancels the timer and calls game.resetScreens, and then calls game.showMenu.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas extends GameCanvas implements Runnable {
    private Timer timer = new Timer();
    private Sprite[] splashSprites = new Sprite[2];
    private Display display;
    private GallaVex game;
    boolean stopped;
    int frame = 0;
    
    
    public SplashCanvas(Display display, GallaVex game) {
    	super(true);
        this.display = display;
        this.game = game; 
        setFullScreenMode(true);
        try {
	     	// The sprite is scaled to the full canvas size. If loading fails, the error is printed
	     	// and splashSprites[0] stays null.
	     	splashSprites[0] = game.createScaledSprite( Image.createImage("/image/splesh.png"), this.getWidth(), this.getHeight());
	       
	        } 
	       catch(IOException e1) {
	        	 System.err.println("our of memory to load Menu Backgroud");
	       }
    }
       
    protected void paintSplash(Graphics g) {
        splashSprites[0].paint(g);
        flushGraphics();
    }
    
   
    void finishSplash() {
        // stop must come first so the loop thread ends and the timer is cancelled before the menu
        // takes the display.
        stop();
        game.showMenu();

    }
    protected void showNotify() {
       timer.schedule(new SplashTask(this), 3000);
    }
    
    public void start() {
        display.setCurrent(this);
         // stopped is cleared before the thread starts, so a canvas that was stopped earlier can
         // run its loop again.
         stopped = false;
        new Thread(this).start();
    }
    
    public void stop() {
        stopped = true;
        timer.cancel();
        game.resetScreens();
    }
    
    public void run() {
        Graphics g = getGraphics();
        while (!stopped) {
             paintSplash(g);
             frame++;
             // frame cycles from 0 to 19 and wraps back to 0 when it reaches 20.
             if(frame== 20) {
                 frame=0;
             }
             try {
                 Thread.sleep(30);
             } catch(InterruptedException ie) {
             }
        }
    }
}
