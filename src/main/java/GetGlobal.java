/**
 * Fetches the best scores from the global scorecard server and shows them, names and scores, best
 * first, as the server orders them. A key or tap returns to the menu.
 */
public class GetGlobal extends SubmitGlobal
{
    GetGlobal(FeetandFalling midlet)
    {
        super(midlet);
    }

    public void run()
    {
        request("GET", null, "menu");
    }
}
