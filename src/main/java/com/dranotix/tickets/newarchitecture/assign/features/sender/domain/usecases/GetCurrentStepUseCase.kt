/*
 * Asks the repository for the current Stepper on every call. The use case itself keeps no copy of
 * it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

/**
 * Step the flow is on.
 */
class GetCurrentStepUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Stepper = repository.getCurrentStep()
}
