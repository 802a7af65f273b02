/*
 * Routes several unrelated callback roles through one class, with the integer kind fixed at
 * construction choosing the behaviour. create builds a component for its kind. d rebuilds a track
 * group, track group array, playlist or media item from a Bundle. onFailure logs only for kind 15,
 * while apply, logDeviceModel, handle and then behave the same for every kind. kind is a val, so
 * each instance keeps one role for its whole life.
 */
package app.feed2

import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.feed.GeneralUtils
import E.ComponentScope
import util.Assertions
import X4.PendingFuture
import X4.ResultSink
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import app.task3.EventDispatcher
import e4.ArrayFrozenList
import q2.MediaItem
import q2.MediaPlaylist
import s5.ProtoMessage
import app.dispatch2.MultiCallback
import app.dispatch2.SessionComponent
import app.dispatch2.VersionEntry
import v4.ComponentFactory
import v4.ComponentRegistry
import w4.DefaultExecutor
import app.feed.callbacks.AppState
import z1.PayloadConverter
import java.util.concurrent.ScheduledExecutorService

/**
 * kind selects the branch taken in create, d and onFailure; a kind a method does not list falls to
 * that method's else branch.
 */
class DispatchingCallback(@JvmField val kind: Int) : com.google.android.exoplayer2.f, PayloadConverter,
    ComponentFactory, SuccessContinuation<Any?, Any?>, ResultSink, OnFailureListener, EventDispatcher {

    /**
     * Serialises the message to its byte form; any input that is not a ProtoMessage, null
     * included, fails the cast and throws.
     */
    override fun apply(o: Any?): Any? {
        return (o as ProtoMessage).toByteArray()
    }

    override fun logDeviceModel(source: com.google.firebase.messaging.s_2) {
        // AppState.propertyStore must already be set before this runs, since the !! throws when it
        // is null.
        val store = AppState.propertyStore!!
        // Stores source.c, source.d and source.g joined by single spaces under device_model, so
        // values A, B and C give "A B C".
        store.put(
            "device_model",
            GeneralUtils.newBuilderTwo(
                source.c as String?,
                " ",
            ).append(source.d as String?).append(
                " ",
            ).append(source.g as String?).toString(),
        )
    }

    /**
     * Any kind not matched here, such as 0, lands on the else branch and
     * FirebaseSessionsRegistrar.b, so that branch is also the default for unknown kinds.
     */
    override fun create(container: ComponentRegistry): Any? {
        return when (kind) {
            6 -> {
                // Every registered VersionEntry is gathered from the container and passed with the
                // shared MultiCallback into the new session component.
                val versions = (container as ComponentScope).allOf(VersionEntry::class.java)
                // Shared instance, created once under the class lock.
                val registry = MultiCallback.instance ?: synchronized(MultiCallback::class.java) {
                    // The second null check inside the lock lets a thread that waited on the lock
                    // reuse the instance another thread just made, instead of replacing it.
                    MultiCallback.instance ?: MultiCallback(0).also { MultiCallback.instance = it }
                }
                SessionComponent(versions, registry)
            }

            // Kinds 11, 12 and 13 each return the value from a different ExecutorsRegistrar
            // holder's get(), cast to ScheduledExecutorService.
            11 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService

            12 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService

            13 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService

            14 -> DefaultExecutor.INSTANCE

            // Kinds 19 to 23 and the default each delegate to a different
            // FirebaseSessionsRegistrar function, and all of them need the container to be a
            // ComponentScope or the cast throws.
            19 -> FirebaseSessionsRegistrar.f(container as ComponentScope)

            20 -> FirebaseSessionsRegistrar.e(container as ComponentScope)

            21 -> FirebaseSessionsRegistrar.d(container as ComponentScope)

            22 -> FirebaseSessionsRegistrar.c(container as ComponentScope)

            23 -> FirebaseSessionsRegistrar.a(container as ComponentScope)

            else -> FirebaseSessionsRegistrar.b(container as ComponentScope)
        }
    }

    /**
     * The kind picks the type rebuilt from the bundle: 0 a TrackGroup, 1 a TrackGroupArray, 2 a
     * MediaPlaylist and anything else a MediaItem; absent keys fall back to empty collections or
     * defaults instead of failing.
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.g_2 {
        when (kind) {
            0 -> {
                val parcelables = bundle.getParcelableArrayList<Bundle>(TrackGroup.KEY_FORMATS)
                val formats = if (parcelables == null) {
                    ArrayFrozenList.EMPTY
                } else {
                    // Each nested bundle becomes one format through the r0 creator, and the list
                    // is then copied into an array for the constructor.
                    Assertions.fromBundleList(com.google.android.exoplayer2.S_2.r0, parcelables)
                }
                val id = bundle.getString(TrackGroup.KEY_ID, "")
                return TrackGroup(
                    id,
                    formats.toArray(arrayOfNulls<com.google.android.exoplayer2.S_2>(0)),
                )
            }

            1 -> {
                val parcelables = bundle.getParcelableArrayList<Bundle>(TrackGroupArray.KEY_GROUPS)
                return if (parcelables == null) {
                    // With no groups key the array is built empty, not null.
                    TrackGroupArray()
                } else {
                    TrackGroupArray(
                        Assertions.fromBundleList(TrackGroup.CREATOR, parcelables)
                            .toArray(arrayOfNulls<TrackGroup>(0)),
                    )
                }
            }

            2 -> {
                val parcelables = bundle.getParcelableArrayList<Bundle>(MediaPlaylist.KEY_ITEMS)
                val items: Array<MediaItem?>
                if (parcelables == null) {
                    items = arrayOfNulls(0)
                } else {
                    items = arrayOfNulls(parcelables.size)
                    // Items are rebuilt in list order, so three bundles give an array of three
                    // items at indexes 0 to 2; each decoded value must be a MediaItem or the cast
                    // throws.
                    for (i in 0 until parcelables.size) {
                        items[i] = MediaItem.CREATOR.d(parcelables[i] as Bundle) as MediaItem
                    }
                }
                val startPosition = bundle.getLong(MediaPlaylist.KEY_START_POSITION, 0L)
                // Missing values default to 0 for the start position and removed count, and to the
                // fixed value given here for the duration.
                val duration = bundle.getLong(MediaPlaylist.KEY_DURATION, -9223372036854775807L)
                val removedCount = bundle.getInt(MediaPlaylist.KEY_REMOVED_COUNT, 0)
                return MediaPlaylist(items, startPosition, duration, removedCount)
            }

            else -> {
                // Bundle getters return 0 or false for missing primitive keys, and absent arrays
                // are replaced by empty ones below, so a bare bundle still yields a MediaItem.
                val time = bundle.getLong(MediaItem.KEY_TIME)
                val count = bundle.getInt(MediaItem.KEY_COUNT)
                val originalCount = bundle.getInt(MediaItem.KEY_ORIGINAL_COUNT)
                val uris = bundle.getParcelableArrayList<Uri>(MediaItem.KEY_URIS)
                val states = bundle.getIntArray(MediaItem.KEY_STATES)
                val durations = bundle.getLongArray(MediaItem.KEY_DURATIONS)
                val offset = bundle.getLong(MediaItem.KEY_OFFSET)
                val flag = bundle.getBoolean(MediaItem.KEY_FLAG)
                return MediaItem(
                    time,
                    count,
                    originalCount,
                    states ?: IntArray(0),
                    uris?.toTypedArray() ?: arrayOf<Uri>(),
                    durations ?: LongArray(0),
                    offset,
                    flag,
                )
            }
        }
    }

    override fun handle(future: PendingFuture) {
    }

    /**
     * Only kind 15 logs the failure together with its exception; every other kind ignores it.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            15 -> Log.e(
                "FirebaseCrashlytics",
                "Error fetching settings.",
                e,
            )

            else -> {}
        }
    }

    /**
     * Ignores its input and returns an already completed task whose result is null, so a chained
     * step continues at once.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }
}
