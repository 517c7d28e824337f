/*
 * Declares a license check against an Activity that reports whether it passed, plus a
 * message-carrying exception.
 */
package com.garmelia.android.rulesofgolf.common.domain.license

import android.app.Activity

interface LicenseChecker {
    fun checkLicense(activity: Activity): Boolean

    class LicenseException(override val message: String) : Exception(message)
}
