/*
 * Binds event items into the vertical list row and forwards row taps to the shared listener along
 * with the item.
 */
package com.calletix.event.view.adapter

import com.calletix.R
import com.calletix.databinding.ListEventVerticalBinding
import com.calletix.event.model.EventListItem
import com.calletix.event.view.base.BaseAdapter
import com.calletix.event.view.base.BaseAdapter.Companion.BaseViewHolder

class EventListAdapter : BaseAdapter<EventListItem, ListEventVerticalBinding>() {

    override fun onBindViewHolder(holder: BaseViewHolder<ListEventVerticalBinding>, position: Int) {
        holder.binding.itemData = items[position]
        // The position is captured at bind time; deleteItem rebinds later rows so the captured
        // value stays current.
        holder.binding.main.setOnClickListener { view ->
            listener?.let {
                it(view, position, items[position])
            }
        }
    }

    override fun getLayout(): Int = R.layout.list_event_vertical
}
