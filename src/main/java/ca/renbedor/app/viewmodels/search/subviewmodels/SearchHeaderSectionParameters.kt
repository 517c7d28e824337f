/*
 * Header title, field placeholder and close-button visibility, which defaults to shown.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

data class SearchHeaderSectionParameters(
    val title: String,
    val fieldPlaceholder: String,
    val shouldShowCloseButton: Boolean = true
)
