package com.calletix.laksamana

/**
 * List of TotalPengaduanItem; the size override just defers to ArrayList.
 */
class TotalPengaduan: ArrayList<TotalPengaduanItem>(){
	override val size: Int
		get() = super.size

}
