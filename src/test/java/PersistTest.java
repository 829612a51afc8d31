import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

/**
 * Progress persists (job 17): the highest level reached is stored in the file record store and
 * read back at the next start, so level select unlocks it.
 */
public class PersistTest
{
    @Test
    public void theHighestLevelIsReadBackAtTheNextStart() throws Exception
    {
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        Intro intro = Emulator.start("FeetandFalling.jad", "file").intro;
        Emulator.midlet.game.level = 4;
        Emulator.key(-1);
        Emulator.key(-5);
        Emulator.waitFor(() -> intro.imgframex == 290);
        Emulator.display().pointerPressed(15, 320);
        Emulator.waitFor(() -> !Emulator.midlet.running);
        Game game = Emulator.start("FeetandFalling.jad", "file").game;
        assertEquals(4, RMS.varlevel);
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.key(-1);
        assertEquals(4, game.level);
        Emulator.stop();
    }
}
