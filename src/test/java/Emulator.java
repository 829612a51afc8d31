import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game in MicroEmulator's Headless host with the README's settings and
 * drives it through the emulator's own event queue with the key codes and taps the code reads.
 */
public class Emulator
{
    static FeetandFalling midlet;

    static FeetandFalling start(String jad, String rms) throws Exception
    {
        RMS.varlevel = 1;
        Headless.main(new String[] { "--resizableDevice", "640", "360", "--appclassloader", "system",
                "--rms", rms, "--propertiesjad", jad, "FeetandFalling" });
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof FeetandFalling);
        midlet = (FeetandFalling) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> midlet.intro != null && "menu".equals(midlet.intro.Menupage));
        return midlet;
    }

    static FeetandFalling start() throws Exception
    {
        return start("FeetandFalling.jad", "memory");
    }

    static void stop()
    {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Presses are held for two frames, as a person's are, so the game sees the release after them.
     */
    static void key(int code) throws Exception
    {
        display().keyPressed(code);
        Thread.sleep(100);
        display().keyReleased(code);
        Thread.sleep(100);
    }

    static void tap(int x, int y) throws Exception
    {
        display().pointerPressed(x, y);
        Thread.sleep(100);
        display().pointerReleased(x, y);
        Thread.sleep(100);
    }

    /**
     * From the menu through the game intro, level select and preview into play, past the opening
     * camera pan.
     */
    static Game play() throws Exception
    {
        Game game = midlet.game;
        key(-5);
        waitFor(() -> midlet.display.getCurrent() == game);
        if (game.s_formation == 2)
        {
            key(-5);
        }
        key(-5);
        key(-5);
        waitFor(() -> game.s_formation == 0 && game.screen_pan == 0);
        return game;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
