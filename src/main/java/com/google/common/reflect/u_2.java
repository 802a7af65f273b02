package com.google.common.reflect;

import android.util.Log;

import app.prefs.SharedPrefUtil;

import java.util.Objects;

/** Shared small helpers: the preferences singleton, null-safe equality, and reporting an error no one receives. */
public final class u_2 {
    private u_2() {
    }

    /** The app's shared preferences helper, made on first use. */
    public static SharedPrefUtil sharedPrefUtil() {
        return SharedPrefUtil.getInstance();
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** An error that arrived after its receiver was done: it can only be logged. */
    public static void onUndeliverableError(Throwable error) {
        Log.e("UndeliverableError", "An error could not be delivered", error);
    }
}
