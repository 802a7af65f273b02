/*
 * Maps a reaction button's index to a ReactionType, reports it to the callback and closes the
 * popup.
 */
package app.podcast;

import android.view.View;
import android.widget.PopupWindow;

import app.feed.callbacks.ReactionType;
import listeners.ReactionListener;

public final class ReactionClickListener implements View.OnClickListener {

    public final int index;
    public final ReactionListener callback;
    public final PopupWindow popupWindow;

    public ReactionClickListener(ReactionListener callback, PopupWindow popupWindow, int index) {
        this.index = index;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 to 3 selects LIKE, LOVE, WOW and SAD. The default label falls into case 4, so 4,
        // or any other value such as -1 or 7, selects ANGRY. Each case reports before dismissing.
        switch (index) {
            case 0:
                callback.onReactionSelected(ReactionType.LIKE);
                this.popupWindow.dismiss();
                break;
            case 1:
                callback.onReactionSelected(ReactionType.LOVE);
                this.popupWindow.dismiss();
                break;
            case 2:
                callback.onReactionSelected(ReactionType.WOW);
                this.popupWindow.dismiss();
                break;
            case 3:
                callback.onReactionSelected(ReactionType.SAD);
                this.popupWindow.dismiss();
                break;
            default:
            case 4:
                callback.onReactionSelected(ReactionType.ANGRY);
                this.popupWindow.dismiss();
                break;
        }
    }

}
