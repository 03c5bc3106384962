/*
 * Data holder for a login reply, carrying an optional KindUser that defaults to null.
 */
package cn.com.calvera.jayfai.module.login.model

import cn.com.calvera.android.kindframe.java.bean.KindUser

class LoginResult (val USERPO: KindUser? = null)
