import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It creates both canvases, reads the stored highest level, makes the wind sound and
 * shows the menu. The canvases advance every animation, counter and timer once per paint, so its
 * thread repaints the current canvas about 20 times a second until destroyApp.
 */
public class FeetandFalling extends MIDlet implements Runnable
{
    Display display;
    Intro intro;
    Game game;
    Player cloud;
    TopScore topscore;
    SubmitGlobal submitglobal;
    GetGlobal getglobal;
    boolean running;

    public void startApp()
    {
        if (intro != null)
        {
            return;
        }
        display = Display.getDisplay(this);
        RMS.readlevel();
        intro = new Intro(this);
        game = new Game(this);
        intro.setFullScreenMode(true);
        game.setFullScreenMode(true);
        try
        {
            cloud = Manager.createPlayer(getClass().getResourceAsStream("/wind.wav"), "audio/x-wav");
        } catch (Exception e)
        {
            System.out.println("wind sound exception " + e);
        }
        display.setCurrent(intro);
        running = true;
        new Thread(this).start();
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        running = false;
        if (cloud != null)
        {
            cloud.close();
        }
    }

    public void run()
    {
        while (running)
        {
            Displayable current = display.getCurrent();
            if (current instanceof Canvas)
            {
                ((Canvas) current).repaint();
            }
            try
            {
                Thread.sleep(50);
            } catch (InterruptedException e)
            {
            }
        }
    }
}
