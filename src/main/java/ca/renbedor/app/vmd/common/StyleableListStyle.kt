/*
 * Lists the two layouts a styleable list view model can declare.
 */
package ca.renbedor.app.vmd.common

enum class StyleableListStyle {
    LIST,
    GRID
}
