/*
 * A plain ArrayList of EventListItem entries, adding no members of its own.
 */
package com.calletix.event.model

class EventList : ArrayList<EventListItem>()
