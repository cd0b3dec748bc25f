/*
 * Shows the stored best score over a full-screen background, with a back button that returns to a
 * newly built menu. Each paint reads record 2 again and draws the text into a 200 by 20 image.
 * That image is then drawn rotated 90 degrees near the left edge.
 */
package unnamed;

import com.gallavex.GallaVex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScoreCanvas extends Canvas {
    public GallaVex game;
    RecordStoreManager scores;
    Image background;
    private Sprite[] backButton = new Sprite[1];

    public ScoreCanvas(Display display, GallaVex game) {
        this.game = game;
        setFullScreenMode(true);
        try {
            scores = new RecordStoreManager();
            background = Image.createImage("/image/splesh.png");
            background = game.createScaledImage(background, getWidth(),
    				getHeight());
            backButton[0] = new Sprite(Image.createImage("/image/back.png"));
            backButton[0].setPosition(7, getHeight() - 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
        // The hit box is a fixed 50 by 50 area from the back sprite's top-left corner, edges
        // included.
        if (x >= backButton[0].getX() &&
                x <= backButton[0].getX() + 50 &&
                y >= backButton[0].getY() &&
                y <= backButton[0].getY() + 50) {
            // resetScreens must come first, because showMenu builds a menu only while its menu
            // field is null.
            game.resetScreens();
            game.showMenu();
        }
    }

    protected void paint(Graphics g) {
    	g.setColor(51, 153, 153);
		g.drawImage(background, getWidth() / 2, getHeight() / 2,
				Graphics.VCENTER | Graphics.HCENTER);
        for (int i = 0; i < 1; i++) {
            backButton[i].paint(g);
        }
        g.setColor(0, 0, 0);
        int recordId = 2;
        int bestScore = scores.readRecord(recordId).posX;
        // The text goes into an off-screen image so it can be drawn rotated; the rotated region is
        // 20 wide and 200 tall.
        Image image = Image.createImage(200, 20);
        Graphics textGraphics = image.getGraphics();
        textGraphics.setColor(6, 182, 255);
        textGraphics.fillRect(0, 0, getWidth(), getHeight());
        textGraphics.setColor(216, 0, 1);
        textGraphics.drawString("    Best Score: " + bestScore, 0, 0,
                Graphics.TOP | Graphics.LEFT);
        // The anchor puts the region's right edge at x 65, centred vertically at 55 pixels above
        // the bottom.
        g.drawRegion(image, 0, 0, 200, 20, Sprite.TRANS_ROT90, 65,
                getHeight() - 55, Graphics.VCENTER | Graphics.RIGHT);
    }
}
