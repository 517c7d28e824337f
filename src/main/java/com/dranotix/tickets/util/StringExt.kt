package com.dranotix.tickets.util

import android.util.Base64

/** The UTF-8 bytes of this text in Base64, without line breaks. */
fun String.toBase64Encoded(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
