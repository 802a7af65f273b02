/*
 * Listener event that carries a cue list and delivers it according to which constructor built it.
 * The one-argument constructor sets kind 1, and invoke then passes the cues to the listener's
 * onCues. The PositionSnapshot constructor discards the snapshot and sets kind 0, and invoke then
 * only casts the listener.
 */
package app.player.events;

import com.google.android.exoplayer2.E0;

import java.util.List;

public final class CuesDispatcher implements listeners.ListenerEvent {
    public final int kind;
    public final List cues;

    public CuesDispatcher(List cues) {
        this.kind = 1;
        this.cues = cues;
    }

    public CuesDispatcher(PositionSnapshot positionSnapshot, List cues) {
        this.kind = 0;
        this.cues = cues;
    }

    @Override
    public final void invoke(Object listener) {
        switch(this.kind) {
            case 0:

                ((ActivityTaskListener) listener).getClass();
                break;
            default:
                E0 listener1 = (E0) listener;
                listener1.onCues(cues);
                break;
        }
    }
}
