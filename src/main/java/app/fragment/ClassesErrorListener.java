package app.fragment;

import android.util.Log;

import com.belvilia.plus.fragment.ClassesFragment;

public class ClassesErrorListener implements b.c.b.q.a {
    public ClassesErrorListener(ClassesFragment classesFragment) {

    }

    /**
     * Logs only; the ClassesFragment argument is unused.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
