/*
 * Starts the game afresh in the emulator for each test and steers Intro with key codes and taps.
 * Each test then checks Menupage, mitem and the scroll fields. Before tapping a page's back or yes
 * and no buttons, several tests wait for imgframex to reach 290. Stored data goes through RMS's
 * static arrays, which the top score page fills from the memory record store.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The menu canvas: start, menu, instructions, sound, top score, about and exit (jobs 1-7).
 */
public class MenuTest
{
    FeetandFalling midlet;
    Intro intro;

    @Before
    public void start() throws Exception
    {
        midlet = Emulator.start();
        intro = midlet.intro;
    }

    @After
    public void stop()
    {
        Emulator.stop();
    }

    void waitForPage(String page) throws Exception
    {
        Emulator.waitFor(() -> intro.Menupage.equals(page));
    }

    @Test
    public void startLoadsTheArtAndOpensTheFullScreenMenu() throws Exception
    {
        // At start Intro is current, count is 100, and the full-screen canvas fills the 640 by 360
        // device that Emulator asks for.
        assertSame(intro, midlet.display.getCurrent());
        assertEquals(100, intro.count);
        assertEquals(640, intro.getWidth());
        assertEquals(360, intro.getHeight());
        // The art comes in on a loader thread, so the test waits for it rather than reading it at
        // once.
        Emulator.waitFor(() -> intro.imgsoundoff != null);
        assertNotNull(midlet.game.imgque);

        // frames that come faster than the loader thread: the menu waits for its art
        Intro fresh = new Intro(midlet);
        fresh.setFullScreenMode(true);
        // An Image's Graphics lets paint run on this thread, as fast as the loop calls it, with no
        // display involved.
        Graphics g = Image.createImage(640, 360).getGraphics();
        while (!fresh.Menupage.equals("menu"))
        {
            fresh.paint(g);
        }
        fresh.paint(g);
        assertNotNull(fresh.imgsoundoff);
    }

    @Test
    public void menuKeysWrapFireActsAndTheRightSoftKeyReturns() throws Exception
    {
        // Up from item 0 wraps to item 5, and key 56 moves the other way, wrapping 5 back to 0.
        Emulator.key(-1);
        assertEquals(5, intro.mitem);
        Emulator.key(56);
        assertEquals(0, intro.mitem);
        // Three downs from item 0 reach item 3, whose fire opens the top score page; -7, the right
        // soft key, goes back.
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-5);
        assertEquals("topscore", intro.Menupage);
        Emulator.key(-7);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void aTappedButtonBlinksThenActs() throws Exception
    {
        // A tap selects its button at once, item 4 here, but the page only changes later, after
        // the blink; pointer is clear again by then.
        Emulator.tap(100, 265);
        assertEquals(4, intro.mitem);
        assertEquals("menu", intro.Menupage);
        waitForPage("about");
        assertFalse(intro.pointer);
    }

    @Test
    public void instructionsScrollWhileUpOrDownIsHeldAndBackReturns() throws Exception
    {
        Emulator.key(-2);
        Emulator.key(-5);
        assertEquals("instruction", intro.Menupage);
        Emulator.waitFor(() -> intro.imgframex == 290);
        // Down is held with a bare press so that scrolly keeps falling; after release it must hold
        // still for 200 ms, and key 50 held scrolls back to 0.
        Emulator.display().keyPressed(-2);
        Emulator.waitFor(() -> intro.scrolly <= -10);
        Emulator.display().keyReleased(-2);
        Thread.sleep(100);
        int scrolly = intro.scrolly;
        Thread.sleep(200);
        assertEquals(scrolly, intro.scrolly);
        Emulator.display().keyPressed(50);
        Emulator.waitFor(() -> intro.scrolly == 0);
        Emulator.display().keyReleased(50);
        Emulator.tap(225, 320);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void soundTogglesFromTheMenu() throws Exception
    {
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-5);
        // Fire on item 2 turns sound off and relabels the item. Tapped rows are 50 pixels apart: y
        // 165, 215 and 265 hit items 2, 3 and 4, so the tap here turns sound on again.
        assertEquals("Sound(off)", intro.mmenu[2]);
        assertFalse(midlet.game.sound);
        Emulator.tap(100, 165);
        Emulator.waitFor(() -> midlet.game.sound);
        assertEquals("Sound(on)", intro.mmenu[2]);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void topScorePageShowsTheStoredTable() throws Exception
    {
        String[] names = { "Ann", "Bob", "Cy", "Di", "Ed", null };
        int[] scores = { 50, 40, 30, 20, 10, 0 };
        // savescore writes only the first five rows, so the null sixth name is never stored;
        // opening the page reads the table back into RMS.names and RMS.scores.
        RMS.savescore(names, scores);
        Emulator.tap(100, 215);
        waitForPage("topscore");
        Emulator.waitFor(() -> "Ann".equals(RMS.names[0]) && RMS.scores[4] == 10);
        assertEquals("Di", RMS.names[3]);
        Emulator.waitFor(() -> intro.imgframex == 290);
        Emulator.tap(200, 300);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void aboutCreditsScroll() throws Exception
    {
        Emulator.tap(100, 265);
        waitForPage("about");
        Emulator.waitFor(() -> intro.pany < 200);
        Emulator.tap(200, 300);
        assertEquals("menu", intro.Menupage);
    }

    @Test
    public void exitAsksNoReturnsYesSavesTheLevelAndEnds() throws Exception
    {
        // The tap at 230, 320 is the exit page's no. The bare press at 15, 320 is yes, which must
        // store game.level: resetting varlevel to 1 and reading it back then gives 3.
        midlet.game.level = 3;
        Emulator.key(-1);
        Emulator.key(-5);
        assertEquals("exit", intro.Menupage);
        Emulator.waitFor(() -> intro.imgframex == 290);
        Emulator.tap(230, 320);
        assertEquals("menu", intro.Menupage);
        Emulator.key(-5);
        Emulator.waitFor(() -> intro.imgframex == 290);
        Emulator.display().pointerPressed(15, 320);
        // The wait needs both the MIDlet's run loop stopped and the emulator no longer holding
        // this MIDlet, so the record store is written before it is read.
        Emulator.waitFor(() -> !Emulator.midlet.running
                && org.microemu.MIDletBridge.getCurrentMIDlet() != midlet);
        RMS.varlevel = 1;
        RMS.readlevel();
        assertEquals(3, RMS.varlevel);
    }
}
