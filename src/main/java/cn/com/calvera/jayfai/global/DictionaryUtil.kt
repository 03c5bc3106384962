/*
 * Finds a list entry by dictId and never returns null.
 */
package cn.com.calvera.jayfai.global

import cn.com.calvera.android.kindframe.bean.Dictionary

object DictionaryUtil {

    @JvmStatic
    fun findDictionary(dictionaryCode: String?, dictionaryList: List<Dictionary>): Dictionary {
        var dictionary = Dictionary()
        if (dictionaryCode == null) {
            return dictionary
        }
        // Scans every item, so with duplicate ids the last match wins; no match or a null code
        // gives an empty Dictionary().
        for (item in dictionaryList) {
            if (item.dictId == dictionaryCode) {
                dictionary = item
            }
        }
        return dictionary
    }
}
