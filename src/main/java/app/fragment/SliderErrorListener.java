package app.fragment;

import android.util.Log;

import b.c.b.Response;
import b.c.b.VolleyError;

import com.belvilia.plus.fragment.CurrentFragment;

/**
 * Logs the error only; the fragment passed in is neither stored nor used.
 */
public class SliderErrorListener implements Response.ErrorListener
{
    public SliderErrorListener(CurrentFragment fragment) {
    }

    @Override
    public void onErrorResponse( VolleyError volleyError) {
        Log.e("VolleyError Slider", "" + volleyError);
    }
}
