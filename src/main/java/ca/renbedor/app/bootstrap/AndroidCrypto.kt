/*
 * Crypto implementation built on the Java security APIs. It produces an HMAC-SHA256 of the input
 * as unpadded URL-safe Base64 and an MD5 digest as hex, using Kotlin's UTF-8 toByteArray for both
 * the key and the input.
 */
package ca.renbedor.app.bootstrap

import android.util.Base64
import ca.renbedor.app.helper.crypto.Crypto
import ca.renbedor.app.service.storage.toHex
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AndroidCrypto : Crypto {
    override fun hmacSHA256(input: String, secretKey: String): String {
        val secret = SecretKeySpec(secretKey.toByteArray(), "HmacSHA256")
        val mac = Mac.getInstance(secret.algorithm).apply {
            init(secret)
        }

        // Base64.DEFAULT uses the characters + and /, pads with = and ends in a newline. The
        // replacements convert that to URL-safe text; for example, the 32-byte MAC encodes to 44
        // characters with one '=', leaving 43.
        return Base64.encodeToString(mac.doFinal(input.toByteArray()), Base64.DEFAULT)
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
            .replace("\n", "")
    }

    override fun md5(input: String): String {
        val digestMd5 = MessageDigest.getInstance("MD5")
        return digestMd5.digest(input.toByteArray()).toHex()
    }
}
