/*
 * Lists the three views the hole GPS page can be in.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

enum class HoleByHoleGPSPageState {
    DEFAULT, GREEN_INFO, HAZARDS
}
