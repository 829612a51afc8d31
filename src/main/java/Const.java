/**
 * Both canvases implement this; they use none of its members.
 */
public interface Const
{
}
