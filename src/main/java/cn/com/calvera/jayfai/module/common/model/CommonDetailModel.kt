/*
 * Describes one row of a multi-type list: the item type picks the row's layout, and the other
 * fields carry what that row needs, such as a key/value pair, a nested adapter with its busikey, a
 * layout resource or a ready-made view. Each secondary constructor calls the primary one with only
 * the type, then sets the fields for its kind of row, so unset text fields stay empty strings and
 * the others stay null or 0.
 */
package cn.com.calvera.jayfai.module.common.model

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 多类型时，itemType为对应布局类型
 */
class CommonDetailModel<A : BaseQuickAdapter<*, *>>(
        private var itemType: Int = TYPE_KEYVALUE,
        var key: String? = "",
        var value: String? = "",
        var busikey: String? = "",
        var adapter: A? = null,
        var layout: Int = 0,
        var view : View? = null
) :
        MultiItemEntity {

    /**
     * Always a TYPE_KEYVALUE row; null key or value arguments replace the empty-string defaults.
     */
    constructor(key: String?, value: String?) : this(TYPE_KEYVALUE) {
        this.key = key
        this.value = value
    }

    constructor(itemType: Int, key: String?) : this(itemType) {
        this.key = key
    }

    constructor(itemType: Int, layout: Int) : this(itemType) {
        this.layout = layout
    }

    constructor(itemType: Int, view: View?) : this(itemType) {
        this.view = view
    }

    constructor(itemType: Int, adapter: A?, busikey: String?) : this(itemType) {
        this.adapter = adapter
        this.busikey = busikey
    }

    constructor(itemType: Int, adapter: A?) : this(itemType) {
        this.adapter = adapter
    }

    constructor(itemType: Int, key: String?, adapter: A?, busikey: String?) : this(itemType) {
        this.key = key
        this.adapter = adapter
        this.busikey = busikey
    }

    /**
     * Nothing in the class reassigns itemType, so a row's type stays as constructed.
     */
    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        /**
         * 注意：他们的值切勿相交
         */
        const val TYPE_KEYVALUE = 0
        const val TYPE_RECYCLERVIEW = 1
        const val TYPE_TITLE = 2
        const val TYPE_LAYOUT = 3
        const val TYPE_VIEW = 4


    }
}
