import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's SDK, which can't be had here. It shows no ad: showAtEnd only
 * ends the MIDlet, as the exit path expects once the end ad is done.
 */
public class VservManager
{
    MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
