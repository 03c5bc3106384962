/*
 * Data holder for a verification-code reply, carrying a base64 image string that defaults to
 * empty.
 */
package cn.com.calvera.jayfai.module.login.model

class VerifyCodeResult(var img_base64: String? = "")
