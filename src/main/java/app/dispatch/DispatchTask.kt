/*
 * Runs one deferred action chosen by kind, casting payload to the type that branch expects, so a
 * mismatched pair fails with a ClassCastException when run. Several branches drive the socket
 * engine (reconnect attempts, ping timeouts, transport upgrades, drain and close events), handing
 * further work to EventLoop. Others refresh ad views, deliver fixed results to callbacks, or call
 * into library objects. Kinds 14 and 13 chain: a kind 14 task schedules a kind 13 task wrapping
 * itself, which reads the original payload.
 */
package app.dispatch

import android.app.Activity
import android.view.ViewGroup
import app.dispatch2.MultiCallback
import app.tasks2.TaskRunnable
import channel.ChannelViewHolder
import codes.CodeValue
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.common.api.internal.zaaw
import com.google.android.gms.common.api.internal.zabq
import com.google.android.gms.common.api.internal.zact
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.s_2
import com.skydoves.colorpickerview.ColorPickerView
import common.AdViewLoader
import common.Holder
import engine.DeferredCall
import engine.EngineSocket
import engine.SocketHolder
import engine.SocketState
import engine.TransportState
import engine.UpgradeState
import events.EventLoop
import java.lang.ref.ReferenceQueue
import markers.MarkerValue
import overlay.OverlayView
import parser.Packet
import refs.TrackedReference
import registry.AdViewRegistry
import results.EmptyResult
import scar.ScarAd
import slots.AdSlot
import socket.ConnectionManager
import tokens.TokenValue
import transports.CloseListener
import transports.LiveTransport
import transports.PollTransport

/**
 * kind selects the branch in run; any value outside 0 to 28 falls through to the last branch,
 * which expects a payload whose c field is a ScarAd.
 */
class DispatchTask(val payload: Any?, val kind: Int) : Runnable {

    /**
     * Fixes kind at 29, which no branch names, so run takes the final branch and shows the
     * adapter's ScarAd.
     */
    constructor(adapter: com.unity3d.scar.adapter.common.f?, activity: Activity?) : this(adapter, 29)

