import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the global scorecard server, a game's server that is not rebuilt here. It listens
 * on this machine only and keeps the scores in memory, best first. POST /scores with the body
 * "name\nscore" stores one and answers its rank; GET /scores answers the best ten, one a line.
 * Start: java ScoreServer PORT; the game finds it through the JAD property Scorecard-URL.
 */
public class ScoreServer implements HttpHandler
{
    final List<String> names = new ArrayList<String>();
    final List<Integer> scores = new ArrayList<Integer>();
    HttpServer server;

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
        System.out.println("Global scorecard stand-in on http://localhost:" + args[0] + "/scores");
    }

    static ScoreServer start(int port) throws IOException
    {
        ScoreServer scoreServer = new ScoreServer();
        scoreServer.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        scoreServer.server.createContext("/scores", scoreServer);
        scoreServer.server.start();
        return scoreServer;
    }

    public synchronized void handle(HttpExchange exchange) throws IOException
    {
        String answer;
        if (exchange.getRequestMethod().equals("POST"))
        {
            String[] entry = new String(readAll(exchange.getRequestBody()), "UTF-8").split("\n");
            int score = Integer.parseInt(entry[1].trim());
            int rank = 0;
            while (rank < scores.size() && scores.get(rank) >= score)
            {
                rank++;
            }
            names.add(rank, entry[0]);
            scores.add(rank, score);
            answer = "Thank you, " + entry[0] + ".\nYour score " + score + " ranks " + (rank + 1) + " of " + scores.size() + ".";
        } else
        {
            StringBuilder best = new StringBuilder();
            for (int i = 0; i < scores.size() && i < 10; i++)
            {
                best.append(i + 1).append(". ").append(names.get(i)).append("  ").append(scores.get(i)).append('\n');
            }
            answer = best.length() == 0 ? "No scores yet." : best.toString().trim();
        }
        byte[] body = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read())
        {
            bytes.write(b);
        }
        return bytes.toByteArray();
    }
}
