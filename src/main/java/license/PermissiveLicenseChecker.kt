/*
 * Implements LicenseChecker by reporting every activity as licensed, with no check made.
 */
package license

import android.app.Activity
import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker

class PermissiveLicenseChecker : LicenseChecker {
   override fun checkLicense(activity: Activity) = true
}
