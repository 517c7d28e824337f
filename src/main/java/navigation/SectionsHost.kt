/*
 * Two no-argument callbacks; how hiding and showing happen is left to the implementing host.
 */
package navigation

/**
 * An activity that hosts the SDK's screens above a bottom navigation bar, which a screen hides
 * while it shows its own sections and shows again when it leaves.
 */
interface SectionsHost {

    fun hideBottomNavigation()

    fun showBottomNavigation()
}
