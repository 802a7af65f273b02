/*
 * A WorkManager job that initialises the shared AppConfig, sets each LoggerRegistry entry's
 * sessions to "StickyWorker" and resets SessionLogger. When is_sticky_service_on is set, it starts
 * StickyNotificationService on Android below 12 if the service is not already running. Any
 * exception ends the work silently, and the job always returns success.
 */
package com.calvetec.newsfeedsdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.calvetec.newsfeedsdk.service.StickyNotificationService

import billing.SessionLogger

import review.ReviewManager

import app.registry.LoggerRegistry

@SuppressLint("VisibleForTests")
class StickyWorker(appContext: Context, workerParams: WorkerParameters) :
  Worker(appContext, workerParams) {
  override fun doWork(): Result {
    try {
      LocationUtils.getAppConfig()?.initialize(applicationContext)

      val each = LoggerRegistry.all
      val length = each.size
      for (index in 0 until length) {
        each.get(index).let { it ->
          it.sessions.set("StickyWorker")
        }
      }
      SessionLogger.reset()

      if (LocationUtils.getAppConfig()!!
          .getBoolean("is_sticky_service_on")
      ) {
        if (!ReviewManager.isServiceRunning(
            applicationContext,
            StickyNotificationService::class.java
          ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
          ReviewManager.startStickyService(applicationContext)
        }
      }
    } catch (e: Exception) {
    }
    return Result.success()
  }
}
