/*
 * Shows a logo centred on a canvas for 1.5 seconds before the splash screen. Each showNotify
 * schedules a LogoTask built with this canvas. finish cancels the timer and calls game.showSplash.
 * The logo image is released in hideNotify and loaded again on the next show.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoCanvas extends Canvas {
    private Timer timer = new Timer();
    private Image logoImage;
    GallaVex game;

    public LogoCanvas(Display display, GallaVex ChopperPlay) {
    	 this.game = ChopperPlay;
        try {
            logoImage = Image.createImage("/image/New_logo8.png");
           
        } catch(IOException e) {
            System.out.println("shonotify  " + e);
        }
    }
    
    /**
     * Each show reloads the logo that hideNotify let go, and schedules the next step after 1.5 s.
     */
    protected void showNotify() {
        if (logoImage == null) {
            try {
                logoImage = Image.createImage("/image/New_logo8.png");
            } catch(IOException e) {
                System.out.println("shonotify  " + e);
            }
        }
        // The delay is given in milliseconds, so the task runs 1.5 seconds after the canvas is
        // shown.
        timer.schedule(new LogoTask(this), 1500);
    }
    
    protected void hideNotify() {
        logoImage = null;
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff); 
        g.drawImage(logoImage, getWidth()/2, getHeight()/2,
        	      Graphics.HCENTER|Graphics.VCENTER);
    }
    
   void finish() {
        // A cancelled Timer accepts no more tasks, so once finish has run, a later showNotify
        // cannot schedule on it.
        timer.cancel();
        game.showSplash();
    }
}
