/*
 * The game's building blocks are checked directly here: RecordStoreManager against the emulator's
 * in-memory record store, the strictly-higher rule of saveBestScore, menu hit testing on a live
 * MenuCanvas, and nearest-pixel image scaling. Phone.start still runs first, because the record
 * store, the images and the menu need the running emulator and game.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallavex.GallaVex;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on, in a JVM of their own so their records meet no game's. */
public class RulesTest {
    GallaVex game;

    @Before
    public void start() throws Exception {
        game = Phone.start();
    }

    @Test
    public void recordStoreAppendsReplacesAndReadsBack() throws Exception {
        RecordStoreManager store = new RecordStoreManager();
        // The store is opened without creating it, so it must already exist; its next record ID is
        // the ID the append below will get.
        int id = RecordStore.openRecordStore("prit ka mohannnnnnnnn", false).getNextRecordID();
        store.appendRecord("Player", "41");
        assertEquals("Player", store.readRecord(id).label);
        assertEquals(41, store.readRecord(id).posX);
        store.replaceRecord("prit", "57", id);
        assertEquals(57, store.readRecord(id).posX);
        // An ID with no record gives a LevelInfo with a null label and posX 0 rather than an
        // error.
        LevelInfo missing = store.readRecord(id + 100);
        assertNull(missing.label);
        assertEquals(0, missing.posX);
    }

    @Test
    public void bestScoreIsWrittenOnlyWhenStrictlyHigher() {
        new RecordStoreManager(); // with the game's own, record 2 now exists
        // Five above the stored best, so the first save must write it.
        int best = game.scoreStore.readRecord(2).posX + 5;
        game.saveBestScore(best);
        assertEquals(best, game.scoreStore.readRecord(2).posX);
        // The "mark" label shows any later overwrite: with a stored 10, best is 15 and is written,
        // then saves of 15 (equal) and 14 (lower) must both leave it.
        game.scoreStore.replaceRecord("mark", Integer.toString(best), 2);
        game.saveBestScore(best);
        game.saveBestScore(best - 1);
        assertEquals("mark", game.scoreStore.readRecord(2).label);
    }

    @Test
    public void menuTapsMissOnTheEdgeAndOnlyTheFirstCounts() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        Sprite about = menu.aboutSprites[0];
        // A tap on the About sprite's left edge is a miss and leaves selected at 0.
        menu.pointerReleased(about.getX(), about.getY() + 10);
        assertEquals(0, menu.selected);
        menu.pointerReleased(about.getX() + 10, about.getY() + 10);
        // A tap on Score after About has been picked is ignored, so selected stays 5.
        menu.pointerReleased(55, 210);
        assertEquals(5, menu.selected);
        Phone.await(AboutCanvas.class).pointerReleased(20, 290);
        Phone.await(MenuCanvas.class, menu);
    }

    @Test
    public void scaledImageSamplesTheNearestPixels() {
        int[] source = {1, 2, 3, 4, 5, 6, 7, 8};
        // The 4x2 source becomes 2 wide and 4 tall.
        Image scaled = game.createScaledImage(Image.createRGBImage(source, 4, 2, false), 2, 4);
        int[] out = new int[8];
        scaled.getRGB(out, 0, 2, 0, 0, 2, 4);
        for (int i = 0; i < out.length; i++)
            out[i] &= 0xffffff;
        // The result matches source index = target index × source size ÷ target size: columns 0
        // and 1 take source x 0 and 2, and rows 0 to 3 take source y 0, 0, 1 and 1, which gives 1,
        // 3 / 1, 3 / 5, 7 / 5, 7.
        assertArrayEquals(new int[] {1, 3, 1, 3, 5, 7, 5, 7}, out);
    }
}
