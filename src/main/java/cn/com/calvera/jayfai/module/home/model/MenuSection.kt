/*
 * Wraps a nullable MenuBean as a header row or an item row for section lists.
 */
package cn.com.calvera.jayfai.module.home.model

import com.chad.library.adapter.base.entity.SectionEntity

class MenuSection : SectionEntity<MenuBean?> {

    constructor(isHeader:Boolean, header:String?) : super(isHeader, header)

    constructor(bean: MenuBean?) : super(bean)
}
