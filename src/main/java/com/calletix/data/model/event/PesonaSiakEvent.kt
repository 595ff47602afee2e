/*
 * Wraps a status code, a message and a list of DataItem, each defaulting to null when absent.
 */
package com.calletix.data.model.event

data class PesonaSiakEvent(
    val status_code: Int? = null,
    val data: List<DataItem>? = null,
    val message: String? = null
)
