/*
 * Binds CoursePackage items to item_trend_design rows with name, raw price and poster, following
 * the same display rules as TestCourseAdapter with a different layout and listener. A null or
 * empty name or price gives blank text and a missing poster URL loads no_image_24, so each bind
 * overwrites every view a recycled row shows. Taps go to a TrendSubscribeClickListener carrying
 * the package's eight strings, which opens SubscribeCourseActivity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CoursePackage;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CoursePackage> items;

    public TrendAdapter(Context context, List<CoursePackage> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView handles attachment; viewType is ignored since
        // every row uses this layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_design, parent, false);
        return new TrendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrendViewHolder HH = (TrendViewHolder) holder;
        CoursePackage item = items.get(position);

        // Values captured for the tap listener at bind time; null or blank values are passed along
        // unchanged.
        String courseID = items.get(position).courseId;
        String name = items.get(position).name;
        String posterUrl = items.get(position).posterUrl;
        String price = items.get(position).price;
        String validDays = items.get(position).validDays;
        String description = items.get(position).description;
        String classID = items.get(position).classId;
        String subjectID = items.get(position).subjectId;

// set data to list holder. if data is not available then set blank
        if (items.get(position).name != null && !items.get(position).name.isEmpty()) {
            HH.title.setText(item.name);
        } else {
            // Clearing to "" matters because this holder may still show a previous item's title.
            HH.title.setText("");
        }

        if (items.get(position).price != null && !items.get(position).price.isEmpty()) {
            // The price is shown as stored, with no currency prefix.
            HH.price.setText(item.price);
        } else {
            HH.price.setText("");
        }


        // load the poster, or a placeholder when there is none
        if (items.get(position).posterUrl != null && !items.get(position).posterUrl.isEmpty()) {
            Glide.with(context).load(items.get(position).posterUrl).into(HH.image);
        } else {
            // Going through Glide for the placeholder also replaces any still-loading poster
            // request on this ImageView from an earlier bind.
            Glide.with(context).load(R.drawable.no_image_24).into(HH.image);
        }


        // courseId goes first here, matching TrendSubscribeClickListener's constructor order.
        HH.itemView.setOnClickListener(new TrendSubscribeClickListener(this, courseID, name, posterUrl, price, validDays, description, classID, subjectID));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the title, image and price views found by id once per inflated row.
     */
    public class TrendViewHolder extends RecyclerView.ViewHolder {

        public TextView title, price;
        public ImageView image;


        public TrendViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_courses);
            image = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.amount);

        }
    }
}
