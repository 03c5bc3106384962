/*
 * Mutable holder for event statistics: both counts start at 0, an entry's name starts at null, and
 * the type list starts empty.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics.model

/**
 * 事件统计：已处置数、未处置数，以及按事件类型的数量。
 */
class EventListModel {
    var donum: Int = 0
    var todonum: Int = 0
    var event_count: MutableList<EventCount> = mutableListOf()

    /**
     * 一类事件的名称与数量
     */
    class EventCount {
        var name: String? = null
        var count: Int = 0
    }
}
