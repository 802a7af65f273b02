package com.calvetec.pushsdk

import android.content.Context
import android.widget.EditText
import com.pellenex.freelivetv.movies.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Job 78: the test-push screen takes a server key only in FCM's form, keeps it, and sends the test
 * push to FCM's endpoint. Every connection of this test goes to a local proxy that refuses it, so
 * what is checked is the request the app makes (CONNECT to fcm.googleapis.com), not FCM's answer;
 * the send thread's failure on that refusal is kept from the crash handler.
 */
@RunWith(RobolectricTestRunner::class)
class TestNotificationsActivityTest {
    private val proxy = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
    private val requests = CopyOnWriteArrayList<String>()
    private val failures = CopyOnWriteArrayList<Throwable>()
    private val systemProxies = ProxySelector.getDefault()
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = try { proxy.accept() } catch (e: IOException) { break }
                socket.use {
                    requests.add(it.getInputStream().bufferedReader().readLine() ?: "")
                    it.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".toByteArray())
                }
            }
        }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, proxy.localSocketAddress))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    @After
    fun restore() {
        ProxySelector.setDefault(systemProxies)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        proxy.close()
    }

    @Test
    fun keyInFcmFormIsKeptAndThePushGoesToFcm() {
        val driver = AppDriver()
        driver.perform("start com.calvetec.pushsdk.TestNotificationsActivity")

        driver.tap("Send a test notification")
        val keyField = driver.views(driver.dialog()!!.window!!.decorView).first { it is EditText } as EditText
        keyField.setText("my-key")
        driver.tap("Save")
        assertEquals("Please enter a valid FCM Key", ShadowToast.getTextOfLatestToast())
        keyField.setText("AAAA:test-key")
        driver.tap("Save")
        assertEquals(null, driver.dialog())
        val prefs = driver.app.getSharedPreferences("test_fcm_prefs", Context.MODE_PRIVATE)
        assertEquals("AAAA:test-key", prefs.getString("fcm_key", null))

        driver.tap("Send a test notification")
        assertTrue(driver.waitUntil { requests.any { it.startsWith("CONNECT fcm.googleapis.com:443 ") } })
        assertTrue(driver.waitUntil { failures.any { it.message == "Unexpected response code for CONNECT: 403" } })
    }
}
