/*
 * Builds and holds the object graphs for three assign screens: the recipient's pending list, the
 * recipient's assign details and the sender's transfer flow. Each graph follows the same chain: a
 * Retrofit service from the bridge is wrapped in a network layer, a repository sits over that
 * network and, for two of the features, a cache, use cases sit over the repository, and a view
 * model comes from a ViewModelProvider scoped to the given activity. The results are kept in
 * public lateinit fields that screens read afterwards. The bridge must be set through init before
 * any builder that uses it. navHostController must be assigned before the list and details graphs
 * are built, because its value is read at that moment.
 */
package com.dranotix.tickets.newarchitecture.assign.core.di

import android.util.Patterns
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.navigation.AssignDetailsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.core.navigation.PendingAssignsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.PendingAssignsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.PendingAssignsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.PendingAssignsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneesUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl

/**
 * Process-wide singleton. Its fields keep whatever the last init call built, including navigators
 * tied to that call's activity and controller, until an init method runs again.
 */
object AssignInjector {
    // Common:
    var navHostController: NavHostController? = null
    /**
     * A single instance is handed to every use case in all three features that takes a
     * post-execution thread, so they all share it.
     */
    private val postExecutionThread = PostExecutionThreadImpl()
    /**
     * Assigned only through init. Reading it earlier throws UninitializedPropertyAccessException,
     * whether the read is direct or comes from any builder below except initTicketsPreview.
     */
    lateinit var psdkBridge: PSDKBridge

    /**
     * Must run first, because this is the only place the bridge is assigned, and the other
     * builders pull Retrofit, the current user and the feature flag from it. Calling it again
     * affects later builds and the details lambdas, which read the field each time they run.
     * Services already created from the previous bridge's Retrofit keep using it.
     */
    fun init(psdkBridge: PSDKBridge) {
        this.psdkBridge = psdkBridge
    }

    // === Pending Assigns List ===
    lateinit var pendingAssignViewModel: PendingAssignsViewModel
    /**
     * Like the view model above, this stays unset until initPendingAssigns runs, and reading
     * either one earlier throws.
     */
    lateinit var pendingAssignNavigator: PendingAssignsNavigator

    /**
     * Wires the recipient's pending list. The service, network, cache and repository feed one
     * GetPendingAssigns use case, which is the view model's only dependency.
     */
    fun initPendingAssigns(
        activity: ComponentActivity
    ) {
        // The double-bang turns a null from create into a NullPointerException here rather than
        // later inside the network layer.
        val service = psdkBridge.retrofit.create(PendingAssignsService::class.java)!!
        val network = PendingAssignsNetworkImpl(service)
        val cache = PendingAssignsCacheImpl()
        val repository = PendingAssignsRepositoryImpl(cache, network)
        val pendingAssignsUseCase = GetPendingAssigns(repository, postExecutionThread)

        // The provider asks the factory for an instance only when the activity's ViewModelStore
        // holds no PendingAssignsViewModel yet. On later calls with the same activity it returns
        // the stored instance without consulting the factory.
        pendingAssignViewModel = ViewModelProvider(
            activity,
            PendingAssignsViewModel.Factory(PendingAssignsViewModel(pendingAssignsUseCase))
        ).get(PendingAssignsViewModel::class.java)

        // Receives the controller value current at this moment, which may be null. Assigning
        // navHostController afterwards does not reach this navigator.
        pendingAssignNavigator = PendingAssignsNavigatorImpl(navHostController)
    }

    // === Assign Details ===
    lateinit var assignDetailsViewModel: AssignDetailsViewModel
    /**
     * Unset until initAssignDetails runs, and the same holds for the view model above.
     */
    lateinit var assignDetailsNavigator: AssignDetailsNavigator

