package cn.com.calvera.jayfai.module.personal.model

/**
 * Reply of "modify_password": the RSA public key the passwords are encrypted with.
 */
class PublicKeyModel {
    var PUBLIC_KEY: String? = null
}
