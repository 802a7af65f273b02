/*
 * Dialog click listener that dismisses the dialog it is attached to. The button index given at
 * construction selects a switch branch, but every branch, default included, does the same two
 * things: it reads TestNotificationsActivity.p and calls dismiss. So neither that index nor the
 * clicked button passed to onClick changes the outcome.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.calvetec.pushsdk.TestNotificationsActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public DismissClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(buttonIndex) {
            case 0: {
                int ignored = TestNotificationsActivity.p;
                dialog.dismiss();
                break;
            }
            case 1: {
                int ignored = TestNotificationsActivity.p;
                dialog.dismiss();
                break;
            }
            case 2: {
                int ignored = TestNotificationsActivity.p;
                dialog.dismiss();
                break;
            }
            default: {
                int ignored = TestNotificationsActivity.p;
                dialog.dismiss();
                break;
            }
        }
    }
}
