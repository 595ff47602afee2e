/*
 * A list type of TotalPengaduanItem; the service here returns a single item instead.
 */
package com.calletix.laksamana

class TotalPengaduan: ArrayList<TotalPengaduanItem>()
