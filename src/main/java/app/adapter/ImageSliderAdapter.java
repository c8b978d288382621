package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilia.plus.R;

import java.util.ArrayList;
import java.util.List;

import app.model.SingleValueModelJ;

/**
 * The slide count comes from c(), which returns the size of images.
 */
public class ImageSliderAdapter extends b.n.a.g_2<ImageSliderAdapter.SliderViewHolder> {

    public List<SingleValueModelJ> images = new ArrayList<>();

    public ImageSliderAdapter(Context context, List<SingleValueModelJ> links) {
        // The caller's list replaces the default empty one by reference. Passing null makes c()
        // throw.
        this.images = links;
        Log.e("File Running ", "" + ImageSliderAdapter.class);
    }

    public class SliderViewHolder extends b.n.a.g_2.b_2 {
        public ImageView sliderImage;
        public View rootView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.iv_auto_image_slider);
            ImageView iv_gif_container = itemView.findViewById(R.id.iv_gif_container);
            TextView tv_auto_image_slider = itemView.findViewById(R.id.tv_auto_image_slider);
            this.rootView = itemView;
        }

    }


    @Override
    public int c() {
        return images.size();
    }
}
