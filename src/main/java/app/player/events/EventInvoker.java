/*
 * Listener event keyed by an integer event type, usable both as a per-listener event and as an
 * iteration-finished event that also receives a BitSetResult. Both entry points cast the listener
 * to ActivityTaskListener, and invoke then calls getClass on it in every branch. The result is the
 * same for any event type: ClassCastException for a listener of another type, NullPointerException
 * for null, and nothing further otherwise.
 */
package app.player.events;

public final class EventInvoker implements listeners.ListenerEvent, listeners.IterationFinishedEvent {
    public final int eventType;

    /**
     * The event type is fixed here and read only by invoke.
     */
    public EventInvoker(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The flags argument is never read, so the cast is this method's only effect; a listener that
     * is not an ActivityTaskListener raises ClassCastException.
     */
    @Override
    public void accept(Object listener, listeners.BitSetResult flags) {
        ActivityTaskListener taskListener = (ActivityTaskListener) listener;
    }

    @Override
    public void invoke(Object listener) {
        int eventCode = eventType;
        ActivityTaskListener taskListener = (ActivityTaskListener) listener;
        // Cases 0 to 8 and 10 to 28 are listed; 9 and every other value reach default, which makes
        // the same getClass call, so no eventType value changes what happens.
        switch(eventCode) {
            case 0:

                taskListener.getClass();
                break;
            case 1:

                taskListener.getClass();
                break;
            case 2:

                taskListener.getClass();
                break;
            case 3:

                taskListener.getClass();
                break;
            case 4:

                taskListener.getClass();
                break;
            case 5:

                taskListener.getClass();
                break;
            case 6:

                taskListener.getClass();
                break;
            case 7:

                taskListener.getClass();
                break;
            case 8:

                taskListener.getClass();
                break;
            case 10:

                taskListener.getClass();
                break;
            case 11:

                taskListener.getClass();
                break;
            case 12:

                taskListener.getClass();
                break;
            case 13:

                taskListener.getClass();
                break;
            case 14:

                taskListener.getClass();
                break;
            case 15:

                taskListener.getClass();
                break;
            case 16:

                taskListener.getClass();
                break;
            case 17:

                taskListener.getClass();
                break;
            case 18:

                taskListener.getClass();
                break;
            case 19:

                taskListener.getClass();
                break;
            case 20:

                taskListener.getClass();
                break;
            case 21:

                taskListener.getClass();
                break;
            case 22:

                taskListener.getClass();
                break;
            case 23:

                taskListener.getClass();
                break;
            case 24:

                taskListener.getClass();
                break;
            case 25:

                taskListener.getClass();
                break;
            case 26:

                taskListener.getClass();
                break;
            case 27:

                taskListener.getClass();
                break;
            case 28:

                taskListener.getClass();
                break;
            default:
                taskListener.getClass();
                break;
        }
    }
}
