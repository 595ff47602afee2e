/*
 * Names a list of EventPesonaSiakItem as its own type, so a top-level array can be parsed into it
 * directly.
 */
package com.calletix.data.model.event

class EventPesonaSiak : ArrayList<EventPesonaSiakItem>()
