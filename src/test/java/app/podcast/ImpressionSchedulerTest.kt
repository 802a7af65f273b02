package app.podcast

import I.ImpressionRecord
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Once the SDK is ready the impression upload is scheduled (the periodic ImpressionWorker
 * and the loop while the app runs); the loop sends the stored impressions to /api/v4/post-impressions
 * and keeps none of what was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImpressionSchedulerTest {

    @get:Rule
    val feed = NewsFeedRule(handshake = false)

    @Test
    fun storedImpressionsAreUploadedOnSchedule() {
        val app = RuntimeEnvironment.getApplication()
        // The app's manifest starts WorkManager through androidx.startup; under this plain test application the test
        // does the same (AppInitializer keeps it once per process, as the other tests' TestApp expects).
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        feed.handshake()

        // A post shown in the feed leaves its impression in the SDK's preferences.
        val impressions = app.getSharedPreferences("postImpressions", Context.MODE_PRIVATE)
        ImpressionApi().storeImpression(
            impressions, app.getSharedPreferences("postIdsDb", Context.MODE_PRIVATE), null, null,
            ImpressionRecord("in", "for_you", false, "en", "technology", "post-7", "feed", "pub-1", false,
                "app", 0, 3, "post-7")
        )

        // As the host does once the SDK is ready (BackgroundTask.onReady).
        ImpressionScheduler().apply {
            context = app
            handler = Handler(Looper.getMainLooper())
        }.rescheduleImpressions(60_000)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ImpressionsWork").get()
        assertEquals(1, work.size)

        assertTrue(NewsFeedServer.impressions().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        feed.await("the upload") { NewsFeedServer.impressions().isNotEmpty() }
        assertTrue(NewsFeedServer.impressions()[0].toString().contains("post-7"))
        feed.await("the sent impressions to be dropped") { ImpressionApi.read(impressions).isEmpty() }
    }
}
