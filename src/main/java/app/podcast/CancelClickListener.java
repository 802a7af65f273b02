/*
 * Dialog button listener that cancels the dialog whichever button is pressed.
 */
package app.podcast;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
