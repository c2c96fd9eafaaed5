/*
 * Holds a start time, origin page name, page name, page parameters and screen class, with
 * toString, equals and hashCode written out over all five. startTime and fromPageName are mutable
 * yet part of equality and hashing, so changing either while the event is a hash key or set member
 * loses it there.
 */
package com.garsavan.datas.trace

class ExploreEvent(
    var startTime: Long,
    val pageName: String,
    val pageParam: MutableMap<*, *>,
    val screenClass: String,
) {
    var fromPageName: String = ""

    override fun toString(): String {
        return "ExploreEvent(" +
                "startTime=$startTime, " +
                "fromPageName=$fromPageName, " +
                "pageName=$pageName, " +
                "pageParam=$pageParam, " +
                "screenClass=$screenClass" +
                ")"
    }

    override fun hashCode(): Int {
        // pageParam adds its content hash, so events with equal maps hash alike.
        var result = this.startTime.hashCode()
        result = 31 * result + this.fromPageName.hashCode()
        result = 31 * result + this.pageName.hashCode()
        result = 31 * result + this.pageParam.hashCode()
        result = 31 * result + this.screenClass.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreEvent) return false
        if (startTime != other.startTime) return false
        if (fromPageName != other.fromPageName) return false
        if (pageName != other.pageName) return false
        if (pageParam != other.pageParam) return false
        if (screenClass != other.screenClass) return false
        return true
    }
}
