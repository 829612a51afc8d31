/**
 * Game keeps one of these in a static field and calls nothing on it.
 */
public class FP
{
}
