/*
 * Schedules impression reporting in two ways: a delayed task posted on the caller's handler, and a
 * unique periodic WorkManager job named "ImpressionsWork" whose period comes from the cached feed
 * config. handler must be set before any call made with a non-null context while isWorkScheduled
 * is false. AppState.context must be set for every call, or the !! throws.
 */
package app.podcast

import android.content.Context
import android.os.Handler
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.utils.ImpressionWorker
import java.util.concurrent.TimeUnit

class ImpressionScheduler {

    var context: Context? = null

    lateinit var handler: Handler

    fun rescheduleImpressions(interval: Long) {

        // isWorkScheduled lives in the companion, so after one instance posts the task, calls on
        // every instance skip the post until something resets the flag.
        if (context != null &&
            !isWorkScheduled
        ) {

            handler.apply {
                // The same number serves as the post delay in milliseconds and as the task's own
                // delay argument.
                val delay = interval.toInt()
                this.postDelayed(
                    ImpressionLoopTask(this@ImpressionScheduler, delay, 0),
                    delay.toLong()
                )
            }

            isWorkScheduled = true
        }

        // The existing unique job is cancelled before either scheduling branch runs.
        WorkManager.getInstance(AppState.context!!).cancelUniqueWork("ImpressionsWork")

        try {
                // Only an interval above 15 minutes is used. A missing config, or an interval of
                // 15 or below, takes the 15-minute default. A null interval throws at !!, and the
                // catch also falls back to the default.
                if (FeedCache.let {
                        FeedCache.getConfig()
                    } != null
                    &&
                    FeedCache.let {
                        FeedCache.getConfig()
                    }?.background_time_interval_in_min!! > 15
                ) {

                            val time: Int? =
                                (FeedCache.let {
                                    FeedCache.getConfig()
                                }?.background_time_interval_in_min) as Int?

                            time!!.toLong().let {
                                // With an interval of 30, the job is built with a 30-minute period
                                // and a 5-second initial delay.
                                PeriodicWorkRequest.Builder(
                                    ImpressionWorker::class.java,
                                    it,
                                    TimeUnit.MINUTES,
                                    1, TimeUnit.MINUTES
                                )
                                    .setInitialDelay(5000, TimeUnit.MILLISECONDS)
                                    .addTag("ImpressionsWork")
                                    .build()
                            }.let {
                                WorkManager.getInstance(FeedCache.let {
                                    AppState.context
                                }!!)
                                    .enqueueUniquePeriodicWork(
                                        "ImpressionsWork", ExistingPeriodicWorkPolicy.REPLACE, it
                                    )
                            }

                } else {
                    scheduleImpressionWork()
                }
        }catch (_: Exception){
            scheduleImpressionWork()
        }

    }



    companion object {

        var isWorkScheduled = false

        /**
         * This default uses a 15-minute period under the same unique name with REPLACE, so it
         * supersedes any job already enqueued under that name.
         */
        fun scheduleImpressionWork( ) {

            PeriodicWorkRequest.Builder(
                ImpressionWorker::class.java,15,
                TimeUnit.MINUTES,1,TimeUnit.MINUTES
            )
                .setInitialDelay(5000, TimeUnit.MILLISECONDS)
                .addTag("ImpressionsWork")
                .build()
                .let {
                    WorkManager.getInstance(AppState.context!!)
                        .enqueueUniquePeriodicWork("ImpressionsWork",
                            ExistingPeriodicWorkPolicy.REPLACE,it)
                }

        }

    }
}
