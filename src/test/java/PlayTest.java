/*
 * Each test starts the game afresh and reaches Game's states by fire and soft keys, taps, and
 * direct writes to its fields. It then checks the fields Game keeps: s_formation and selection for
 * the screen, rot and dir for the turn, gc against time for the level's clock, and l_complete,
 * success, score_card and tot_flag for a level's end. Helpers poll inside waitFor because Game
 * moves one step per frame on the MIDlet's repaint thread. RMS.varlevel is set before level select
 * because it bounds which levels can be picked.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The play canvas: game intro, level select, preview, play, pause, submenu, level end and the end
 * of the game (jobs 4 and 8-17), and the rules they rest on.
 */
public class PlayTest
{
    FeetandFalling midlet;
    Game game;

    @Before
    public void start() throws Exception
    {
        midlet = Emulator.start();
        game = midlet.game;
    }

    @After
    public void stop()
    {
        Emulator.stop();
    }

    /**
     * Steers the diver into level 1's slot, re-aiming it each poll, until the level is complete.
     */
    void dockLevel1() throws Exception
    {
        // The waitFor condition rewrites sk_x and sk_y on every poll, 40 and 10 pixels from bfp_x
        // and bfp_y, so the diver stays on target as the formation moves until l_complete is 1.
        game.rot = 11;
        Emulator.waitFor(() -> {
            game.sk_x = game.bfp_x + 40;
            game.sk_y = game.bfp_y + 10;
            return game.l_complete == 1;
        });
    }

