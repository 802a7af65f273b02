package callback;

/** BindingClickListener under the name that some bindings use. */
public final class OnClickListener extends BindingClickListener {
    public OnClickListener(CallbackListener listener, int sourceId, int kind) {
        super(listener, sourceId, kind);
    }
}
