import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Shown by Game.End when the total beats a stored score. The player types a name; OK puts the
 * name and score into the table in order, stores it and opens Intro's "wannacompete" page.
 */
public class TopScore extends TextBox implements CommandListener
{
    FeetandFalling midlet;

    TopScore(FeetandFalling midlet)
    {
        super("Top score " + midlet.game.score + ": your name", "", 12, TextField.ANY);
        this.midlet = midlet;
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        int score = midlet.game.score;
        RMS.readscore(RMS.names, RMS.scores);
        // Rows the new score beats move down one; the sixth slot takes the row that drops out.
        int i = 4;
        while (i >= 0 && RMS.scores[i] < score)
        {
            RMS.names[i + 1] = RMS.names[i];
            RMS.scores[i + 1] = RMS.scores[i];
            i--;
        }
        RMS.names[i + 1] = getString();
        RMS.scores[i + 1] = score;
        RMS.savescore(RMS.names, RMS.scores);
        midlet.intro.Menupage = "wannacompete";
        midlet.display.setCurrent(midlet.intro);
    }
}
