package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.R

/** A publisher's contact page (extra "url", from a post's actions sheet), shown in a web view. */
class ContactPublisherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_publisher)
        findViewById<android.view.View>(R.id.back_button).setOnClickListener { onBackPressed() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
