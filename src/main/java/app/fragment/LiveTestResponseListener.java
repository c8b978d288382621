/*
 * Volley success callback for LiveTestListFragment. It closes the LoadingDialog first. It then
 * parses the quiz_list array into FiveFieldModel items, appends them to the fragment's tests and
 * installs a TestListAdapter. Any JSONException shows a short toast instead.
 */
package app.fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.LoadingDialog;
import app.adapter.TestListAdapter;
import app.model.FiveFieldModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTestResponseListener implements Response.Listener<String> {
    public final LiveTestListFragment fragment;

    public LiveTestResponseListener(LiveTestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Dismissing before parsing closes the dialog even when parsing fails; the catch block
            // dismisses again.
            LoadingDialog.dismiss();
            JSONObject jsonObject_in = new JSONObject(response);
            JSONArray jsonArray = jsonObject_in.getJSONArray("quiz_list");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject listObj = jsonArray.getJSONObject(i);
                String quizId = listObj.getString("quid");

                String quizName = listObj.getString("quiz_name");
                String noq = listObj.getString("noq");
                String duration = listObj.getString("duration");
                String max_attempt = listObj.getString("maximum_attempts");
                String description = listObj.getString("description");
                Log.d("QuizeName", listObj.getString("quiz_name"));
                // Uses the six-argument FiveFieldModel constructor, with maximum_attempts in the
                // fifth position.
                FiveFieldModel test = new FiveFieldModel(quizId, quizName, noq, duration, max_attempt, description);
                fragment.tests.add(test);
            }
            // Built only after every item has parsed, so one bad item leaves the list without an
            // adapter, although items parsed before it stay in fragment.tests.
            fragment.adapter = new TestListAdapter(fragment.getContext(), fragment.tests);
            fragment.testList.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            LoadingDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Some thing wents Wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
