/*
 * Stepper orders the flow's steps: OFF while no flow is running, then STEP1 to STEP3 in order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * Step of the assign flow the member is on: their own ticket, their dependants' tickets, then the
 * tickets they give to others. OFF before the flow starts.
 */
enum class Stepper {
    OFF,
    STEP1,
    STEP2,
    STEP3
}
