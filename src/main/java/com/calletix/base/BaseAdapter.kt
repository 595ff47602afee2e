/*
 * Generic RecyclerView adapter that keeps its own list of items and inflates each row with data
 * binding from the layout a subclass returns in getLayout. Subclasses must fill rows in
 * onBindViewHolder through the holder's binding. The listener is a nullable callback taking view,
 * position and item, which this class never calls itself. Each change method updates the backing
 * list first, then sends the matching notify call.
 */
package com.calletix.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VB : ViewDataBinding> :
    RecyclerView.Adapter<BaseAdapter.Companion.BaseViewHolder<VB>>() {

    @LayoutRes
    abstract fun getLayout(): Int
    var listener: ((view: View, position: Int, item: T) -> Unit)? = null
    private val mutableItems = mutableListOf<T>()
    /**
     * Returns the backing list as read-only, so callers see later changes but cannot skip the
     * notify calls.
     */
    val items: List<T>
        get() = mutableItems

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(items: List<T>) {
        mutableItems.clear()
        mutableItems.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>) {
        val lastIndex = mutableItems.size
        val newItemsSize = newItems.size
        mutableItems.addAll(newItems)
        // Example: with 3 items and 2 new ones, positions 3 and 4 are reported as inserted.
        notifyItemRangeInserted(lastIndex, newItemsSize)
    }

    fun addItem(item: T) {
        mutableItems.add(item)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * removeAt throws if position is outside 0 until the current size. The range change then
     * rebinds the rows after it so they pick up their new positions.
     */
    fun deleteItem(position: Int) {
        mutableItems.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mutableItems.size)
    }

    override fun getItemCount(): Int {
        return mutableItems.size
    }

   override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<VB>{
    return BaseViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getLayout(), parent, false
        )
    )
}

    companion object {
        class BaseViewHolder<VB : ViewDataBinding>(val binding: VB) :
            RecyclerView.ViewHolder(binding.root)
    }


}
