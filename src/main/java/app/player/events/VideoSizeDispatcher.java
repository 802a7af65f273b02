/*
 * Listener event delivering an AdapterItemCallback video size. When built without a snapshot (kind
 * 1), invoke forwards the size to onVideoSizeChanged. When built with one (kind 0, snapshot
 * unused), it may instead rebuild the pendingHolder of an AlertsRefreshCallback listener.
 */
package app.player.events;

import app.model.AdapterItemCallback;

import com.google.android.exoplayer2.E0;
import com.google.android.exoplayer2.Q_2;
import com.google.android.exoplayer2.S_2;

import app.stream.MultiTypeHolder;

public final class VideoSizeDispatcher implements listeners.ListenerEvent {
    public final int kind;
    public final AdapterItemCallback videoSize;

    public VideoSizeDispatcher(AdapterItemCallback videoSize) {
        this.kind = 1;
        this.videoSize = videoSize;
    }

    public VideoSizeDispatcher(PositionSnapshot positionSnapshot, AdapterItemCallback videoSize) {
        this.kind = 0;
        this.videoSize = videoSize;
    }

    @Override
    public final void invoke(Object listener) {
        switch(kind) {
            case 0:
                ActivityTaskListener taskListener = (ActivityTaskListener) listener;
                AlertsRefreshCallback refreshCallback = (AlertsRefreshCallback) taskListener;
                MultiTypeHolder currentNative = refreshCallback.pendingHolder;
                // The holder is rebuilt only when one is pending and its S_2 data has t equal to
                // -1. In that case a builder from a() gets p and q set to the size's width and
                // height, and a new MultiTypeHolder with the same index and extra, and 1 as its
                // last argument, replaces it. Otherwise pendingHolder is left unchanged.
                if (currentNative != null) {
                    S_2 channelFragment = (S_2) currentNative.data;
                    if (channelFragment.t == -1) {
                        Q_2 builder = channelFragment.a();
                        AdapterItemCallback videoSizeVal = videoSize;
                        builder.p = videoSizeVal.width;
                        builder.q = videoSizeVal.height;
                        S_2 newNative = new S_2(builder);
                        String extra = (String) currentNative.extra;
                        refreshCallback.pendingHolder = new MultiTypeHolder(newNative, currentNative.index, extra, 1);
                    }
                }
                int width = videoSize.width;
                break;
            default:
                E0 rowListener = (E0) listener;
                rowListener.onVideoSizeChanged(videoSize);
                break;
        }
    }
}
