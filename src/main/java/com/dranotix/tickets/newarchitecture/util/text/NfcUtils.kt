/*
 * Two small helpers: a one-sided string comparison and a check for NFC hardware.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.nfc.NfcAdapter

/**
 * True when [value] is set and differs from [other], so a field that is not set on this side
 * never counts as a difference.
 */
fun compareNotNullAndEquals(value: String?, other: String?): Boolean {
    // Example: ("a", null) is true, while (null, "a") and ("a", "a") are false.
    return value != null && value != other
}

/**
 * True when the device has an NFC adapter.
 */
fun isNfcSupported(context: Context): Boolean {
    // An adapter that exists but is switched off still counts as supported.
    return NfcAdapter.getDefaultAdapter(context) != null
}
