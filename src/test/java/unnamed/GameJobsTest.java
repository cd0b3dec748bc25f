/*
 * Every test shares one game MIDlet, since Phone.start launches the emulator only on the first
 * call in the JVM and returns the same game after that. Tests call each screen's pointer handlers
 * directly with tap coordinates and then wait with Phone.await or Phone.until, which poll for up
 * to ten seconds. They read the game's private state by reflection through Phone.field. Settings
 * and records carry over from one test to the next, so tests that change them put them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallavex.GallaVex;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;

/**
 * Each job as a player does it, through the game the MIDlet builds. Every test starts and ends on
 * a menu. Taps use the 240x320 layout: Play (120, 200), Score (45, 180), Info (72, 230), About
 * (95, 180), sound on icon (5, 180) and off icon (5, 215); the back buttons sit near the bottom.
 */
public class GameJobsTest {
    /**
     * The same MIDlet in every test, so its sound setting and best score carry over between tests.
     */
    GallaVex game;

    @Before
    public void start() throws Exception {
        game = Phone.start();
    }

    /** A failed test may leave another screen up: the next test still starts on a menu. */
    @After
    public void backToMenu() {
        // Nothing is done when a menu is already current, so the menu a passing test returned to
        // is kept.
        if (!(game.display.getCurrent() instanceof MenuCanvas)) {
            game.resetScreens();
            game.showMenu();
        }
    }

    @Test
    public void startShowsLogoThenSplashThenMenu() {
        // Phone.shown is filled only during the first start and drops repeats of the same class,
        // so this holds whichever test runs first.
        assertEquals(Arrays.asList(LogoCanvas.class, SplashCanvas.class, MenuCanvas.class), Phone.shown);
    }

