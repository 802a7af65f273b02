/*
 * Video lifecycle callbacks with no overrides, so every event keeps its default.
 */
package app.podcast;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {}
