/*
 * Holds one value that create returns, whatever registry is passed; the second constructor drops
 * its snapshot and timestamp. As a listener event, invoke only casts the listener to
 * ActivityTaskListener and calls getClass on it.
 */
package app.player.events;

public final class ValueProvider implements listeners.ListenerEvent, v4.ComponentFactory {

    public final Object value;

    public ValueProvider(Object value) {
        this.value = value;
    }

    public ValueProvider(PositionSnapshot positionSnapshot, Object value, long timestampMs) {
        this.value = value;
    }

    @Override
    public Object create(v4.ComponentRegistry componentRegistry) {
        return value;
    }

    @Override
    public void invoke(Object listener) {
        ActivityTaskListener taskListener = (ActivityTaskListener) listener;
        taskListener.getClass();
    }
}
