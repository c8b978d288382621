package app.fragment;

import b.g.a.d.d0.g_2;

public class LiveTestErrorListener implements b.c.b.q.a {

    public LiveTestErrorListener(LiveTestListFragment fragment) {

    }

    /**
     * The fragment argument is ignored; an error only calls g_2.j().
     */
    @Override
    public void a(b.c.b.u error) {
        g_2.j();
    }
}
