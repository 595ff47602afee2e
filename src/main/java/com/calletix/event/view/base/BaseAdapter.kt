/*
 * Generic RecyclerView adapter that keeps its rows in a mutable list and inflates each row through
 * data binding from the subclass's layout. It sends the matching change notification after every
 * mutation. Subclasses supply getLayout and bind rows in onBindViewHolder.
 */
package com.calletix.event.view.base

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : Any, VB : ViewDataBinding> : RecyclerView.Adapter<BaseAdapter.Companion.BaseViewHolder<VB>>() {

    val items: MutableList<T> = arrayListOf()

    var listener: ((View, Int, T) -> Unit)? = null

    fun setItems(items: List<T>){
        Log.e(javaClass.name, "setItems: base item => ${items}", )
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>){
        val currentSize = this.items.size
        items.addAll(newItems)
        // The inserted range starts at the old size: 3 existing items plus 2 new ones notifies (3,
        // 2).
        notifyItemRangeInserted(currentSize, newItems.size)
    }

    fun addItem(item: T){
        this.items.add(item)
        notifyItemInserted(itemCount - 1)
    }

    fun deleteItem(itemPosition: Int){
        this.items.removeAt(itemPosition)
        notifyItemRemoved(itemPosition)
        // Rows after the removed one are rebound, so their position-capturing click listeners
        // shift down.
        notifyItemRangeChanged(itemPosition, this.items.size)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.BaseViewHolder<VB> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(parent.context), getLayout(), parent, false)
        return Companion.BaseViewHolder(binding)
    }

    @LayoutRes
    abstract fun getLayout(): Int

    companion object {
        class BaseViewHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
    }
}
