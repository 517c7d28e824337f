/*
 * Preview stub for deep links: every URL counts as neither a deep link nor valid, and
 * navigateToUrl does nothing.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.helper.deeplink.DeepLinkNavigationDelegate
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelper

class DeepLinkNavigationHelperPreview : DeepLinkNavigationHelper {

    override fun isValidDeepLink(url: String): Boolean = false

    override fun isDeepLink(url: String): Boolean = false

    override fun navigateToUrl(
        url: String,
        navigationDelegate: DeepLinkNavigationDelegate
    ) = Unit
}
