package app.podcast

import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi

/**
 * The impression upload loop of ImpressionScheduler (DelayedActionRunnable's action 0, moved here
 * so the scheduler needs none of the other actions): context must be the ImpressionScheduler.
 */
class ImpressionLoopTask(val context: Any?, val interval: Int, val action: Int) : Runnable {

    override fun run() {
            // Action 0 posts impressions, then re-posts a copy of itself after interval ms. It
            // repeats until the handler's callbacks are removed.
            context as ImpressionScheduler

            context.let {
                it.context?.let {
                    PostImpressionsApi().addPostImpressionsEncrypted("/api/v4/post-impressions", it)
                }
                it.handler.apply {
                    this.postDelayed(
                        ImpressionLoopTask(context, interval, 0),
                        interval.toLong()
                    )
                }
            }

            // Stops rescheduleImpressions from starting a second loop.
            ImpressionScheduler.isWorkScheduled = true
    }
}
