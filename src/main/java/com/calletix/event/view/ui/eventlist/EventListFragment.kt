/*
 * Shows the event list screen. It inflates the binding with a fragment-scoped EventListViewModel,
 * asks that view model to fetch events once the view exists, and feeds its LiveData into the
 * adapter and into toasts. A row tap copies the event's fields into extras and opens the detail
 * activity. The binding must be assigned in onCreateView before onViewCreated runs, because every
 * later step reads it.
 */
package com.calletix.event.view.ui.eventlist

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calletix.R
import com.calletix.databinding.FragmentEventListBinding
import com.calletix.event.view.adapter.EventListAdapter
import com.calletix.ui.DetailEventPesonaSiakActivity

class EventListFragment : Fragment() {
    private lateinit var viewDataBinding : FragmentEventListBinding
    private val adapter: EventListAdapter by lazy { EventListAdapter() }
    private var toolbar: Toolbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentEventListBinding.inflate(inflater, container, false).apply {
            // Scoped to this fragment, so the same view model instance is returned after a
            // configuration change.
            viewmodel = ViewModelProviders.of(this@EventListFragment).get(EventListViewModel::class.java)
            // Lets bound LiveData expressions update, and stop updating, with the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        viewDataBinding = binding
        // Must follow the assignment above, since it reads viewDataBinding.
        initToolbar()

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetching before the observers are added still works, because LiveData hands its latest
        // value to a new observer; the fetch repeats whenever the view is recreated.
        viewDataBinding.viewmodel?.fetchEventList()
        setupAdapter()
        setupObservers()
    }

    private fun initToolbar(){
        val appBar = viewDataBinding.appBar
        val toolbar: Toolbar = appBar.findViewById(R.id.toolbar)
        toolbar.setTitle("Event Kota Siak")
        toolbar.setTitleTextColor(Color.BLACK)
    }

    private fun setupObservers() {
        // Each emission replaces the whole adapter list.
        viewDataBinding.viewmodel?.eventListLive?.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        viewDataBinding.viewmodel?.toastMessage?.observe(viewLifecycleOwner, Observer {
            // The toast is skipped if the fragment is no longer attached to an activity.
            activity?.let { act ->
                Toast.makeText(act, it, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setupAdapter() {
        // Only used to read the intent extra keys of the detail screen
        val detailEvent = DetailEventPesonaSiakActivity()

        viewDataBinding.viewmodel?.let {
            val llm = LinearLayoutManager(activity)
            // view is non-null here because this runs from onViewCreated.
            view!!.findViewById<RecyclerView>(R.id.repo_list_rv).apply {
                layoutManager = llm
                addItemDecoration(DividerItemDecoration(activity, llm.orientation))
                adapter = this@EventListFragment.adapter
            }

            // Only the clicked item is used; the row view and position are ignored.
            adapter.listener = { _, _, item ->
                Log.e(javaClass.name, "setupAdapter CLICKED ${item.namaEvent}", )

                val intent = Intent(activity, DetailEventPesonaSiakActivity::class.java).apply {
                    putExtra(detailEvent.KEY_ID, item.idEvent)
                    putExtra(detailEvent.KEY_NAMA, item.namaEvent)
                    putExtra(detailEvent.KEY_LOKASI, item.lokasiEvent)
                    putExtra(detailEvent.KEY_WAKTU, item.waktuEvent)
                    putExtra(detailEvent.KEY_LAT, item.latitude)
                    putExtra(detailEvent.KEY_LNG, item.longitude)
                    putExtra(detailEvent.KEY_DESK, item.deskripsi)
                    putExtra(detailEvent.KEY_KONTAK, item.kontak)
                    putExtra(detailEvent.KEY_FOTO, item.foto)
                }
                activity?.startActivity(intent)
            }
        }
    }

}