    @Test
    public void logoShownAgainAfterAnInterruptionPaintsAndHandsOn() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        // A second logo over the running menu; the Form in between stands for an interruption such
        // as a call.
        LogoCanvas logo = new LogoCanvas(game.display, game);
        game.display.setCurrent(logo);
        // setCurrent may take effect later, so each switch is awaited before the next step.
        Phone.await(LogoCanvas.class);
        game.display.setCurrent(new Form("Call"));
        Phone.await(Form.class);
        game.display.setCurrent(logo);
        Phone.await(LogoCanvas.class);
        // Painting the logo by hand into an offscreen 240x320 image must be enough to move on to a
        // menu other than the earlier one.
        logo.paint(Image.createImage(240, 320).getGraphics());
        Phone.await(MenuCanvas.class, menu);
    }

    @Test
    public void playEndsInACrashKeepsTheScoreAsBestAndGoesBackToMenu() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(130, 230);
        GameScreen play = Phone.await(GameScreen.class);
        // The game must first hold a background player, so the null check at the end shows the
        // player was let go after the crash.
        Phone.until(() -> Phone.field(game, "bgPlayer") != null);
        // With no input the run ends by itself, in a crash.
        Phone.until(() -> (Boolean) Phone.field(play, "gameOver"));
        assertTrue((Boolean) Phone.field(play, "crashed"));
        // The best score lives in posX of record 2.
        assertEquals(Phone.field(play, "score"), game.scoreStore.readRecord(2).posX);
        assertNull(Phone.field(game, "bgPlayer"));
        // This tap on the game-over screen leads back to a new menu.
        play.pointerReleased(80, 180);
        Phone.await(MenuCanvas.class, menu);
    }

    /** The natural crash into the left wall comes at x 45; this one comes far from both walls. */
    @Test
    public void theThirdStoneEndsTheRunToo() throws Exception {
        Phone.await(MenuCanvas.class).pointerReleased(130, 230);
        GameScreen play = Phone.await(GameScreen.class);
        Sprite chopper = (Sprite) Phone.field(play, "chopper");
        // The stone's centre goes 20 pixels left of and 8 below the chopper's corner, together
        // with stage 5.
        play.stoneCX = chopper.getX() - 20;
        play.stoneCY = chopper.getY() + 8;
        play.stage = 5;
        Phone.until(() -> (Boolean) Phone.field(play, "crashed"));
        // An explosion at x above 50 cannot be the left-wall crash at 45.
        assertTrue(((Sprite[]) Phone.field(play, "explosions"))[0].getX() > 50);
    }

    @Test
    public void holdingSteersRightAndLettingGoDriftsLeft() throws Exception {
        Phone.await(MenuCanvas.class).pointerReleased(130, 230);
        GameScreen play = Phone.await(GameScreen.class);
        Sprite chopper = (Sprite) Phone.field(play, "chopper");
        // Waiting until x is at most 120 leaves room to move at least 10 pixels right.
        Phone.until(() -> chopper.getX() <= 120);
        play.pointerPressed(120, 150);
        int pressedAt = chopper.getX();
        Phone.until(() -> chopper.getX() >= pressedAt + 10);
        play.pointerReleased(120, 150);
        int releasedAt = chopper.getX();
        Phone.until(() -> chopper.getX() <= releasedAt - 10);
        // (215, 300) is the back button during play.
        play.pointerReleased(215, 300);
        Phone.await(MenuCanvas.class);
    }

    @Test
    public void backDuringPlayStopsTheRunAndReturnsToANewMenu() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(130, 230);
        GameScreen play = Phone.await(GameScreen.class);
        play.pointerReleased(215, 300);
        Phone.await(MenuCanvas.class, menu);
        // Back must also let the game thread finish.
        Phone.until(() -> !((Thread) Phone.field(play, "gameThread")).isAlive());
        // gameOver stays false, so leaving is not counted as a crash.
        assertFalse((Boolean) Phone.field(play, "gameOver"));
    }

    @Test
    public void scoreScreenReadsTheBestScoreTheGameKeeps() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(55, 210);
        ScoreCanvas score = Phone.await(ScoreCanvas.class);
        // saveBestScore writes only a higher score, so the best is at least 1 afterwards whatever
        // was stored before.
        game.saveBestScore(1);
        int best = game.scoreStore.readRecord(2).posX;
        assertTrue(best >= 1);
        // The score screen has its own store object, but both read the emulator's shared in-memory
        // record store.
        assertEquals(best, score.scores.readRecord(2).posX);
        score.pointerReleased(15, 300);
        Phone.await(MenuCanvas.class, menu);
    }

    @Test
    public void infoRequestsThePrivacyPolicyAndGoesBack() throws Exception {
        // The listener may run on another thread, hence a synchronized Vector; it keeps the text
        // of each message the emulator reports.
        List<String> messages = new Vector<String>();
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(80, 260);
        InfoScreen info = Phone.await(InfoScreen.class);
        // A tap on the policy link makes the emulator report the requested address as a message.
        info.pointerReleased(27, 70);
        Phone.until(() -> !messages.isEmpty());
        assertTrue(messages.get(0).endsWith("http://games.example/res/privacy-policy.txt"));
        info.pointerReleased(25, 290);
        Phone.await(MenuCanvas.class, menu);
    }

    @Test
    public void backFromInfoEndsItsLoop() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(80, 260);
        Phone.await(InfoScreen.class).pointerReleased(25, 290);
        Phone.await(MenuCanvas.class, menu);
        // The screen's loop has ended once no thread's stack still shows InfoScreen.run.
        Phone.until(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.toString(stack).contains("InfoScreen.run")));
    }

    @Test
    public void aboutOpensAndGoesBack() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        menu.pointerReleased(105, 210);
        Phone.await(AboutCanvas.class).pointerReleased(20, 290);
        Phone.await(MenuCanvas.class, menu);
    }

    @Test
    public void soundIconsSwitchSoundAndAGameWithoutSoundPlaysNothing() throws Exception {
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        // The sound-off icon.
        menu.pointerReleased(15, 190);
        assertFalse(game.soundEnabled);
        menu.pointerReleased(130, 230);
        GameScreen play = Phone.await(GameScreen.class);
        // A score above 3 means the run has gone on long enough to show that no player is started.
        Phone.until(() -> (Integer) Phone.field(play, "score") > 3);
        assertNull(Phone.field(game, "bgPlayer"));
        play.pointerReleased(215, 300);
        // The sound-on icon puts sound back for the tests after this one.
        Phone.await(MenuCanvas.class, menu).pointerReleased(15, 225);
        assertTrue(game.soundEnabled);
    }
}
