/*
 * Shows a static about page: a background and an about image, both scaled to the canvas size and
 * drawn centred, with a back sprite near the lower-left corner. The constructor loads all three
 * once. An IOException is printed, and any image after the failing one stays unset. Releasing a
 * touch on the back sprite calls game.resetScreens and then game.showMenu to leave the page.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public 
class AboutCanvas extends Canvas {
    GallaVex game;
    private Sprite[] backButtons = new Sprite[1];
    Image infoBackground;
    Image aboutScreen;
     
    public AboutCanvas(Display display, GallaVex ChopperPlay) {
        this.game = ChopperPlay; 
        setFullScreenMode(true);
        try { 
        	 infoBackground  = Image.createImage("/image/info back.png");
        	 infoBackground = game.createScaledImage(infoBackground, this.getWidth(), this.getHeight());
	         aboutScreen  = Image.createImage("/image/about screen.png");
	         aboutScreen = game.createScaledImage(aboutScreen, this.getWidth(), this.getHeight());
	         backButtons[0] = new Sprite(Image.createImage("/image/back.png"));
	        // The back sprite's top edge sits 47 pixels above the bottom, so on a 320-pixel-tall
	        // canvas it is placed at (10, 273).
	        backButtons[0].setPosition(10, this.getHeight() - 47);
             }
             catch(IOException e) { 
           	  e.printStackTrace();
             }
    }
      
    protected void pointerPressed(int x, int y) {
    } 
   
    protected void pointerReleased(int x, int y) {
   
       // The hit box is a fixed 50x50 square from the sprite's top-left corner, whatever the size
       // of back.png, and its bounds are inclusive.
       if(x>=backButtons[0].getX()&&x<=backButtons[0].getX()+50&&y>=backButtons[0].getY()&&y<=backButtons[0].getY()+ 50) {
	        game.resetScreens();
	        game.showMenu();
	         }
      }
    /**
     * @param g graphics object passed by the system
     */
      
    protected void paint(Graphics g) {
         g.drawImage(infoBackground, this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
         g.drawImage(aboutScreen,  this.getWidth()/2,  this.getHeight()/2,  Graphics.HCENTER|Graphics.VCENTER);
        for(int i=0; i<1;i++) {
    		backButtons[i].paint(g); 
        }
      }
   }
