/*
 * Shows category hashtags in a RecyclerView, with each row drawn as "#" plus the category name. A
 * tap passes the model at that row to the listener. getFilter narrows the shown rows to categories
 * containing the query, ignoring case, and an empty query brings back the full list. The filtered
 * list is built off the main thread in performFiltering, and publishResults swaps it in and
 * refreshes the whole list.
 */
package com.calletix.laksa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calletix.R;
import com.calletix.laksa.model.HastagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Filterable list of category hashtags. hastagModelListFull keeps the full list and
 * hastagModelList holds the rows shown. Both start as the same list object.
 */
public class HastagAdapter extends RecyclerView.Adapter<HastagAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * hastagModelListFull is never reassigned, so every filter pass searches the complete list.
     */
    private List<HastagModel> hastagModelList, hastagModelListFull;
    private HastagAdapterListener hastagAdapterListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHastag;

        public ViewHolder(View itemView) {
            super(itemView);

            tvHastag = itemView.findViewById(R.id.tv_hastag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens and is looked up in the
                    // currently shown list. After filtering, it therefore refers to the filtered
                    // row, not to the original index.
                    hastagAdapterListener.onHastagSelected(hastagModelList.get(getAdapterPosition()));
                }
            });
        }
    }

    public HastagAdapter(Context context, List<HastagModel> hastagModelList, HastagAdapterListener hastagAdapterListener){
        this.context = context;
        this.hastagModelList = hastagModelList;
        this.hastagModelListFull = hastagModelList;
        this.hastagAdapterListener = hastagAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dialog_hastag, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charStr = charSequence.toString();
                List<HastagModel> result;
                Log.e(getClass().getName(), "getFilter : charSquence => "+charSequence);
                // An empty query returns the full list object itself rather than a copy.
                if (charStr.isEmpty()) {
                    result = hastagModelListFull;
                } else {
                    List<HastagModel> filteredList = new ArrayList<>();
                    for (HastagModel row : hastagModelListFull) {

                        // match the category name, ignoring case
                        if (row.getKategori().toLowerCase().contains(charStr.toLowerCase()) || row.getKategori().contains(charSequence)) {
                            filteredList.add(row);
                            Log.e(getClass().getName(), "getFilter IF : row => "+row.getKategori());
                        }
                    }

                    // The shown list is swapped only in publishResults, on the main thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                Log.e(getClass().getName(), "getFilter : filteredResult => "+filterResults);
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both the empty-query result and filtered results are cast to ArrayList, so the
                // list given to the constructor must be an ArrayList.
                hastagModelList = (ArrayList<HastagModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders marked not recyclable aren't reused for other positions, and each row is bound
        // into a freshly created view.
        holder.setIsRecyclable(false);
        String hastag = "#"+hastagModelList.get(position).getKategori();
        holder.tvHastag.setText(hastag);
    }

    @Override
    public int getItemCount() {
        return hastagModelList.size();
    }

    /**
     * Receives the chosen hashtag model.
     */
    public interface HastagAdapterListener{
        void onHastagSelected(HastagModel hastagModel);
    }
}
