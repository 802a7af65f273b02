package app.seldador.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed's podcast tab (PodcastFragment) asks the stand-in for the podcast home and
 * lists its episodes, ended by the loading row, with the loader swapped for the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastFragmentTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun podcastHomeListsTheStandInsEpisodes() {
        // The tab's page, made by class name as a fragment manager makes it (the class is internal
        // to the SDK), created but not drawn: the rows' data bindings are not in the build yet.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, "app.seldador.ui.PodcastFragment")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.requireView() as ViewGroup
        val list = page.children.filterIsInstance<RecyclerView>().single()

        feed.await("the podcast home") { list.adapter != null }
        val cards = (list.adapter as FeedClickHandler).cards
        assertEquals(6, cards.count { it.cardType == "media_podcast" })
        assertEquals("load_more", cards.last().cardType)
        assertEquals(View.GONE, page.children.filterIsInstance<ProgressBar>().single().visibility)
    }
}
