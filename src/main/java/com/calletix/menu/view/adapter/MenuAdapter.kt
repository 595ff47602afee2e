/*
 * RecyclerView adapter for menu entries that binds each item to the list row layout, forwards row
 * clicks to the inherited listener and filters entries by name. listMenu keeps the full list that
 * filtering reads from, while the inherited items holds what is shown. Publishing a filter result
 * replaces items, so each later search still starts from listMenu.
 */
package com.calletix.menu.view.adapter

import android.util.Log
import android.widget.Filter
import android.widget.Filterable
import com.calletix.R
import com.calletix.databinding.ListActivityMenuBinding
import com.calletix.event.view.base.BaseAdapter
import com.calletix.event.view.base.BaseAdapter.Companion.BaseViewHolder
import com.calletix.menu.model.MenuListItem
import java.util.ArrayList
import java.util.Locale

class MenuAdapter :
    BaseAdapter<MenuListItem, ListActivityMenuBinding>(), Filterable {

    var listMenu: List<MenuListItem>? = items

    override fun getLayout(): Int {
        return R.layout.list_activity_menu
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ListActivityMenuBinding>,
        position: Int
    ) {
        // Holders are not recycled, so each bound position gets its own holder and click listener.
        holder.setIsRecyclable(false)
        Log.e(this::class.java.getName(), "onBindViewHolder : items => ${items}")
        holder.binding.setItemData(items[position])

        holder.binding.main.setOnClickListener {
            listener?.invoke(it, position, items[position])
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSearch = constraint.toString()
                val resultList = ArrayList<MenuListItem>()
                if (charSearch.isEmpty()) {
                    // An empty query restores the full list; listMenu must be non-null here, so
                    // the owner has to set it before any search runs.
                    resultList.addAll(listMenu!!)
                } else {
                    for (row in listMenu!!) {
                        // Case-insensitive substring match, e.g. the query "RAD" matches "Radio
                        // Siak".
                        if (row.namaMenu.lowercase(Locale.ROOT).contains(charSearch.lowercase(
                                Locale.ROOT))) {
                            resultList.add(row)
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                setItems(filterResults?.values as ArrayList<MenuListItem>)
                notifyDataSetChanged()
            }
        }
    }

}
