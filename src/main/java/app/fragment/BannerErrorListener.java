/*
 * Volley error listener that only logs a failed request under the "VolleyError pdf Banner" tag;
 * the fragment passed to its constructor is not kept.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.CurrentFragment;

public class BannerErrorListener implements Response.ErrorListener{

    public BannerErrorListener(CurrentFragment currentFragment)
    {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError pdf Banner", error+"");

    }
}