    /**
     * Wires the details screen, which has no cache. One repository serves both the fetch and
     * accept use cases, and the bridge supplies two callbacks: one for the event description text
     * and one for opening the tickets screen.
     */
    fun initAssignDetails(
        activity: ComponentActivity
    ) {
        val service = psdkBridge.retrofit.create(AssignDetailsService::class.java)!!
        // The lambda forwards its argument to the bridge to get an event description. It reads
        // psdkBridge when it runs, not when it is built.
        val network = AssignDetailsNetworkImpl(service) {
            psdkBridge.getEventDetailsDescription(it)
        }
        val repository = AssignDetailsRepositoryImpl(network)
        val getAssignDetails = GetAssignDetails(repository, postExecutionThread)
        // Shares the repository instance with getAssignDetails, so both use cases go through the
        // same network object.
        val acceptAssign = AcceptAssign(repository, postExecutionThread)

        // Follows the same store rule as the pending list: the factory is consulted only when this
        // activity has no AssignDetailsViewModel stored.
        assignDetailsViewModel = ViewModelProvider(
            activity,
            AssignDetailsViewModel.Factory(
                AssignDetailsViewModel(
                    getAssignDetails,
                    acceptAssign
                )
            )
        ).get(AssignDetailsViewModel::class.java)

        // Gets the activity, the controller value current now (which may be null) and a callback.
        // The callback hands its argument to the bridge to open the tickets screen for an event.
        assignDetailsNavigator = AssignDetailsNavigatorImpl(
            activity = activity,
            navHostController
        ) {
            psdkBridge.openTicketsScreenByEvent(it)
        }
    }

    // === Assign Sender ===
    lateinit var senderTransferHelper: TransferRequestManager
    /**
     * Both this and the navigation manager below stay unset until their builder runs.
     * initTicketsPreview sets the helper and the navigation manager, and initAssignSender sets the
     * view model.
     */
    lateinit var assignSenderViewModel: AssignSenderViewModel
    lateinit var senderNavigationManager: AssignSenderNavigationManager

    /**
     * Needs neither an activity nor the bridge, so it can run before init. Each call replaces both
     * fields with new instances.
     */
    fun initTicketsPreview() {
        senderTransferHelper = TransferRequestManagerImpl()
        senderNavigationManager = AssignSenderNavigationManagerImpl()
    }

    /**
     * Builds the sender flow. A cache made of three sources and a network layer feed one
     * repository, and every sender use case then shares that repository.
     */
    fun initAssignSender(
        activity: ComponentActivity
    ) {
        // The current user's mailOrPhone is read once here. It goes to the contacts source and,
        // together with the activity, to the prefs manager. If the user changes, this cache keeps
        // the old value until initAssignSender runs again.
        val assignSenderCache = AssignSenderCacheImpl(
            ticketsSource = TicketsSource(),
            assignSource = AssignSource(),
            contactsSource = ContactsSource(
                activeUserMailOrPhone = psdkBridge.currentUser.mailOrPhone,
                prefs = ContactsPrefsManagerImpl(activity, psdkBridge.currentUser.mailOrPhone)
            )
        )
        // The service is created afresh from the bridge's Retrofit on every call of this builder.
        val assignSenderNetwork = AssignSenderNetworkImpl(
            assignSenderService = psdkBridge.retrofit.create(AssignSenderService::class.java)
        )
        // The repository holds the only references to this cache and network, since the injector
        // keeps neither in a field.
        val assignSenderRepository = AssignSenderRepositoryImpl(
            cache = assignSenderCache,
            sentTicketsNetwork = assignSenderNetwork
        )

        // Only the view model is kept. Afterwards the repository can be reached only through the
        // use cases inside it.
        assignSenderViewModel = getAssignSenderViewModel(
            activity,
            assignSenderRepository
        )
    }

