/*
 * Feeds an auto image slider from a list of SliderItem entries. getCount() sets how many slides
 * there are, onCreateViewHolder inflates one slide layout, and onBindViewHolder loads that item's
 * value into the slide's image through Glide. The list is held by reference, so later changes to
 * the caller's list are seen by the next getCount() and bind.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.SliderItem;

/**
 * The slide count comes from getCount(), which returns the size of images.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    public List<SliderItem> images = new ArrayList<>();

    public ImageSliderAdapter(Context context, List<SliderItem> links) {
        // The caller's list replaces the default empty one by reference. Passing null makes getCount()
        // throw.
        this.images = links;
        Log.e("File Running ", "" + ImageSliderAdapter.class);
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView sliderImage;
        public View rootView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            // Set from the inflated slide layout; this stays null if the layout has no view with
            // that id, and the bind then fails.
            sliderImage = itemView.findViewById(R.id.iv_auto_image_slider);
            this.rootView = itemView;
        }

    }


    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_slider_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // The item's value goes to Glide unchanged; position must lie inside images, or get()
        // throws.
        Glide.with(viewHolder.itemView).load(images.get(position).value).into(viewHolder.sliderImage);
        // A new SliderNoOpListener is set on each bind, so a tapped slide takes the click and
        // nothing happens.
        viewHolder.rootView.setOnClickListener(new SliderNoOpListener(this));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
