/*
 * Fetches an attempt id from the quiz service and stores it in the StartTest screen's quizId
 * field. run() blocks on a Jsoup network request, so it must run off the main thread. The result
 * is written back through runOnUiThread.
 */
package app.test.listeners;

import com.belvilia.plus.activity.StartTest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

public class AttemptFetcher implements Runnable {

    public final StartTest activity;

    public AttemptFetcher(StartTest activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final StringBuilder output = new StringBuilder();
        try {
            String url = "https://quizapp.example/index.php/api/" + "attempt/" + activity.connectionKey
                    + "/" + activity.uid + "/" + activity.validationResult;

            // The reply's body text is used as the id, and the trim below drops the newline added
            // here.
            Document doc = Jsoup.connect(url).get();
            output.append(doc.body().text())
                    .append("\n");
        } catch (IOException e) {
            // On an I/O failure, quizId is set to "Error : " plus the message instead of being
            // left unchanged.
            output.append("Error : ")
                    .append(e.getMessage())
                    .append("\n");
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.quizId = output.toString().trim();
            }
        });
    }
}
