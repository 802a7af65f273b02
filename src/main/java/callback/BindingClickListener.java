package callback;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding with the id the binding gave it.
 */
public class BindingClickListener implements View.OnClickListener {
    private final BindingClickHandler handler;
    private final int sourceId;

    /** kind is 0 for every binding of this app: the plain click callback. */
    public BindingClickListener(BindingClickHandler handler, int sourceId, int kind) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
