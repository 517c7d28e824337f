/*
 * Lists the two actions an enter-score back result can carry.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.enterscore

enum class HoleByHoleEnterScoreBackAction { GO_TO_NEXT_HOLE, FINISH_ROUND }