    override fun run() {
        when (kind) {
            0 -> {
                val view = payload as ColorPickerView
                view.a(view.color, true)
                view.c(view.d)
            }
            1 -> {
                // An attached view is reloaded, and a detached view whose Activity is destroyed is
                // dropped from AdViewRegistry. A detached view in a live Activity, or with a
                // non-Activity context, is left as is.
                val slot = payload as AdSlot
                try {
                    if (slot.view.isAttachedToWindow) {
                        AdViewLoader().load(slot.view, slot.layoutId, slot.adUnit, true, slot.screen)
                    } else if (slot.view.context is Activity) {
                        val context = slot.view.context as Activity
                        if (context.isDestroyed) {
                            AdViewRegistry.trackedViews.remove(slot.view)
                        }
                    }
                } catch (e: Exception) {
                    // Failures while refreshing the ad are ignored
                }
            }
            2 -> (payload as ChannelViewHolder).refresh()
            3 -> {
                val multiCallback = payload as MultiCallback
                // With no Activity held by activityRef, decorView is null and the overlay is not
                // added.
                val activity = MultiCallback.activityRef?.get() as Activity?
                val decorView = activity?.let { it.window.decorView as ViewGroup }
                decorView?.addView(multiCallback.target as OverlayView)
            }
            4 -> {
                val holder = payload as Holder
                // reconnectSkipped is read again after reconnect_attempt is emitted, so a skip set
                // during that event stops the attempt before TaskRunnable is queued.
                if (!(holder.value as ConnectionManager).reconnectSkipped) {
                    ConnectionManager.logger.fine("attempting reconnect")
                    val manager = holder.value as ConnectionManager
                    manager.emit("reconnect_attempt", manager.backoff.attempts)
                    if (!manager.reconnectSkipped) {
                        val callback = MultiCallback(this, 28)
                        EventLoop.execute(TaskRunnable(manager, false, callback, 9))
                    }
                }
            }
            5 -> {
                val engine = (payload as SocketHolder).socket
                // An already closed socket is not passed to onClose again.
                if (engine.readyState != SocketState.CLOSED) {
                    engine.onClose("ping timeout", null)
                }
            }
            6 -> {
                val upgrading = payload as DeferredCall
                val state = upgrading.target as UpgradeState
                // The upgrade goes ahead only if failed[0] is not set and the socket is not
                // closed; otherwise nothing changes.
                if (!state.failed[0] && SocketState.CLOSED != state.socket.readyState) {
                    EngineSocket.logger.fine("changing transport and sending upgrade packet")
                    val upgrade = upgrading.target as UpgradeState
                    // Cleanup runs before the switch, then the socket adopts the probed transport.
                    upgrade.cleanup[0].run()
                    EngineSocket.setTransport(upgrade.socket, upgrade.transport[0])
                    val packet = Packet("upgrade", null)
                    val transport = upgrade.transport[0]
                    val packets = arrayOf(packet)
                    // The upgrade packet is sent through a kind 15 TaskRunnable on the event loop
                    // rather than inline.
                    EventLoop.execute(TaskRunnable(transport, false, packets, 15))
                    upgrade.socket.emit("upgrade", upgrade.transport[0])
                    // transport[0] is read for the send and the event before it is cleared, so
                    // this order must hold.
                    upgrade.transport[0] = null
                    val socket = upgrade.socket
                    socket.upgrading = false
                    socket.flush()
                }
            }
            7 -> {
                // Kinds 7, 8, 17 and 21 each deliver a value built from a fixed code to a
                // different callback type; 9, 18 and 22 deliver null.
                val value = TokenValue(6)
                (payload as app.podcast.ResultCallback).deliver(value)
            }
            8 -> {
                val value = MarkerValue(7)
                (payload as pipeline.ValueCallback).deliver(value)
            }
            9 -> (payload as pipeline.CompletionCallback).deliver(null)
            10 -> {
                val transport = payload as PollTransport
                transport.writable = true
                transport.emit("drain")
            }
            // Runs the wrapped task on the current thread instead of scheduling it.
            11 -> ((payload as DeferredCall).target as DispatchTask).run()
            12 -> {
                val transport = (payload as CloseListener).transport
                transport.readyState = TransportState.CLOSED
                transport.emit("close")
            }
            13 -> {
                // The payload here is the kind 14 task that scheduled this one; its own payload is
                // the transport.
                val transport = (payload as DispatchTask).payload as LiveTransport
                transport.writable = true
                transport.emit("drain")
            }
            // Defers the drain by one scheduled step; kind 13 unwraps this task to reach the
            // LiveTransport.
            14 -> EventLoop.schedule(DispatchTask(this, 13))
            15 -> {
                val binding = payload as s_2
                // Hands every enqueued reference over until the thread is interrupted
                while (true) {
                    try {
                        while (true) {
                            // remove blocks until a reference is enqueued, so this loop has no
                            // normal exit; only an interrupt ends it.
                            binding.removeReference((binding.f as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // Interrupt status is restored and this branch returns.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            16 -> {
                val result = EmptyResult()
                (payload as app.podcast.ResultCallback).deliver(result)
            }
            17 -> {
                val value = CodeValue(8)
                (payload as bridge.ValueCallback).deliver(value)
            }
            18 -> (payload as bridge.CompletionCallback).deliver(null)
            19 -> {
                val iconView = (payload as TextInputLayout).d.i
                iconView.performClick()
                iconView.jumpDrawablesToCurrentState()
            }
            20 -> {
                val result = EmptyResult()
                (payload as app.podcast.ResultCallback).deliver(result)
            }
            21 -> {
                val value = CodeValue(9)
                (payload as relay.ValueCallback).deliver(value)
            }
            22 -> (payload as relay.CompletionCallback).deliver(null)
            23 -> {
                val requestManager = payload as com.bumptech.glide.m_2
                requestManager.d.n(requestManager)
            }
            24 -> {
                val mediaView = payload as MediaView
                // Old children and the component API are dropped before a new media view API is
                // created from the constructor context, attached, then initialized.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory
                    .makeLoader(mediaView.mConstructorParams.context)
                    .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi
                    .initialize(mediaView.mConstructorParams, mediaView)
            }
            25 -> {
                val zaaw = payload as zaaw
                GooglePlayServicesUtilLight.cancelAvailabilityErrorNotifications(zaaw.c)
            }
            26 -> (payload as zabq).f()
            27 -> (payload as zact).i.b(ConnectionResult(4))
            28 -> {
                val api = payload as com.google.android.gms.common.api.internal.a_2
                // The lock o is held for the static m call and released in finally even if m
                // throws.
                api.o.lock()
                try {
                    com.google.android.gms.common.api.internal.a_2.m(api)
                } finally {
                    api.o.unlock()
                }
            }
            else -> ((payload as com.unity3d.scar.adapter.common.f).c as ScarAd).show()
        }
    }
}