    @Test
    public void gameIntroScrollsAndTheSkipTapOpensLevelSelect() throws Exception
    {
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == game);
        // Fire from the menu opens Game with s_formation 2, the scrolling game intro. A drop of
        // more than 10 in Intro's pany shows the scroll, and the tap at 600, 320 skips to level
        // select: s_formation 1 with selection 0.
        assertEquals(2, game.s_formation);
        int pany = midlet.intro.pany;
        Emulator.waitFor(() -> midlet.intro.pany < pany - 10);
        Emulator.tap(600, 320);
        assertEquals(1, game.s_formation);
        assertEquals(0, game.selection);
    }

    @Test
    public void levelSelectWrapsWithinTheReachedLevelsAndLocksTheRest() throws Exception
    {
        // With three levels reached, two downs go from 1 to 3, a third wraps to 1, and up from 1
        // wraps to 3. Level rows are 30 pixels apart, so y 155 hits level 5 and y 65 hits level 2.
        // Only the tap on level 2 is followed into selection 1.
        RMS.varlevel = 3;
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.key(-2);
        Emulator.key(-2);
        assertEquals(3, game.level);
        Emulator.key(-2);
        assertEquals(1, game.level);
        Emulator.key(-1);
        assertEquals(3, game.level);
        Emulator.tap(100, 155);
        assertEquals(5, game.level);
        assertFalse(game.pointer);
        Emulator.tap(100, 65);
        assertEquals(2, game.level);
        Emulator.waitFor(() -> game.selection == 1);
        assertEquals(1, game.s_formation);
    }

    @Test
    public void theHomeTapReturnsFromLevelSelectToTheMenu() throws Exception
    {
        Emulator.key(-5);
        Emulator.key(-5);
        // In level select, the same spot that skipped the intro returns to Intro's menu.
        Emulator.tap(600, 320);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("menu", midlet.intro.Menupage);
    }

    @Test
    public void previewPansLevelFiveAndATapStartsPlay() throws Exception
    {
        // Level 5's preview pans until l_5_pan is below -20. A tap then starts play at s_formation
        // 0, and screen_pan reaching 0 ends the opening pan.
        RMS.varlevel = 5;
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.tap(100, 155);
        Emulator.waitFor(() -> game.selection == 1);
        Emulator.waitFor(() -> game.l_5_pan < -20);
        Emulator.tap(300, 200);
        assertEquals(0, game.s_formation);
        Emulator.waitFor(() -> game.screen_pan == 0);
        assertEquals(5, game.level);
    }

    @Test
    public void playTurnsByKeysAndTouchAndTheAltimeterCountsDown() throws Exception
    {
        Emulator.play();
        // -4 and 54 each raise rot by one, while -3 and a tap at x 590 lower it. The pairs checked
        // fit dir being (rot + 1) / 2: rot 11 gives 6, 10 gives 5, 16 gives 8 and 1 gives 1.
        assertEquals(5, game.dir);
        int altitude = game.altitude;
        Emulator.key(-4);
        Emulator.key(54);
        assertEquals(11, game.rot);
        assertEquals(6, game.dir);
        Emulator.key(-3);
        assertEquals(10, game.rot);
        assertEquals(5, game.dir);
        Emulator.tap(590, 300);
        assertEquals(9, game.rot);
        // Holding a press at x 490 raises pan to 8 and turns rot up one; after release, pan falls
        // back to 2.
        Emulator.display().pointerPressed(490, 300);
        Emulator.waitFor(() -> game.pan == 8);
        assertEquals(10, game.rot);
        Emulator.display().pointerReleased(490, 300);
        Emulator.waitFor(() -> game.pan == 2);
        assertTrue(game.altitude < altitude);
        // The altimeter starts at 20000 and falls in steps of 10, so the remainder is 0.
        assertEquals(0, (20000 - game.altitude) % 10);
    }

    @Test
    public void rotationWrapsBothWays() throws Exception
    {
        Emulator.play();
        // rot runs from 1 to 16: up from 16 wraps to 1 and down from 1 wraps to 16, with dir going
        // from 8 to 1 and back.
        game.rot = 16;
        game.dir = 8;
        Emulator.key(-4);
        assertEquals(1, game.rot);
        assertEquals(1, game.dir);
        Emulator.key(-3);
        assertEquals(16, game.rot);
        assertEquals(8, game.dir);
    }

    @Test
    public void docksOnlyWhenAPointLiesStrictlyInsideTheSlot()
    {
        // chkrect is called with no Graphics. In the third case the two rectangles meet only along
        // x 24, and in the fourth the first lies wholly inside the second; both give false.
        assertTrue(game.chkrect(null, 0, 0, 24, 29, 10, 10, 24, 24));
        assertTrue(game.chkrect(null, 0, 0, 24, 29, -20, -20, 40, 40));
        assertFalse(game.chkrect(null, 0, 0, 24, 29, 24, 0, 24, 24));
        assertFalse(game.chkrect(null, 10, 10, 4, 4, 0, 0, 30, 30));
    }

    @Test
    public void theRightSoftKeyPausesPlay() throws Exception
    {
        Emulator.play();
        // The right soft key pauses. gc holding still for 300 ms, about six frames, shows the
        // clock stopped, and a second press lets it run again.
        Emulator.key(-7);
        assertTrue(game.pause);
        int gc = game.gc;
        Thread.sleep(300);
        assertEquals(gc, game.gc);
        Emulator.key(-7);
        Emulator.waitFor(() -> game.gc > gc);
    }

    @Test
    public void submenuContinuesOrStartsANewGameSavingTheLevel() throws Exception
    {
        Emulator.play();
        // A tap at 600, 50 opens Intro's submenu, and fire there continues the same game. The left
        // soft key opens it again; down and fire then return to level select at level 1, after
        // storing the level reached, 4, in varlevel.
        Emulator.tap(600, 50);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("submenu", midlet.intro.Menupage);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == game);
        game.level = 4;
        Emulator.key(-6);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        Emulator.key(-2);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == game);
        assertEquals(1, game.level);
        assertEquals(4, RMS.varlevel);
        assertEquals(1, game.s_formation);
        assertEquals(0, game.selection);
    }

    @Test
    public void windStartsEvery200PlayFramesAndStopsAtTheEndAndWhenHidden() throws Exception
    {
        List<String> calls = new ArrayList<String>();
        // A Proxy Player logs each method name called on it and returns null, so the test sees
        // start and stop without any sound.
        midlet.cloud = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class },
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        Emulator.play();
        // gc is moved forward to shorten the wait for the wind's start.
        game.gc = 295;
        Emulator.waitFor(() -> calls.contains("start"));
        // Opening the submenu must stop the wind. After fire continues, completing the level must
        // stop it again with no new start.
        Emulator.key(-6);
        Emulator.waitFor(() -> calls.contains("stop"));
        calls.clear();
        Emulator.key(-5);
        dockLevel1();
        Emulator.waitFor(() -> calls.contains("stop"));
        assertFalse(calls.contains("start"));
    }

    @Test
    public void aCompletedLevelScoresTheAltimeterAndFireStartsTheNext() throws Exception
    {
        Emulator.play();
        dockLevel1();
        // The completed level's score, scr[0], is the altitude left at docking, below 20000. score
        // catches up to it over later frames, and fire moves to level 2's preview: s_formation 1
        // with selection 1.
        assertEquals(game.altitude, game.scr[0]);
        assertTrue(game.altitude < 20000);
        Emulator.waitFor(() -> game.score == game.scr[0]);
        Emulator.key(-5);
        assertEquals(2, game.level);
        assertEquals(1, game.s_formation);
        assertEquals(1, game.selection);
    }

    @Test
    public void afterLevelTenTheMedalPageThenTheScoreCardEndTheGame() throws Exception
    {
        // success 2 on level 10 completes it, and tot_flag stays 0 on the medal page. varlevel is
        // lowered to 9 before fire, so its return to 10 shows that opening the score card stored
        // the level. Once tot_flag is 1, fire opens TopScore.
        RMS.varlevel = 10;
        Emulator.play();
        game.level = 10;
        game.success = 2;
        Emulator.waitFor(() -> game.l_complete == 1 && midlet.intro.imgframex == 290);
        assertEquals(0, game.tot_flag);
        RMS.varlevel = 9;
        Emulator.key(-5);
        assertEquals(1, game.score_card);
        assertEquals(10, RMS.varlevel);
        Emulator.waitFor(() -> game.tot_flag == 1);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.topscore);
    }

    /**
     * Plays into level 1, then completes level 5 with 100 ft on each level before it.
     */
    void finishLevelFive() throws Exception
    {
        Emulator.play();
        // Four earlier levels at 100 each make the total 400 plus level 5's own score; the wait
        // ends when tot_flag is 1 and rows_flag is set.
        game.scr[0] = game.scr[1] = game.scr[2] = game.scr[3] = 100;
        game.level = 5;
        game.success = 2;
        Emulator.waitFor(() -> game.tot_flag == 1 && game.rows_flag);
    }

    @Test
    public void theScoreCardScrollsByKeysAndRightColumnTaps() throws Exception
    {
        finishLevelFive();
        assertEquals(400 + game.scr[4], game.score);
        // Down scrolls the card by 35 pixels, one grid row, and up returns it. Taps low and high
        // in the right column at x 600 do the same.
        Emulator.key(-2);
        assertEquals(-35, game.scrolly);
        Emulator.key(-1);
        assertEquals(0, game.scrolly);
        Emulator.tap(600, 300);
        assertEquals(-35, game.scrolly);
        Emulator.tap(600, 100);
        assertEquals(0, game.scrolly);
    }

    /**
     * Paints the score card into an Image and returns the pixels inside the grid's given row
     * (0-3), in its left column: the formation's name.
     */
    int[] scoreCardRow(int row)
    {
        Image card = Image.createImage(640, 360);
        game.score_card1(card.getGraphics());
        // The region is 300 by 33 pixels, 10 pixels in and 156 + 35 * row down, so row 2 starts at
        // y 226. A scanlength of 300 packs its rows end to end.
        int[] pixels = new int[300 * 33];
        card.getRGB(pixels, 0, 300, 10, 156 + 35 * row, 300, 33);
        return pixels;
    }

    @Test
    public void theScoreCardsFourthRowShowsTheLevelJustFinishedAndScrollsToIt() throws Exception
    {
        finishLevelFive();
        int[] fourth = scoreCardRow(3);
        // Pixels that are not all alike show that something is drawn in the fourth row. After one
        // down, rows_below is 0, the same picture sits in the third row, and the fourth has
        // changed.
        assertTrue(Arrays.stream(fourth).anyMatch(pixel -> pixel != fourth[0]));
        Emulator.key(-2);
        assertEquals(0, game.rows_below);
        assertArrayEquals(fourth, scoreCardRow(2));
        assertFalse(Arrays.equals(fourth, scoreCardRow(3)));
    }

    @Test
    public void aFailedLevelStillCountsAndEndsTheGameInTheMenu() throws Exception
    {
        Emulator.play();
        // Setting gc one frame short of time runs the level's clock out. success becomes 1 and
        // varlevel stays 1, and two fires lead through the score card to the menu with gameend 1.
        game.gc = game.time - 1;
        Emulator.waitFor(() -> game.success == 1);
        assertEquals(1, RMS.varlevel);
        Emulator.key(-5);
        assertEquals(1, game.score_card);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals(1, game.gameend);
        assertEquals("menu", midlet.intro.Menupage);
    }

    @Test
    public void aTopScoreIsNamedAndStoredInOrder() throws Exception
    {
        String[] names = { "Ann", "Bob", "Cy", "Di", "Ed", null };
        // The test expects the total to fall between 19980 and 100, so Zed goes in third. Cy and
        // Di move down, Ed drops out of the five, and 50 ends fifth; the sixth name stays null
        // because readscore fills only five rows.
        int[] scores = { 19990, 19980, 100, 50, 10, 0 };
        RMS.savescore(names, scores);
        Emulator.play();
        dockLevel1();
        // After docking, two fires start level 2 and its play. Once the pan ends, running its
        // clock out fails the level, which ends the game with varlevel 2.
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.waitFor(() -> game.screen_pan == 0);
        game.gc = game.time - 1;
        Emulator.waitFor(() -> game.success == 1);
        assertEquals(2, RMS.varlevel);
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.topscore);
        midlet.topscore.setString("Zed");
        Emulator.display().commandAction(new Command("OK", Command.OK, 1), midlet.topscore);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        assertEquals("wannacompete", midlet.intro.Menupage);
        RMS.readscore(names, scores);
        assertArrayEquals(new String[] { "Ann", "Bob", "Zed", "Cy", "Di", null }, names);
        assertEquals(game.score, scores[2]);
        assertEquals(50, scores[4]);
    }

    /**
     * Opens the submenu during play and picks New Game, which resets the game to level select.
     */
    void newGame() throws Exception
    {
        Emulator.key(-6);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.intro);
        Emulator.key(-2);
        Emulator.key(-5);
        Emulator.waitFor(() -> midlet.display.getCurrent() == game);
    }

    /**
     * With levels up to the given one reached, up in level select wraps to it; then play.
     */
    void playHighestLevel(int reached) throws Exception
    {
        RMS.varlevel = reached;
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.key(-1);
        Emulator.key(-5);
        Emulator.key(-5);
    }

    @Test
    public void levelTenCanBeWonAgainAfterANewGame() throws Exception
    {
        playHighestLevel(10);
        Emulator.waitFor(() -> game.screen_pan == 0);
        for (int i = 1; i <= 5; i++)
        {
            // Marking all five of level 10's id10 and col10 entries and setting l_cnt to 5
            // completes the level without flying. New Game must clear them so level 10 can be won
            // again.
            game.id10[i] = 1;
            game.col10[i] = true;
        }
        game.l_cnt = 5;
        Emulator.waitFor(() -> game.l_complete == 1);
        newGame();
        for (int i = 1; i <= 5; i++)
        {
            assertFalse(game.col10[i]);
            assertEquals(0, game.id10[i]);
        }
    }

    @Test
    public void levelEightsShiftLeavesLevelSixAndItselfAsTheyWere() throws Exception
    {
        playHighestLevel(8);
        Emulator.waitFor(() -> game.inc_flag == 1);
        // Once inc_flag is 1 in level 8, these entries read 9 and -15. After New Game, three ups
        // from level 1 with 8 reached go 8, 7, 6; level 6 reads -11 and 5. Level 8 played again
        // gives 9 and -15 once more.
        assertEquals(9, game.f_col_pt6[1][0]);
        assertEquals(-15, game.f_pt6[5][0]);
        newGame();
        Emulator.key(-1);
        Emulator.key(-1);
        Emulator.key(-1);
        assertEquals(6, game.level);
        assertEquals(-11, game.f_col_pt6[1][0]);
        assertEquals(5, game.f_pt6[5][0]);
        newGame();
        Emulator.key(-1);
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.waitFor(() -> game.inc_flag == 1);
        assertEquals(9, game.f_col_pt6[1][0]);
        assertEquals(-15, game.f_pt6[5][0]);
    }
}
