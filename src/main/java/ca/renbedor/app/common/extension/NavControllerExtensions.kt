package ca.renbedor.app.common.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Navigates to specified action provided it's set as valid from
 * current [NavDestination].
 */
fun NavController.navigateSafe(@IdRes resId: Int) {
    // Navigates only if the current destination defines this action; otherwise, or with no
    // destination, the call does nothing instead of throwing.
    currentDestination?.getAction(resId)?.let { navigate(resId) }
}

fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle?) {
    currentDestination?.getAction(resId)?.let { navigate(resId, args) }
}
