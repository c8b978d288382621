/*
 * Binds CourseItem entries to course cards that show a name, a price, a poster and an
 * HTML-formatted description, and makes each card open the subscription screen. onBindViewHolder
 * copies eight string fields from the item at that position and hands them to a
 * SubscribeClickListener. That listener reads this adapter's context when the card is tapped.
 * Glide loads the poster through the same context and falls back to a bundled drawable when no
 * poster address is set.
 */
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

public class CourseAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CourseItem> courses;

    /**
     * The list is kept by reference, so changes made to it later appear only once the adapter is
     * notified and rebinds.
     */
    public CourseAdapter(Context context, List<CourseItem> items) {
        this.context = context;
        this.courses = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CourseViewHolder courseHolder = (CourseViewHolder) holder;
        final CourseItem course = courses.get(position);

        // These raw values are what the subscribe screen receives, not the blank-text fallbacks
        // below, so a null groupName reaches it as null.
        final String groupId = courses.get(position).groupId;
        final String groupName = courses.get(position).groupName;
        final String posterUrl = courses.get(position).posterUrl;
        final String price = courses.get(position).price;
        final String validDays = courses.get(position).validDays;
        final String description = courses.get(position).description;
        final String classId = courses.get(position).classId;
        final String subjectId = courses.get(position).subjectId;

        // Group name
        if (courses.get(position).groupName != null && !courses.get(position).groupName.isEmpty()) {
            courseHolder.title.setText(course.groupName);
        } else {
            // Clearing the title for a null or empty name keeps a recycled card from showing the
            // previous course's name.
            courseHolder.title.setText("");
        }

        // Price
        if (courses.get(position).price != null && !courses.get(position).price.isEmpty()) {
            courseHolder.amount.setText(course.price);
        } else {
            // Same rule as the title: a missing price writes an empty string, so a reused card
            // shows no old amount.
            courseHolder.amount.setText("");
        }

        // Image
        (courses.get(position).posterUrl != null && !courses.get(position).posterUrl.isEmpty()
                ? Glide.with(context).load(courses.get(position).posterUrl)
                : Glide.with(context).load(R.drawable.no_image_24))
                .into(courseHolder.image);

        // Description
        courseHolder.description.setText(HtmlCompat.fromHtml(courses.get(position).description, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Subscribe button
        courseHolder.itemView.setOnClickListener(
                new SubscribeClickListener(this, groupId, groupName, posterUrl, price, validDays, description, classId, subjectId)
        );
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up the four views once per inflated card, so binding does not search the layout again.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, description, amount;

        public CourseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_courses);
            image = itemView.findViewById(R.id.image);
            amount = itemView.findViewById(R.id.amount);
            description = itemView.findViewById(R.id.tv_description);
        }
    }
}
