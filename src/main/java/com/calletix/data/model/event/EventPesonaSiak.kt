package com.calletix.data.model.event

/**
 * A list of event items; every override only calls super, so it behaves exactly like ArrayList.
 */
class EventPesonaSiak : ArrayList<EventPesonaSiakItem>(){
    override fun remove(element: EventPesonaSiakItem): Boolean {
        return super.remove(element)
    }

    override fun contains(element: EventPesonaSiakItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: EventPesonaSiakItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: EventPesonaSiakItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): EventPesonaSiakItem {
        return super.removeAt(index)
    }

}
