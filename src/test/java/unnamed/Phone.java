package unnamed;

import com.gallavex.GallaVex;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless mode, with the shared
 * in-memory record store, and waits on the screens it shows.
 */
final class Phone {
    static GallaVex game;
    /** The screen classes shown while the MIDlet started, in order, up to the menu. */
    static final List<Class<?>> shown = new ArrayList<Class<?>>();

    static synchronized GallaVex start() throws Exception {
        if (game == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--resizableDevice", "240", "320", "com.gallavex.GallaVex"});
            game = (GallaVex) MIDletBridge.getCurrentMIDlet();
            until(() -> {
                Displayable current = game.display.getCurrent();
                if (current != null && (shown.isEmpty() || shown.get(shown.size() - 1) != current.getClass()))
                    shown.add(current.getClass());
                return current instanceof MenuCanvas;
            });
        }
        return game;
    }

    /** Waits for a screen of the given type other than notThis, and returns it. */
    static <T> T await(Class<T> type, Object notThis) throws Exception {
        until(() -> type.isInstance(game.display.getCurrent()) && game.display.getCurrent() != notThis);
        return type.cast(game.display.getCurrent());
    }

    static <T> T await(Class<T> type) throws Exception {
        return await(type, null);
    }

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    /** Reads a private field that the game keeps to itself. */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
