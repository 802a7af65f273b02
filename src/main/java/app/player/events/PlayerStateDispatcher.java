/*
 * Listener event carrying an integer state, whose kind picks the delivery path. The four-argument
 * constructor sets kind 0 and discards the snapshot and both F0_2 values. The two-argument
 * constructor takes kind from its caller: 1 calls onRepeatModeChanged, and any other nonzero value
 * calls onAudioSessionIdChanged.
 */
package app.player.events;

import com.google.android.exoplayer2.E0;
import com.google.android.exoplayer2.F0_2;

public final class PlayerStateDispatcher implements listeners.ListenerEvent {

    public final int kind;
    public final int state;

    public PlayerStateDispatcher(PositionSnapshot positionSnapshot, int state, F0_2 other1, F0_2 other2) {
        kind = 0;
        this.state = state;
    }

    public PlayerStateDispatcher(int state, int type) {
        kind = type;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch(kind) {
            case 0:
                ActivityTaskListener activityTaskListener = (ActivityTaskListener) listener;
                activityTaskListener.getClass();
                AlertsRefreshCallback refreshCallback = (AlertsRefreshCallback) activityTaskListener;
                // Kind 0 needs an AlertsRefreshCallback listener. stateOneSeen stays true once
                // state 1 arrives, while lastState is overwritten every time; for example, states
                // 1 then 3 leave stateOneSeen true and lastState at 3.
                if (state == 1) {
                    refreshCallback.stateOneSeen = true;
                }
                refreshCallback.lastState = state;
                break;
            case 1:
                E0 rowListener1 = (E0) listener;
                rowListener1.onRepeatModeChanged(state);
                break;
            default:
                E0 rowListener2 = (E0) listener;
                rowListener2.onAudioSessionIdChanged(state);
                break;
        }
    }
}
