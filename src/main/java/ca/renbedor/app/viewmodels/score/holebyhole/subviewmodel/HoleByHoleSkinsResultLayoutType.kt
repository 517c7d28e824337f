/*
 * Chooses whether a skins result lays its players out vertically or horizontally.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

enum class HoleByHoleSkinsResultLayoutType {

    VERTICALLY,

    HORIZONTALLY,
}
