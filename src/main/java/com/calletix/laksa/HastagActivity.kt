/*
 * Shows a list of HastagModel items and opens LaksaMapsActivity for the one tapped. onCreate finds
 * the views, starts with an empty list and hands the activity to HastagDao. setResultLoadHastag is
 * the public entry that takes a list and builds the adapter. onHastagSelected, the adapter's
 * callback, copies four of the item's fields into the map intent.
 */
package com.calletix.laksa

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calletix.R
import com.calletix.laksa.adapter.HastagAdapter
import com.calletix.laksa.dao.HastagDao
import com.calletix.laksa.model.HastagModel

class HastagActivity : AppCompatActivity(), HastagAdapter.HastagAdapterListener {
	private var toolbar: Toolbar? = null
	lateinit var hastagModelList: List<HastagModel>
	private var hastagAdapter: HastagAdapter? = null
	lateinit var rvHastag: RecyclerView
	private var pbHastag: ProgressBar? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_hastag)
		rvHastag = findViewById(R.id.rv_hastag)
		pbHastag = findViewById(R.id.pb_hastag)
		// This placeholder initialises the lateinit list before any result arrives.
		hastagModelList = ArrayList<HastagModel>();
		// The views are looked up before loading, so a result that comes back straight away can
		// use them.
		loadDataKategori()
		initToolbar()
	}

	private fun initToolbar() {
		toolbar = findViewById(R.id.toolbar)
		toolbar!!.setTitle("Laksamana")
		toolbar!!.setNavigationIcon(R.drawable.ic_back)
		toolbar!!.setTitleTextColor(Color.BLACK)
		setSupportActionBar(toolbar)

		toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View?) {
				finish()
			}
		})
	}

	private fun loadDataKategori() {
		HastagDao.getHastag(applicationContext, this)
	}

	fun setResultLoadHastag(list: List<HastagModel>) {
		hastagModelList = list
		// With an empty list the progress bar stays visible.
		if (!hastagModelList.isEmpty()) {
			pbHastag!!.visibility = View.GONE
		}

		// Each call builds a new adapter and layout manager, replacing whatever list was shown.
		hastagAdapter = HastagAdapter(this, hastagModelList, this)
		rvHastag.setHasFixedSize(true)
		rvHastag.setLayoutManager(LinearLayoutManager(applicationContext))
		rvHastag.setAdapter(hastagAdapter)
	}

	/**
	 * With a null model, each of the four extras is put as null.
	 */
	override fun onHastagSelected(hastagModel: HastagModel?) {
		// Any exception from building or starting the intent is printed and swallowed, so the tap
		// does nothing.
		try {
			val goToMap = Intent(applicationContext, LaksaMapsActivity::class.java)
			goToMap.putExtra("id_unor", hastagModel?.id_unor)
			goToMap.putExtra("id_kategori", hastagModel?.id_kategori)
			goToMap.putExtra("kode_unor", hastagModel?.kode_unor)
			goToMap.putExtra("kategori", hastagModel?.kategori)
			Log.e(
				this.javaClass.toString(),
				"rvOnclick kategori => " + hastagModel?.kategori
			)
			startActivity(goToMap)

		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

}
