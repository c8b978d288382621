package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CourseItem;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class TestSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CourseItem> items;

    public TestSeriesAdapter(Context context, List<CourseItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to parent here; RecyclerView attaches it, and the single layout
        // makes viewType irrelevant.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_series_design, parent, false);
        return new TestSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestSeriesViewHolder HH = (TestSeriesViewHolder) holder;
        CourseItem currentItem = items.get(position);

        // Values captured for the click listener and passed on as they are, including nulls or
        // blanks the display code replaces.
        String groupId = items.get(position).groupId;
        String groupName = items.get(position).groupName;
        String posterUrl = items.get(position).posterUrl;
        String price = items.get(position).price;
        String validDays = items.get(position).validDays;
        String description = items.get(position).description;
        String classID = items.get(position).classId;
        String subjectID = items.get(position).subjectId;

        // set data to list holder. if data is not available then set blank
        if (items.get(position).groupName != null && !items.get(position).groupName.isEmpty()) {
            HH.title.setText(currentItem.groupName);
        } else {
            // An explicit blank so a recycled row does not keep the previous group's title.
            HH.title.setText("");
        }

        if (items.get(position).price != null && !items.get(position).price.isEmpty()) {
            HH.price.setText("\u20B9 "+currentItem.price);
        } else {
            HH.price.setText("");
        }


        // load the poster, or a placeholder when there is none
        if (items.get(position).posterUrl != null && !items.get(position).posterUrl.isEmpty()) {
            Glide.with(context).load(items.get(position).posterUrl).into(HH.image);
        } else {
            // Loading the placeholder through Glide also supersedes any poster request this
            // ImageView still had from a previous bind.
            Glide.with(context).load(R.drawable.no_image_24).into(HH.image);
        }


        // description is rendered from HTML
        HH.description.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));


        // The listener receives the raw HTML description string, not the rendered text, along with
        // the other captured values.
        HH.itemView.setOnClickListener(new GroupSubscribeClickListener(this, groupId, groupName, posterUrl, price, validDays, description, classID, subjectID));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the title, image, price and description views found by id in the row.
     */
    public class TestSeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView title, price, description;
        public ImageView image;


        public TestSeriesViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_courses);
            image = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.tv_price);
            description = itemView.findViewById(R.id.tv_description);

        }
    }
}
