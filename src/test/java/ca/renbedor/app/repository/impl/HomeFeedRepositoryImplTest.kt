/*
 * Checks that the home feed repository pages a member's feed from the local server. Each test gets
 * its own graph and a repository built over a pageable feed source and a course repository; the
 * feed source takes its member id from the token repository's logged-in card id. The test seeds
 * posts in the server store, logs in, reads the feed stream, then asks for more and waits each
 * time for the longer list. Pages are ten items long.
 */
package ca.renbedor.app.repository.impl

import android.app.Application
import ca.renbedor.app.datasource.course.CourseDataSource
import ca.renbedor.app.datasource.homefeed.HomeFeedDataSource
import ca.renbedor.app.datasource.homefeed.PageableHomeFeedDataSource
import ca.renbedor.app.model.HomeFeedData
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.usecase.UseCaseTestGraph
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import ca.renbedor.server.LocalServer
import ca.renbedor.server.obj
import ca.renbedor.server.s
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home feed paging: pages of the member's feed from the local server, the next page appended when asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedRepositoryImplTest {
    /**
     * Starts the shared local server once, before any test in the class runs; JUnit needs
     * BeforeClass methods to be static, hence JvmStatic.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = UseCaseTestGraph.startServer()
    }

    private val graph = UseCaseTestGraph()
    private val repository = HomeFeedRepositoryImpl(
        dataSource = PageableHomeFeedDataSource(
            homeFeedDataSource = HomeFeedDataSource(graph.renbeDorApiV2, graph.bootstrap.diskStorage, graph.json),
            renbeDorCardIdPublisher = graph.tokenRepository.loggedUserCardId
        ),
        courseRepository = CourseRepositoryImpl(CourseDataSource(graph.golfNetApi, graph.bootstrap.diskStorage, graph.json))
    )

    /**
     * Waits on the feed stream for the first data state with at least count items and returns its
     * value. Asking for the larger size skips the earlier emission, which is still current just
     * after loadMore.
     */
    private fun feedWith(count: Int): HomeFeedData =
        repository.homeFeedData().filter { it is DataState.Data && it.value.posts.size >= count }.await().getOrThrow().data!!

    @Test
    fun readsTheFeedPageByPageUntilItsEnd() {
        // Alex follows Julie: her twelve status posts and the seeded items make two pages.
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")
        repeat(12) { LocalServer.store.posts += obj("member_post_id" to 9100 + it, "member_card_id" to julie, "body" to "Round $it", "updated_at" to "2026-04-${10 + it}T10:00:00Z") }
        // The twelve posts added here plus ten items the feed already holds; read ten at a time,
        // the list grows 10, 20, then 22.
        val total = 22
        // The feed source reads the logged-in card id from the token repository, so login has to
        // come before the first read.
        LoginUseCaseImpl(graph.tokenRepository).login("alex", "alex-password", CancellableManager()).await().getOrThrow()

        val firstPage = feedWith(1)
        assertEquals(10, firstPage.posts.size)
        assertTrue(firstPage.hasNextPage())

        repository.loadMore()
        val secondPage = feedWith(20)
        assertEquals(20, secondPage.posts.size)
        assertEquals(firstPage.posts, secondPage.posts.take(10))

        repository.loadMore()
        val lastPage = feedWith(total)
        // Every item must be an other-member post or a score, or the cast throws; counting
        // distinct ids proves no item came twice across pages.
        assertEquals(total, lastPage.posts.map { (it as? HomeFeedItem.OtherPost)?.id ?: (it as HomeFeedItem.Score).id }.distinct().size)
        assertFalse(lastPage.hasNextPage())
    }
}
