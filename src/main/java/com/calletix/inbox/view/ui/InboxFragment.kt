/*
 * Inflates the inbox layout through data binding, attaches an InboxViewModel to it, and sets the
 * toolbar title and colour before returning the root view.
 */
package com.calletix.inbox.view.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.calletix.R
import com.calletix.databinding.FragmentInboxBinding

class InboxFragment : Fragment() {
    lateinit var binding: FragmentInboxBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the fragment, while the binding's lifecycle owner is the
        // view's lifecycle, so bound LiveData stops updating once the view is destroyed.
        binding = FragmentInboxBinding.inflate(inflater, container, false).apply {
            viewmodel = ViewModelProviders.of(this@InboxFragment).get(InboxViewModel::class.java)
            lifecycleOwner = viewLifecycleOwner
        }
        initToolbar()
        return binding.root
    }

    private fun initToolbar() {
        val appBarView: View = binding.appBar
        // The toolbar is looked up inside the app bar view rather than the whole layout.
        val toolbar = appBarView.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.setTitle("Inbox")
        toolbar.setTitleTextColor(Color.BLACK)
    }
}
