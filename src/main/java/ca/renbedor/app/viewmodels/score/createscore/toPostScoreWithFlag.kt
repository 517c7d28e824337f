/*
 * Pairs post score data with a flag, with the data first and the flag second.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.score.createscore.PostScoreData

private fun toPostScoreWithFlag(
    data: PostScoreData,
    flag: Boolean
) = Pair(data, flag)
