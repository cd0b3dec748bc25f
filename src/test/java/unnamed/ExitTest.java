package unnamed;

import com.gallavex.GallaVex;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** In a JVM of its own: the cross ends the MIDlet and the emulator takes over again. */
public class ExitTest {
    @Test
    public void crossEndsTheMidlet() throws Exception {
        GallaVex game = Phone.start();
        Phone.await(MenuCanvas.class).pointerReleased(15, 15);
        Phone.until(() -> MIDletBridge.getCurrentMIDlet() != game);
    }
}
