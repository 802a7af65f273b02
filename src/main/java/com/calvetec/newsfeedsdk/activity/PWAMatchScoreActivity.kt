package com.calvetec.newsfeedsdk.activity

import androidx.appcompat.app.AppCompatActivity

/** The cricket match-score screen, as its share (ShareAction, kind 2) reads it: its package name. */
class PWAMatchScoreActivity : AppCompatActivity()
