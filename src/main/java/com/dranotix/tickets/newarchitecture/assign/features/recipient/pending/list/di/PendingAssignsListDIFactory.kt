/*
 * Wires the pending assigns list feature by hand. A Retrofit service feeds a network layer, which
 * a repository combines with a cache. The repository feeds the GetPendingAssigns use case, and the
 * use case goes into the screen's ViewModel. All wiring happens in property initializers, so
 * constructing the factory builds the whole chain and also adds the navigation destinations to the
 * supplied graph, after which callers read viewModel and ui.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.PendingAssignsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.PendingAssignsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.PendingAssignsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.pendingTransfersNavGraph

import retrofit2.Retrofit

internal class PendingAssignsListDIFactory(
    activity: ComponentActivity,
    retrofit: Retrofit,
    navGraphBuilder: NavGraphBuilder,
    navigator: PendingAssignsNavigator
) {
    private val postExecutionThread = PostExecutionThreadImpl()
    /**
     * Retrofit creates the service implementation from the interface once per factory instance.
     */
    private val pendingAssignsService: PendingAssignsService = retrofit.create(PendingAssignsService::class.java)
    private val pendingAssignsNetwork = PendingAssignsNetworkImpl(pendingAssignsService)
    private val pendingAssignsCache = PendingAssignsCacheImpl()
    /**
     * Kotlin runs these initializers top to bottom, so each dependency must be declared above its
     * first use; moving one lower would pass null into the constructor that needs it.
     */
    private val pendingAssignsRepository = PendingAssignsRepositoryImpl(pendingAssignsCache, pendingAssignsNetwork)
    private val getPendingAssignsUseCase = GetPendingAssigns(pendingAssignsRepository, postExecutionThread)
    /**
     * ViewModelProvider keeps one instance per class in the activity's store and asks the factory
     * only when none is stored, so after recreation the stored ViewModel is returned.
     */
    val viewModel: PendingAssignsViewModel = ViewModelProvider(
        activity,
        PendingAssignsViewModel.Factory(PendingAssignsViewModel(getPendingAssignsUseCase))
    ).get(PendingAssignsViewModel::class.java)

    // Registers the pending transfers destinations on the given graph as soon as the factory is built
    val ui = navGraphBuilder.pendingTransfersNavGraph(viewModel, navigator)
}
