/*
 * Lists TextHolder entries as author-name rows built from item_authors. Each row has a divider
 * view below the name, and binding reads the authors list by index.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TextHolder;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class AuthorAdapter extends RecyclerView.Adapter {

    public ArrayList<TextHolder> authors;

    public AuthorAdapter(Context context, ArrayList<TextHolder> authors) {

        Log.e("File Running", String.valueOf(AuthorAdapter.class));
        this.authors = authors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authors, parent, false);
        return new AuthorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuthorViewHolder activityHolder = (AuthorViewHolder) holder;
        TextHolder author = authors.get(position);

        activityHolder.name.setText(author.text);

        // Only the row at index 1 hides its divider, and every other index shows it, including 0.
        // Both branches are needed because holders are recycled: a view hidden at index 1 and
        // reused for index 3 would otherwise stay hidden. With three authors, rows 0 and 2 show a
        // divider and row 1 does not.
        if(position==1){
            activityHolder.divider.setVisibility(View.GONE);
        } else {
            activityHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    public class AuthorViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View divider;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_authorName);
            divider = itemView.findViewById(R.id.partition);
        }
    }
}
