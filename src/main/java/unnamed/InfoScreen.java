/*
 * Shows the info page: a background and an info image, both scaled and drawn centred, two animated
 * policy sprites and a back sprite. The constructor loads everything and then starts its own loop,
 * which advances the policy frames and paints into the GameCanvas graphics. A release on the back
 * sprite returns to the menu through game.resetScreens and game.showMenu. A release on the policy
 * area calls game.resetScreens and then game.openPrivacyLink.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The loop thread starts in the constructor and repaints every 30 ms. A tap on back or on a policy
 * sprite sets done and stops it.
 */
public class InfoScreen extends GameCanvas implements Runnable {	
    GallaVex game; 
    private Sprite[] backButtons= new Sprite[1];
    Image infoBackground;
    Image infoScreen;
    boolean done;
    Sprite[] policySprites = new Sprite[2];
    
    public InfoScreen(Display display, GallaVex ChopperPlay) {
    	super(true);
        this.game = ChopperPlay; 
         setFullScreenMode(true);
         try { 
        	 infoBackground  = Image.createImage("/image/info back.png");
        	 infoBackground = game.createScaledImage(infoBackground, this.getWidth(), this.getHeight());
	         infoScreen  = Image.createImage("/image/info screen.png");
	         infoScreen = game.createScaledImage(infoScreen, this.getWidth(), this.getHeight());
        	 backButtons[0] = new Sprite(Image.createImage("/image/back.png"));
	         // The back sprite's top edge sits 50 px above the bottom of the canvas.
	         backButtons[0].setPosition(15, this.getHeight() - 50);
             for(int i=0; i<2;i++) {
                 policySprites[i] = new Sprite(Image.createImage("/image/policy.png"), 14, 105);
                 // Both policy sprites sit at (20,20) and advance together, so one draws exactly
                 // over the other.
                 policySprites[i].setPosition(20, 20);
             }
	        }
	        catch(IOException e) { 
	        	e.printStackTrace();
	        }
         new Thread(this).start();
      }
    protected void pointerPressed(int x, int y) {
        
    }
    
    protected void pointerReleased(int x, int y) {
    	if(x>=backButtons[0].getX()&&x<=backButtons[0].getX()+50&&y>=backButtons[0].getY()&&y<=backButtons[0].getY()+ 50) {
	        done = true;
	        game.resetScreens();
	        game.showMenu();
	         }
    	for(int i=0; i<2;i++) {
         // The policy box reaches 10 px left, 40 px right, 20 px up and 110 px down from the
         // sprite's position. For a sprite at (20,20) it accepts x 10..60 and y 0..130. The break
         // stops openPrivacyLink from running twice, since both sprites share the box.
         if(x>=policySprites[i].getX()-10&&x<=policySprites[i].getX()+40&&y>=policySprites[i].getY()-20&&y<=policySprites[i].getY()+110) {
            done = true;
            game.resetScreens();
            game.openPrivacyLink();
            break;
          }
        }
    }
    /**
     * @param g graphics object passed by the system
     */
    public void paint(Graphics g) {
        g.drawImage(infoBackground, this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
        g.drawImage(infoScreen,  this.getWidth()/2,  this.getHeight()/2,  Graphics.HCENTER|Graphics.VCENTER);
        for(int i=0; i<2;i++) {
    		policySprites[i].paint(g); 
	    }
        for(int i=0; i<1;i++) {
    		backButtons[i].paint(g); 
	    }
        // repaint also asks the system for a paint call, so the page is drawn by the platform as
        // well as by the loop.
        this.repaint();
    }

    public void run() {
    	System.out.println("i am in run method");
        Graphics g = getGraphics();
        // done is set only by a tap in pointerReleased, so without one the loop keeps running.
        while (!done) {
            animatePolicy();
            paint(g);
            try { Thread.sleep(30); }
            catch (InterruptedException ie) {}
        }
    }
    private void animatePolicy() {
       for(int i=0; i<2;i++) {
         policySprites[i].nextFrame();
       }
    }
}
