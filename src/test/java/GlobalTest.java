/*
 * Runs the game against a local HTTP scorecard server that ScoreServer starts on a port the system
 * picks, or against a port with nothing listening. Each test first names and stores a top score
 * through TopScore. It then drives the soft keys and fire from Intro's "wannacompete" page. It
 * checks what SubmitGlobal and GetGlobal leave in text and next, and which Intro page a key or tap
 * opens. After each test the emulator stops, and so does the server if one was started.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import javax.microedition.lcdui.Command;

import org.junit.After;
import org.junit.Test;

/**
 * Submitting a top score to the global scorecard and fetching it back (jobs 18 and 19), through
 * the server stand-in on a free port of this machine, reached through the JAD setting.
 */
public class GlobalTest
{
    ScoreServer server;
    FeetandFalling midlet;

    /**
     * Starts the game with a JAD whose Scorecard-URL names the port, and names a top score as
     * TopScore does at the end of a game.
     */
    void startAndName(int port) throws Exception
    {
        // The JAD goes to a temp file so that Scorecard-URL can carry the port chosen at run time;
        // MIDlet-1 names FeetandFalling as the class to start.
        File jad = File.createTempFile("scorecard", ".jad");
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: Game, /logo.png, FeetandFalling\nScorecard-URL: http://localhost:" + port + "/scores\n");
        out.close();
        midlet = Emulator.start(jad.getPath(), "memory");
        // The score is set before TopScore is built because its constructor puts the score into
        // the title, and commandAction reads it again to place the row.
        midlet.game.score = 1234;
        midlet.topscore = new TopScore(midlet);
        midlet.topscore.setString("Zed");
        midlet.display.setCurrent(midlet.topscore);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.topscore);
        // OK goes through the emulator's display, as a real press would, so commandAction runs on
        // the emulator's side and opens Intro.
        Emulator.display().commandAction(new Command("OK", Command.OK, 1), midlet.topscore);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("wannacompete", midlet.intro.Menupage);
    }

    @After
    public void stop()
    {
        // The emulator stops first; server stays null in the unreachable-server test, so it is
        // only stopped when a test started one.
        Emulator.stop();
        if (server != null)
        {
            server.server.stop(0);
        }
    }

    @Test
    public void submitsTheScoreThenShowsTheGlobalScorecard() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = ScoreServer.start(0);
        startAndName(server.server.getAddress().getPort());
        Emulator.key(-6);
        // The reference is taken right after the key; request sets next only once the answer or
        // the failure is in, so polling next waits for the whole exchange.
        SubmitGlobal submit = midlet.submitglobal;
        Emulator.waitFor(() -> submit.next != null);
        assertEquals("Zed", server.names.get(0));
        assertEquals(1234, (int) server.scores.get(0));
        assertTrue(submit.text, submit.text.contains("ranks 1 of 1"));
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("HOF", midlet.intro.Menupage);
        Emulator.key(-6);
        GetGlobal get = midlet.getglobal;
        Emulator.waitFor(() -> get.next != null);
        // GET sends no body, and the whole answer becomes text: here the one row just submitted.
        assertEquals("1. Zed  1234", get.text);
        Emulator.tap(300, 200);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("menu", midlet.intro.Menupage);
    }

    @Test
    public void noReturnsToTheMenuWithoutSubmitting() throws Exception
    {
        server = ScoreServer.start(0);
        startAndName(server.server.getAddress().getPort());
        // The right soft key must return to the menu at once, and the server must have received no
        // name.
        Emulator.key(-7);
        assertEquals("menu", midlet.intro.Menupage);
        assertTrue(server.names.isEmpty());
    }

    @Test
    public void anUnreachableServerIsSaidAndLeadsToTheMenu() throws Exception
    {
        // Binding port 0 and closing it again yields a port with nothing listening, so
        // Connector.open or the read fails and request takes its catch branch.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        startAndName(closed.getLocalPort());
        Emulator.key(-6);
        SubmitGlobal submit = midlet.submitglobal;
        Emulator.waitFor(() -> submit.next != null);
        assertTrue(submit.text.contains("can't be reached"));
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("menu", midlet.intro.Menupage);
    }
}
