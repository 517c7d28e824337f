package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.toDomain

class AssignSenderActivity : ComponentActivity() {

    companion object {
        /**
         * Stored as a Serializable extra (Kotlin enums are Serializable) and cast back in onCreate
         * to pick the event type.
         */
        enum class FlowType {
            NEW,
            EDIT
        }

        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"

        const val PARAM = "assign_params"

        /**
         * Adds no in-progress extra; the NEW branch in onCreate reads only the event.
         */
        fun newAssign(context: Context, event: EventUI): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.NEW)
                putExtra(EXTRA_EVENT, event)
            }
        }

        /**
         * The EDIT branch in onCreate needs all three extras, and a missing one throws at its
         * non-null assertion.
         */
        fun editAssign(context: Context, event: EventUI, assignInProgress: AssignInProgressUI): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.EDIT)
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the composition reads the view model and navigation
        // manager from AssignInjector.
        AssignInjector.initAssignSender(this)

        setContent {
            MaterialTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // The cast throws if the activity was started without EXTRA_OPERATION, so
                    // launches should go through newAssign or editAssign.
                    val event = when (intent.getSerializableExtra(EXTRA_OPERATION) as FlowType) {
                        FlowType.NEW -> AssignSenderEvents.NewAssign(intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain())
                        FlowType.EDIT -> AssignSenderEvents.EditAssign(intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain(), intent.getParcelableExtra<AssignInProgressUI>(EXTRA_ASSIGN_IN_PROGRESS)!!.toDomain())
                    }
                    AssignSheet(
                        viewModel = AssignInjector.assignSenderViewModel,
                        event = event,
                        navigator = object : AssignSenderNavigator {
                            // Each callback requests the destination and then finishes this
                            // activity, so the sheet closes once navigation starts.
                            override fun toFaqs() {
                                AssignInjector.senderNavigationManager.navigateToFaq()
                                finish()
                            }

                            override fun toTransfer() {
                                AssignInjector.senderNavigationManager.navigateToTransfer()
                                finish()
                            }

                            override fun toMyTicketsScreen() {
                                AssignInjector.senderNavigationManager.navigateToMyTickets()
                                finish()

                            }
                        })
                }
            }
        }
    }

}
