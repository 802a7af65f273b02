/*
 * Routes audio focus changes to the player screen this listener was built for, with type picking
 * which class the instance is cast to. For most types the change is logged under that screen's
 * tag, and only three statuses lead to action. AUDIOFOCUS_GAIN resumes playback or runs a setup or
 * fallback method, and both AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT call the screen's
 * onPause. The other statuses, including transient gains and can-duck loss, are only logged, while
 * type 5 passes the raw status to p7_2.a and does nothing more here.
 */
package listeners

import android.media.AudioManager
import android.util.Log
import com.inmobi.media.p7_2
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.pellenex.freelivetv.movies.ui.randompost.RandomPostActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * type also fixes what instance must be: 0 DbLiveChannelActivity, 1 DbMovieActivity, 2
 * DbPostActivity (3, the podcast player's, is app.podcast.AudioFocusListener), 4 YtGameActivity2, 5 p7_2, 6 PostDetailsActivity, 7
 * RandomPostActivity, 8 ElmeVoActivity, and any other value ElmeVoActivityNew. A mismatched or
 * null instance is not caught at construction. It throws on the first focus change.
 */
class AudioFocusListener(val instance: Any?, val type:Int) : AudioManager.OnAudioFocusChangeListener {

    /**
     * The switch is on type before status, so the cast and the tag read happen on every call, and
     * a wrong instance throws even for a status that would only be logged.
     */
    override fun onAudioFocusChange(status: Int) {
        when (type) {
            0 -> {
                val activity = instance as DbLiveChannelActivity
                val tag = activity.TAG;
                // Every message goes out through Log.e, so routine focus changes appear at error
                // level in logcat.
                when (status) {
                    // This branch has no null check or fallback. youTubePlayerr must be a non-null
                    // YouTubePlayer on gain, or the cast throws out of the focus callback.
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")
                        (activity.youTubePlayerr as YouTubePlayer).play()
                    }
                    // Transient gains only log; in every type but 5, only the full AUDIOFOCUS_GAIN
                    // resumes or sets up playback.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    // Permanent and transient loss take the same path: onPause is called as a
                    // plain method on the activity, and resuming is left to a later
                    // AUDIOFOCUS_GAIN.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    // A can-duck loss is only logged, and nothing here lowers the volume or pauses
                    // playback.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    // AUDIOFOCUS_REQUEST_FAILED has the value 0, so this branch matches a status
                    // of 0, and any other unlisted value falls to the default log line.
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }
            // Unlike type 0, type 1 guards play with a null check and falls back to
            // setupPlayerLifecycle.
            1 -> {
                val activity = instance as DbMovieActivity
                val tag = activity.TAG;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")

                        // The null check reads youTubePlayer, but play goes through player, so if
                        // player is null or not a YouTubePlayer while youTubePlayer is set, the
                        // cast throws out of the callback.
                        if (activity.youTubePlayer != null) {
                            activity.player
                            (activity.player as YouTubePlayer).play()
                        } else {
                            // No try surrounds this call, so an exception from
                            // setupPlayerLifecycle escapes the focus callback.
                            activity.setupPlayerLifecycle();
                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }
            // Type 2 has the same shape as type 1, with bindPlayerListeners as the path taken when
            // youTubePlayer is null.
            2 -> {
                val activity = instance as DbPostActivity
                val tag = activity.TAG;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")

                        // Again the guard is on youTubePlayer while the cast is on player, so both
                        // must be set for play to run without throwing.
                        if (activity.youTubePlayer != null) {
                            activity.player
                            (activity.player as YouTubePlayer).play()
                        } else {
                            activity.bindPlayerListeners();
                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }
            4 -> {
                val activity = instance as YtGameActivity2
                // This type reads the lowercase tag property, as does type 8. Types 0, 1, 2 and
                // the default read TAG, and types 6 and 7 read logTag.
                val tag = activity.tag;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")

                        // Anything thrown by the check, the YouTubePlayer cast or
                        // setupYouTubePlayer falls back to launchCustomTab. A null or wrongly
                        // typed youTubePlayer therefore opens the custom tab instead of escaping
                        // the callback.
                        try {

                            // Which path runs depends only on binding.webContainer being non-null,
                            // and youTubePlayer itself is not tested before the cast.
                            if(activity.binding.webContainer != null){
                                (activity.youTubePlayer as YouTubePlayer).play()

                            }else{
                               activity.setupYouTubePlayer();
                            }

                        }catch (e:Exception){
                            // launchCustomTab runs from inside the catch, so an exception it
                            // throws is not caught again.
                            activity.launchCustomTab();
                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    // Loss skips the try used on gain, so an exception from onPause here leaves
                    // the callback.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }

            5 -> {
                // The instance must be a p7_2, and the status is passed through unlogged, with no
                // tag read here, and whatever handling follows is done by p7_2.a.
                p7_2.a(instance as p7_2, status);
            }
            6 -> {
                val activity = instance as PostDetailsActivity
                val tag = activity.logTag;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")

                        // Play needs both a non-null youTubePlayer and isYouTubeEnabled set to
                        // true, and if either fails, observePlayerLifecycle runs instead.
                        if (activity.youTubePlayer != null && activity.isYouTubeEnabled ) {
                            (activity.player as YouTubePlayer).play()
                        } else {
                            // Only the else path is guarded: a failure in observePlayerLifecycle
                            // opens the custom tab, but a failed player cast above sits outside
                            // the try and escapes the callback.
                            try {
                                activity.observePlayerLifecycle();
                            }catch (e:Exception){
                                activity.openInCustomTab();
                            }

                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    // The loss path in type 6 is the same plain onPause call as elsewhere, and
                    // isYouTubePlayer state or isYouTubeEnabled plays no part in it.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }

            7 -> {
                // On gain, type 7 mirrors type 0, but it reads logTag and plays through player
                // rather than youTubePlayerr.
                val activity = instance as RandomPostActivity
                val tag = activity.logTag;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")
                        // As in type 0, there is no guard. player must be a non-null
                        // YouTubePlayer on gain, or the cast throws.
                        activity.player
                        (activity.player as YouTubePlayer).play()
                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();

                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }

            8 -> {
                val activity = instance as ElmeVoActivity
                val tag = activity.tag;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")
                         try {
                            // As in type 4, the choice rests on a binding view,
                            // binding.youtubePlayer, while play goes through the activity's
                            // youTubePlayer, and the try catches a failed cast or a setupListeners
                            // error and falls back to openInChromeTab.
                            if(activity.binding.youtubePlayer!=null){
                                (activity.youTubePlayer as YouTubePlayer).play()
                            }else{
                                activity.setupListeners();
                            }

                        }catch (e:Exception){
                            activity.openInChromeTab();
                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    AudioManager.AUDIOFOCUS_LOSS ->  {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }
            else -> {
                // Being the default, this branch also runs for 3 or any mistyped value, and with
                // another class in instance every focus change throws here.
                val activity = instance as ElmeVoActivityNew
                val tag = activity.TAG;
                when (status) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e(tag, "AUDIOFOCUS GAIN")
                        try {
                            // Type 8's fallback pattern is repeated here, with setupClickListeners
                            // as the setup path and openChromeCustomTab catching any exception
                            // from either the cast or the setup.
                            if(activity.binding.youtubePlayer != null){
                                (activity.youTubePlayer as YouTubePlayer).play()
                            }else{
                                activity.setupClickListeners();
                            }

                        }catch (e:Exception){
                            activity.openChromeCustomTab();
                        }

                    }
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT")
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Log.e(tag, "AUDIOFOCUS GAIN_TRANSIENT_MAY_DUCK")
                    // Loss handling here matches every other type that casts an activity: onPause
                    // runs on both permanent and transient loss.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e(tag, "AUDIOFOCUS LOSS")
                        activity.onPause();
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->{
                        Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT")
                        activity.onPause();
                    }
                    // The remaining statuses in this branch only log, and the call ends with no
                    // state change.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Log.e(tag, "AUDIOFOCUS LOSS_TRANSIENT_CAN_DUCK")

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Log.e(tag, "AUDIOFOCUS REQUEST_FAILED")

                    else -> Log.e(tag, "AUDIOFOCUS DEF")
                }
            }
        }
    }
}