    /**
     * Builds one use case per view-model parameter, all over the same repository. Only
     * ConfirmOwnerTickets, ResetOwnerTickets, ConfirmAssignee and DeleteAssignee also get the
     * shared post-execution thread. The currentUserEmailOrPhone argument is the user's email if it
     * is non-null and not blank, otherwise the phone under the same test, otherwise an empty
     * string. For example, an email of two spaces with phone 5551234 gives 5551234.
     * isAssignFlowDisabled is the negation of the bridge flag read at this moment.
     */
    private fun getAssignSenderViewModel(
        activity: ComponentActivity,
        assignSenderRepository: AssignSenderRepository
    ): AssignSenderViewModel {
        // The whole view model and its use cases are constructed on every call, before the
        // provider decides whether to use the factory. The validator receives Android's built-in
        // Patterns.EMAIL_ADDRESS and Patterns.PHONE regexes as arguments.
        val viewModelFactory = AssignSenderViewModel.Factory(
            AssignSenderViewModel(
                getAllTicketsUseCase = GetAllTicketsUseCase(assignSenderRepository),
                selectOwnerTicketUseCase = SelectOwnerTicketUseCase(assignSenderRepository),
                getTicketsForOwnerDependantsUseCase = GetTicketsForOwnerDependantsUseCase(
                    assignSenderRepository
                ),
                unselectOwnerTicketUseCase = UnselectOwnerTicketUseCase(assignSenderRepository),
                confirmOwnerTicketsUseCase = ConfirmOwnerTicketsUseCase(
                    assignSenderRepository,
                    postExecutionThread
                ),
                resetOwnerTicketsUseCase = ResetOwnerTicketsUseCase(
                    assignSenderRepository,
                    postExecutionThread
                ),
                selectAssigneeTicketUseCase = SelectAssigneeTicketUseCase(assignSenderRepository),
                unselectAssigneeTicketUseCase = UnselectAssigneeTicketUseCase(
                    assignSenderRepository
                ),
                getTicketsForAssigneeUseCase = GetTicketsForAssigneeUseCase(assignSenderRepository),
                getAvailableAndConfirmedTicketsForAssignee = GetAvailableAndConfirmedTicketsForAssignee(
                    assignSenderRepository
                ),
                contactValidator = ContactValidator(
                    currentUserEmailOrPhone = psdkBridge.currentUser.email
                        ?.takeIf { it.isNotBlank() }
                        ?: psdkBridge.currentUser.phone
                        ?.takeIf { it.isNotBlank() } ?: "",
                    emailPattern = Patterns.EMAIL_ADDRESS,
                    phonePattern = Patterns.PHONE
                ),
                getRecentContactsUseCase = GetRecentContactsUseCase(assignSenderRepository),
                selectContactUseCase = SelectContactUseCase(assignSenderRepository),
                getTicketsForAssigneeDependants = GetTicketsForAssigneeDependants(
                    assignSenderRepository
                ),
                unselectContactUseCase = UnselectContactUseCase(assignSenderRepository),
                confirmAssigneeUseCase = ConfirmAssigneeUseCase(
                    assignSenderRepository,
                    postExecutionThread
                ),
                getAssigneesUseCase = GetAssigneesUseCase(assignSenderRepository),
                deleteAssigneeUseCase = DeleteAssigneeUseCase(
                    assignSenderRepository,
                    postExecutionThread
                ),
                areAllTicketsAssigned = AreAllTicketsAssigned(assignSenderRepository),
                canDeleteOwnerTicketsUseCase = CanDeleteOwnerTicketsUseCase(
                    assignSenderRepository
                ),
                canLaunchTransferFlowFromStep1UseCase = CanLaunchTransferFlowFromStep1UseCase(
                    assignSenderRepository
                ),
                canLaunchTransferFlowFromStep3UseCase = CanLaunchTransferFlowFromStep3UseCase(
                    assignSenderRepository
                ),
                getCurrentStepUseCase = GetCurrentStepUseCase(assignSenderRepository),
                saveNewContactUseCase = SaveNewContactUseCase(assignSenderRepository),
                getOwnerTicketUseCase = GetOwnerTicketUseCase(assignSenderRepository),
                getOwnerDependantsUseCase = GetOwnerDependantsUseCase(assignSenderRepository),
                abortAssignUseCase = AbortAssignUseCase(assignSenderRepository),
                getAcceptTicketsMessageUseCase = GetAcceptTicketsMessageUseCase(
                    assignSenderRepository
                ),
                getTransferSentMessageUseCase = GetTransferSentMessageUseCase(
                    assignSenderRepository
                ),
                getTicketsCancelledMessageUseCase = GetTicketsCancelledMessageUseCase(
                    assignSenderRepository
                ),
                storeEventUseCase = StoreEventUseCase(assignSenderRepository),
                setAssignInProgressUseCase = SetAssignInProgressUseCase(assignSenderRepository),
                getEventUseCase = GetEventUseCase(assignSenderRepository),
                isAssignFlowDisabled = !psdkBridge.assignFlowEnabled
            )
        )
        // The index syntax is the same call as get. The factory runs only when the activity's
        // store has no AssignSenderViewModel. Otherwise the stored instance is returned and the
        // factory's view model is not used.
        return ViewModelProvider(activity, viewModelFactory)[AssignSenderViewModel::class.java]
    }
}
