/*
 * Supplies one page per SliderList to a RecyclerView-based pager, such as a ViewPager2. Each page
 * inflates slider_list, and Glide loads the item's image URL into its ImageView.
 */
package com.calletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.calletix.R;
import com.calletix.model.SliderList;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder>{


    private LayoutInflater mInflater;

    /**
     * This is the caller's list, not a copy, so later changes to it appear only after the adapter
     * is notified.
     */
    private List<SliderList> mySliderLists;
    private ViewPager2 viewPager;

    Context context;

    public SliderAdapter(Context context, List<SliderList> mySliderLists, ViewPager2 viewPager) {
        mInflater = LayoutInflater.from(context);
        this.mySliderLists = mySliderLists;
        this.viewPager = viewPager;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.slider_list,parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes straight into the list, so it must stay within getItemCount.
        SliderList currentlist = mySliderLists.get(position);
        // Glide loads asynchronously and replaces whatever a recycled holder showed before.
        Glide.with(context)
                .load(currentlist.getImage_url())
                .into(holder.myimage);
    }

    @Override
    public int getItemCount() {
        return mySliderLists.size();
    }


    /**
     * This is an inner class, so every holder keeps a reference to its adapter. It looks up the
     * image view and the container view once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView myimage;
        Button button;
        RelativeLayout relativeLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            myimage = itemView.findViewById(R.id.myimage);
            relativeLayout = itemView.findViewById(R.id.container);

        }
    }

}
