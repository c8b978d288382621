/*
 * Binds a list of Course records to RecyclerView rows built from the item_level layout, showing
 * name, description, a "Rs. "-prefixed price and a poster loaded by Glide. Each bind copies the
 * course's eight string fields into a SubscribeClickListener2, which reads this adapter's context
 * on tap to open SubscribeCourseActivity. The constructor stores the caller's list itself, so
 * later changes to that list reach getItemCount and binding directly and must be followed by a
 * notify call.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Course;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CourseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Glide requests use this context, and SubscribeClickListener2 reads it from this public field
     * when a row is tapped.
     */
    public Context context;
    public ArrayList<Course> items;

    public CourseAdapter2(Context context, ArrayList<Course> items) {
        this.context = context;
        this.items = items;
        // Runs on every construction and writes at error level, so it appears even in
        // error-filtered log output.
        Log.e("File Running", "" + CourseAdapter2.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; viewType is not consulted
        // because every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder HH = (CourseViewHolder) holder;
        // Each value is read here at bind time and handed to the listener, so a tap sends this
        // row's data even after the holder is rebound.
        Course course = items.get(position);

        String name = course.name;
        String posterUrl = course.posterUrl;
        String price = course.price;
        String validDays = course.validDays;
        String description = course.description;
        String classID = course.classId;
        String subjectID = course.subjectId;
        String courseID = course.courseId;

        HH.name.setText(name);
        HH.description.setText(description);

        // String concatenation turns a null price into the text "Rs. null".
        HH.price.setText("Rs. " + course.price);

        // load the poster image
        Glide.with(context).load(course.posterUrl).into(HH.image);

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position.
        HH.itemView.setOnClickListener(new SubscribeClickListener2(this, name, posterUrl, price, validDays, description, classID, subjectID, courseID));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four row views once per inflated row so each bind can reuse them.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name, price, description;

        public CourseViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.courseIMG);
            name = itemView.findViewById(R.id.tv_coursesName);
            description = itemView.findViewById(R.id.tv_coursesDesc);
            price = itemView.findViewById(R.id.tv_coursesPrice);
        }
    }
}
