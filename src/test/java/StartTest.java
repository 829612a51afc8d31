import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startsOnTheLoadingPageThenOpensTheMenu() throws Exception
    {
        FeetandFalling midlet = Emulator.start("FeetandFalling.jad");
        assertSame(midlet.intro, Emulator.current());
        assertEquals(640, midlet.intro.getWidth());
        assertEquals(360, midlet.intro.getHeight());
        assertNotNull(midlet.intro.imgsoundoff);
        assertNotNull(midlet.game.imgque);
    }
}
