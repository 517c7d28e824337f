package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.RoundType

// Shifts the pair so it holds the previous and the newly selected round type.
internal suspend fun roundTypePairMapper(previous: Pair<RoundType?, RoundType?>, selectedRoundType: RoundType?): Pair<RoundType?, RoundType?> =
    Pair(previous.second, selectedRoundType)
