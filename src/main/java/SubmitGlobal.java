import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Sends the name entered in TopScore and the game's total to the global scorecard server, whose
 * address is the JAD property Scorecard-URL, and shows what it answered. A key or tap then opens
 * Intro's "HOF" page, or the menu when the server could not be reached.
 */
public class SubmitGlobal extends Canvas implements Runnable, Const
{
    FeetandFalling midlet;
    String text = "Connecting...";
    /**
     * The Intro page a key or tap opens. It stays null until the request has ended.
     */
    String next;

    SubmitGlobal(FeetandFalling midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    public void run()
    {
        request("POST", midlet.topscore.getString() + "\n" + midlet.game.score, "HOF");
    }

    /**
     * One request on this thread. The server's answer becomes the text; if it can't be reached,
     * the text says so and the next page is the menu.
     */
    void request(String method, String body, String page)
    {
        try
        {
            HttpConnection c = (HttpConnection) Connector.open(midlet.getAppProperty("Scorecard-URL"));
            c.setRequestMethod(method);
            if (body != null)
            {
                OutputStream out = c.openOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = c.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read())
            {
                answer.write(b);
            }
            in.close();
            c.close();
            text = new String(answer.toByteArray(), "UTF-8");
            next = page;
        } catch (Exception e)
        {
            System.out.println("Global scorecard exception " + e);
            text = "The global scorecard server\ncan't be reached.";
            next = "menu";
        }
    }

    public void paint(Graphics g)
    {
        g.setColor(0, 40, 80);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        int y = 40;
        for (int from = 0; from <= text.length(); y += 25)
        {
            int to = text.indexOf('\n', from);
            if (to < 0)
            {
                to = text.length();
            }
            g.drawString(text.substring(from, to), getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
            from = to + 1;
        }
        if (next != null)
        {
            g.drawString("Press any key", getWidth() / 2, getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void keyPressed(int keyCode)
    {
        pointerPressed(0, 0);
    }

    public void pointerPressed(int x, int y)
    {
        if (next != null)
        {
            midlet.intro.Menupage = next;
            midlet.display.setCurrent(midlet.intro);
        }
    }
}
