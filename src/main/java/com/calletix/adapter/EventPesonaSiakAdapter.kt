/*
 * Shows a fixed list of EventPesonaSiakItem entries in a RecyclerView, one row per item inflated
 * from list_fragment_dashboard_aktif. onCreateViewHolder builds a MyHolder for each row, and
 * onBindViewHolder looks up the item by position and passes it to bindView, which fills the name
 * and time text views and asks Picasso to load the photo. The adapter has no method to change its
 * list, so rows only reflect the list it was built with.
 */
package com.calletix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calletix.R
import com.calletix.data.model.event.EventPesonaSiakItem
import com.calletix.ui.DetailEventPesonaSiakActivity
import com.squareup.picasso.Picasso

class EventPesonaSiakAdapter(val data: List<EventPesonaSiakItem>) : RecyclerView.Adapter<EventPesonaSiakAdapter.MyHolder>(){
    class MyHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        private var detailEvent : DetailEventPesonaSiakActivity = DetailEventPesonaSiakActivity()
        fun bindView(item : EventPesonaSiakItem){
            with(itemView){
                findViewById<TextView>(R.id.tv_nama_event).text = item.namaEvent
                findViewById<TextView>(R.id.tv_waktu_event).text = item.waktuEvent
                // The image address is the detailEvent field's URL_EVENT joined with the item's
                // foto value, and the loader drawable shows both while loading and when loading
                // fails.
                Picasso.get().load(detailEvent.URL_EVENT + item.foto)
                    .placeholder(R.drawable.ic_image_loader)
                    .error(R.drawable.ic_image_loader)
                    .into(findViewById<ImageView>(R.id.iv_event))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_fragment_dashboard_aktif, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item  = data[position]
        holder.bindView(item)

    }
}
