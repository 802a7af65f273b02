/*
 * A WorkManager job that initialises the shared AppConfig with the application context, ignoring
 * any failure. On devices below Android 12 it also fetches the live-matches cricket schedule for a
 * ScheduleCallback, and it reports success in every case.
 */
package com.calvetec.newsfeedsdk.utils

import datatransport.ScheduleCallback

import android.content.Context
import android.os.Build

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.calvetec.newsfeedsdk.apicalls.CricketTabsApi

import java.util.Date

class SocketWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
      try{
          LocationUtils.getAppConfig()?.initialize(applicationContext)
      } catch (e : Exception){

      }

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
            CricketTabsApi().getCricketScheduleEncrypt("/api/v4/get-cricket-schedule-m", "live_matches", ScheduleCallback(applicationContext,3),0)
        }
        Date().toString()
        return Result.success()
    }
}
