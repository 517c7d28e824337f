/*
 * Builds prefixed unique pin ids, such as poi-5 or flag-5, so ids from different kinds never
 * collide.
 */
@file:JvmName("CompetitionMapUseCaseImplKt")

package ca.renbedor.app.usecase.competition.impl

fun getPoiIdentifier(poiIdentifier: Int) =  "poi-$poiIdentifier"

fun getHoleIdentifier(holeIdentifier: Int) =  "hole-$holeIdentifier"

fun getFlagIdentifier(flagIdentifier: Int) =  "flag-$flagIdentifier"

fun getPlayerIdentifier(playerIdentifier: Int) =  "player-$playerIdentifier"
