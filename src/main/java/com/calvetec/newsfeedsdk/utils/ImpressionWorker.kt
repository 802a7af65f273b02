/*
 * A WorkManager job that passes its context to PostImpressionsApi to send impressions to the
 * post-impressions endpoint, then returns success once that call returns, so WorkManager does not
 * retry the run.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi

import java.util.Date

@Suppress("UNUSED_EXPRESSION")
class ImpressionWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        Date().toString()
        PostImpressionsApi().addPostImpressionsEncrypted("/api/v4/post-impressions", context)
        return Result.success()
    }
}
