package app.test.listeners;

import b.g.a.d.d0.g_2;

import com.belvilia.plus.activity.StartTest;

import j.a.f.c_2;

import java.io.IOException;

/**
 * Posts its result through runOnUiThread, so activity.quizId is always written on the UI thread,
 * whichever thread runs this.
 */
public class AttemptFetcher implements Runnable {

    public final StartTest activity;

    public AttemptFetcher(StartTest activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final StringBuilder output = new StringBuilder();
        try {
            // connectionKey, uid and validationResult are joined with "/" as they are, so none of
            // them may contain "/".
            String url = "https://quizapp.example/index.php/api/" + "attempt/" + activity.connectionKey
                    + "/" + activity.uid + "/" + activity.validationResult;

            c_2 doc = (c_2) g_2.e(url);
            output.append(doc.b().M())
                    .append("\n");
        } catch (IOException e) {
            // On IOException the error text itself becomes quizId, e.g. "Error : timeout".
            output.append("Error : ")
                    .append(e.getMessage())
                    .append("\n");
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // trim() drops the "\n" appended above.
                activity.quizId = output.toString().trim();
            }
        });
    }
}
