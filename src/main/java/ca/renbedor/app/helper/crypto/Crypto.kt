/*
 * Declares two string hashing operations: an MD5 digest, and an HMAC-SHA256 keyed by a secret.
 */
package ca.renbedor.app.helper.crypto

interface Crypto {
    fun md5(input : String): String
    fun hmacSHA256(input : String, secretKey: String) : String
}
