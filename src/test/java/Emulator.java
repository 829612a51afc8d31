import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game in MicroEmulator's Headless host, the way the README starts it in
 * the window, and drives it with the key codes and taps that the code reads.
 */
public class Emulator
{
    static FeetandFalling midlet;

    static FeetandFalling start(String jad) throws Exception
    {
        Headless.main(new String[] { "--resizableDevice", "640", "360", "--appclassloader", "system",
                "--propertiesjad", jad, "FeetandFalling" });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return MIDletBridge.getCurrentMIDlet() instanceof FeetandFalling; }
        });
        midlet = (FeetandFalling) MIDletBridge.getCurrentMIDlet();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return midlet.intro != null && "menu".equals(midlet.intro.Menupage); }
        });
        return midlet;
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return midlet.display.getCurrent();
    }

    static void key(int code) throws Exception
    {
        display().keyPressed(code);
        display().keyReleased(code);
        Thread.sleep(60);
    }

    static void tap(int x, int y) throws Exception
    {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        Thread.sleep(60);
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
