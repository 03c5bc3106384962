/*
 * Produces an RSA signature string for text content using a private key given as an encoded
 * string. sign decodes the key into PKCS#8 form and builds a private key through the RSA key
 * factory. It then signs the UTF-8 bytes of the content with SHA-256 or SHA-1, chosen by the flag,
 * and encodes the signature bytes back to a string.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertypay.signature;

import com.common.util.codec.StringCodec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String SIGN_ALGORITHM_SHA1 = "SHA1WithRSA";

    private static final String SIGN_ALGORITHM_SHA256 = "SHA256WithRSA";

    private static final String KEY_ALGORITHM = "RSA";

    private static final String CHARSET = "UTF-8";

    // Signs content with an encoded PKCS#8 private key; returns null on failure.
    public static String sign(String content, String privateKey, boolean isRSA2) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(StringCodec.decode(privateKey));

            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(signatureAlgorithm(isRSA2));

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET));

            return StringCodec.encode(signature
                    .sign());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String signatureAlgorithm(boolean isRSA2) {
        // For example, isRSA2 true picks SHA256WithRSA and false picks SHA1WithRSA.
        return isRSA2 ? SIGN_ALGORITHM_SHA256 : SIGN_ALGORITHM_SHA1;
    }
}
