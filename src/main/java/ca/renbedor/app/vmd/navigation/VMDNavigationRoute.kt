/*
 * Names a navigation destination and carries a callback that clears it.
 */
package ca.renbedor.app.vmd.navigation

interface VMDNavigationRoute {
    val name: String
    val resetRoute: () -> Unit
}
