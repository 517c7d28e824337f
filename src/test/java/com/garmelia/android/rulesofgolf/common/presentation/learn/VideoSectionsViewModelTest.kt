/*
 * Fills the database through the video repository, then builds VideoSectionsViewModel through the
 * component's factory in a fresh ViewModelStore and runs VideoSectionsLoader on it. RogScreenHost
 * starts the server once per class and the SDK before each test.
 */
package com.garmelia.android.rulesofgolf.common.presentation.learn

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Result2
import app.progress.VideoSectionsLoader
import app.progress.VideoSectionsViewModel
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSectionsViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = RogScreenHost.startServer()
    }

    @Before
    fun startSdk() = RogScreenHost.startSdk()

    /**
     * The Learn tab's video sections (LearnFragment itself waits on the quiz and rule
     * screens it opens): after the data sync's video step fetches the server's learn content, the
     * Learn view model lists the quick-guide sections with their videos, as the server groups them.
     */
    @Test
    fun listsTheSyncedQuickGuideSections() {
        val component = ComponentHolder.component as AppComponent
        // The video step of UpdateLocalDataWork (guest check-in, then the learn content).
        runBlocking(Dispatchers.IO) { component.videoRepositoryProvider.get().getAllResults() }

        // A new ViewModelStore means a new view model on every run, and the component's map
        // provider serves as the factory.
        val viewModel = ViewModelProvider(ViewModelStore(), component.mapProvider.get())[VideoSectionsViewModel::class.java]
        // The loader runs in the view model's own scope, and the result is read once videoSections
        // holds a Result2.Success.
        viewModel.viewModelScope.launch { VideoSectionsLoader(viewModel).load() }
        RogScreenHost.waitUntil { viewModel.videoSections.value is Result2.Success }

        val sections = (viewModel.videoSections.value as Result2.Success).data.orEmpty()
        // associate keys the sections by name, so two sections with the same name would leave only
        // the last one in the map. The video lists keep their order.
        assertEquals(
            mapOf("Relief" to listOf("vod-1001", "vod-1003"), "Bunkers" to listOf("vod-1002")),
            sections.associate { section -> section.name to section.videos.map { it.entryId } }
        )
    }
}
