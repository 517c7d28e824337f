/*
 * Tells apart deep links from other URLs, checks that their target is known, and routes them to a
 * delegate.
 */
package ca.renbedor.app.helper.deeplink

interface DeepLinkNavigationHelper {
    fun isValidDeepLink(url : String) : Boolean
    fun isDeepLink(url : String) : Boolean
    fun navigateToUrl(url : String, navigationDelegate: DeepLinkNavigationDelegate)
}
