/*
 * The two visual styles a toast can take when shown through the navigation delegate.
 */
package ca.renbedor.app.viewmodels.base

enum class ToastStyle {
    ERROR, SUCCESS
}
