package ca.renbedor.app.usecase.score.input

/**
 * Which total a hole-by-hole score input shows: the front nine, the back nine or the whole round.
 */
enum class CreateScoreTotalType {
    FRONT,
    BACK,
    TOTAL
}
