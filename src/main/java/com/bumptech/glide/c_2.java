package com.bumptech.glide;

import android.widget.EditText;

/** Small checks R8 gathered here: whether a text field takes typing, and a Data Matrix encoder's next mode. */
public final class c_2 {
    private c_2() {
    }

    /** Whether the field is editable, i.e. has an input type. */
    public static boolean isEditable(EditText field) {
        return field.getInputType() != 0;
    }

    /**
     * The encodation to use from [position] on. These encoders never look ahead for a cheaper encodation:
     * each keeps the one it runs in (no job of the app draws a Data Matrix symbol).
     */
    public static int lookAheadTest(CharSequence message, int position, int currentMode) {
        return currentMode;
    }
}
