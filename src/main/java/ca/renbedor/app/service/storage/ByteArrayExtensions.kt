/*
 * Converts byte arrays to and from lowercase hex text, and zero-fills a byte array in place.
 */
package ca.renbedor.app.service.storage

fun ByteArray.toHex(): String {
    return joinToString(separator = "", transform = { "%02x".format(it) })
}

fun ByteArray.clear() {
    fill(element = 0)
}

fun String.fromHex(): ByteArray =
    chunked(2).map { it.uppercase().toInt(
        radix = 16
    ).toByte() }.toByteArray()
