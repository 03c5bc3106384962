/*
 * Holds a single nullable integer image value, defaulting to zero.
 */
package cn.com.calvera.jayfai.module.home.model

class BannerData(  var img:Int? = 0) {

}
