import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu font. initFontclass makes it once; drawMenuString draws a string in it, in white, in
 * the given font style.
 */
public class Fontclass
{
    static Font MenuFont1;

    static void initFontclass()
    {
        MenuFont1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    static void drawMenuString(Graphics g, String text, int x, int y, int anchor, int style, Font font)
    {
        g.setFont(Font.getFont(font.getFace(), style, font.getSize()));
        g.setColor(255, 255, 255);
        g.drawString(text, x, y, anchor);
    }
}
