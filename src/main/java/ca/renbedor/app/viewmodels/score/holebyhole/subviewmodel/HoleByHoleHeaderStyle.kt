/*
 * Two visual styles the hole header can be shown in.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

enum class HoleByHoleHeaderStyle {
    LIGHT,
    DARK
}
