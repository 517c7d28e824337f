/*
 * One method for each exit of the assign screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Exits of the assign screen.
 */
interface AssignSenderNavigator {
    fun toFaqs()
    fun toTransfer()
    fun toMyTicketsScreen()
}
