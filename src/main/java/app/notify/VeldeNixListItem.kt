/*
 * Row data: title, code name, child flag, optional content page.
 */
package app.notify

data class VeldeNixListItem(
    val title: String,
    val codeName: String,
    val hasSubItems: Boolean,
    val contentPageCodeName: String? = null
)
