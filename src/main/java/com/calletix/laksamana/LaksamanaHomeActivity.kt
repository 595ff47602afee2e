/*
 * Home screen that shows three totals fetched from the server and has a button that opens
 * HastagActivity. onCreate binds the layout, looks up the labels, builds the Retrofit service, and
 * only then calls getTotalSemuaPengaduan, which uses that service. The request runs in a liveData
 * coroutine, and an observer tied to the activity writes the body's three numbers into the labels.
 * If the request fails or the body is null, the labels keep their layout text.
 */
package com.calletix.laksamana

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calletix.R
import com.calletix.api.RetrofitInstance
import com.calletix.databinding.ActivityLaksamanaHomeBinding
import com.calletix.laksa.HastagActivity
import com.calletix.laksa.adapter.PengaduanAdapter
import com.calletix.laksa.model.DetailPengaduanModel
import com.calletix.laksa.model.PengaduanModel
import retrofit2.Response

class LaksamanaHomeActivity : AppCompatActivity() {
	private lateinit var binding: ActivityLaksamanaHomeBinding
	private lateinit var retServices: LaksamanaServices
	private var toolbar: Toolbar? = null
	private var pengaduanModelList: MutableList<PengaduanModel>? = null
	private var detailPengaduanModelList: MutableList<DetailPengaduanModel>? = null
	private var pengaduanAdapter: PengaduanAdapter? = null
	private var bundle: Bundle? = null
	private var rvPengaduan: RecyclerView? = null
	private var fabTambah: FloatingActionButton? = null
	private var totalPengaduanSosmed: TextView? = null
	private var totalPengaduan: TextView? = null
	private var totalAllPengaduan: TextView? = null
	private var tvMenunggu: TextView? = null
	private var tvProses: TextView? = null
	private var tvSelesai: TextView? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_laksamana_home)
		toolbar = findViewById(R.id.toolbar)
		totalPengaduan = findViewById(R.id.tv_total_pengaduan)
		totalPengaduanSosmed = findViewById(R.id.tv_total_pengaduan_sosmed)
		totalAllPengaduan = findViewById(R.id.tv_total_seluruh_pengaduan)
		fabTambah = findViewById(R.id.fab_tambah)
		fabTambah?.setOnClickListener { startActivity(Intent(this, HastagActivity::class.java)) }
		// This must be assigned before getTotalSemuaPengaduan, because the liveData block reads
		// it.
		retServices = RetrofitInstance.getRetrofitInstance().create(LaksamanaServices::class.java)
		initToolbar()
		getTotalSemuaPengaduan()
	}

	private fun getTotalSemuaPengaduan() {
		try {
			Log.e(this.javaClass.name, "getTotalSemuaPengaduan => Start")
			// The block starts only when the LiveData gains an active observer, that is once the
			// activity reaches STARTED, and it runs in a scope owned by the LiveData.
			var totalSemuaPengaduan = liveData {
                Log.e(this.javaClass.name, "getTotalSemuaPengaduan: liveData => Start")
				// A failed request throws here, inside the coroutine, where the catch below can't
				// reach it; the totals then stay as they are.
				val response = try {
					retServices.getTotalSeluruhPengaduan()
				} catch (e: Exception) {
					Log.e(this.javaClass.name, "getTotalSemuaPengaduan: liveData => ${e.message}")
					return@liveData
				}
				emit(response)
                Log.e(this.javaClass.name, "getTotalSemuaPengaduan: liveData => End")
            }
            // The block has not run yet, so this always logs null.
            Log.e(this.javaClass.name, "getTotalSemuaPengaduan: Response => ${totalSemuaPengaduan.value}")
			// The observer is tied to this activity's lifecycle and is removed when the activity
			// is destroyed.
			totalSemuaPengaduan.observe(this, object : Observer<Response<TotalPengaduanItem>> {
				override fun onChanged(totalPengaduan: Response<TotalPengaduanItem>?) {
					Log.e(
						this@LaksamanaHomeActivity.javaClass.name,
						"getTotalSemuaPengaduan: totalPengaduan => ${totalPengaduan!!.body()}"
					)
					// body() is null for a non-success HTTP response, and then no label changes.
					totalPengaduan.body()?.let {
						// The qualifier is needed because the parameter named totalPengaduan hides
						// the TextView field of the same name.
						this@LaksamanaHomeActivity.totalPengaduan?.text = it.pengaduan.toString()
						totalPengaduanSosmed?.text = it.pengaduanSosmed.toString()
						totalAllPengaduan?.text = it.seluruhPengaduan.toString()
					}
				}
			})

			Log.e(this.javaClass.name, "getTotalSemuaPengaduan => End")
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun initToolbar() {
		toolbar?.setNavigationIcon(R.drawable.ic_back)

		setSupportActionBar(toolbar)
		toolbar?.setTitleTextColor(Color.WHITE)
		toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View?) {
				finish()
			}
		})
	}
}
