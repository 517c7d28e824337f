package license

import java.util.Base64

// java.util.Base64 is only available from API level 26
internal fun String.decodeBase64(sdkVersion: Int): ByteArray = if (sdkVersion >= 26) {
   // Requires API 26; older devices take the android.util.Base64 branch.
   Base64.getDecoder().decode(this.toByteArray())
} else {
   android.util.Base64.decode(this.toByteArray(), android.util.Base64.DEFAULT)
}

/** The decoder in the call form the license checker uses. */
internal object Base64Decoder {
   fun decodeBase64(value: String, sdkVersion: Int): ByteArray = value.decodeBase64(sdkVersion)
}
