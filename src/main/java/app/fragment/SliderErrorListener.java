/*
 * Volley error callback for the slider request that only writes the error to the log, with no
 * change to any view.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.CurrentFragment;

public class SliderErrorListener implements Response.ErrorListener
{
    public SliderErrorListener(CurrentFragment fragment) {
    }

    @Override
    public void onErrorResponse( VolleyError volleyError) {
        Log.e("VolleyError Slider", "" + volleyError);
    }
}
