/*
 * Click handler attached to every PdfAdapter row; a tap only shows a short "Downloading start..."
 * toast through the adapter's context.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

public class DownloadClickListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public DownloadClickListener(PdfAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "Downloading start...", Toast.LENGTH_SHORT).show();
    }
}
