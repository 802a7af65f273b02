package delegates;

import android.util.Log;

import com.pellenex.freelivetv.movies.models.postrecommendation.MovieSelectedResponse;
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

public class TaggedDelegate
        implements
        CardStackListener {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    /**
     * Holds the screen this listener acts on; onCardSwiped casts it to
     * MovieRecommendationActivity, so any other object here makes each swipe throw
     * ClassCastException.
     */
    public final Object target;


    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Records one answer per swipe in the activity's selected-response list and then reports the
     * new position through onCardPositionChanged. The four direction checks are separate ifs, but
     * only one can match a given value.
     */
    @Override
    public final void onCardSwiped(Direction swipeDirectionList) {
        // Each swipe reads and writes this activity's counters and flags directly, so its state
        // changes with every card.
        MovieRecommendationActivity movieRecommendationActivity = (MovieRecommendationActivity) this.target;
        Direction swipeDirectionList2 = Direction.Right;
        if (swipeDirectionList == swipeDirectionList2) {
            // The index is raised before the list lookup, so the answer is stored against the next
            // item. For example, with pendingCount 0 a right swipe makes it 1 and reads item 1.
            // The list must hold an item at the raised index, or get throws
            // IndexOutOfBoundsException.
            movieRecommendationActivity.pendingCount++;
            // A set isSubmitting turns this right swipe into "Love" and counts it as super-liked;
            // otherwise it is an ordinary "Like".
            if (movieRecommendationActivity.isSubmitting) {
                movieRecommendationActivity.countOfMoviesSuperLiked++;
                movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Love"));
            } else {
                movieRecommendationActivity.countOfMoviesLiked++;
                movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Like"));
            }
            // Clearing the flag limits the "Love" answer to the single swipe that follows setting
            // it.
            movieRecommendationActivity.isSubmitting = false;
            MovieRecommendationActivity.onCardPositionChanged(movieRecommendationActivity, movieRecommendationActivity.pendingCount);
            Log.d("472__", movieRecommendationActivity.getMovieSelectedResponseList().toString());
        }
        if (swipeDirectionList == Direction.Left) {
            movieRecommendationActivity.pendingCount++;
            // A set isLoading makes this left swipe a "Skip", which changes no counter; otherwise
            // it counts as "Dislike".
            if (movieRecommendationActivity.isLoading) {
                movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Skip"));
            } else {
                movieRecommendationActivity.countOfMoviesNotLiked++;
                movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Dislike"));
            }
            // Cleared so the "Skip" answer applies only to this one swipe.
            movieRecommendationActivity.isLoading = false;
            Log.d("472__", movieRecommendationActivity.getMovieSelectedResponseList().toString());
            MovieRecommendationActivity.onCardPositionChanged(movieRecommendationActivity, movieRecommendationActivity.pendingCount);
        }
        // An upward swipe always records "Like" and ignores both flags.
        if (swipeDirectionList == Direction.Top) {
            movieRecommendationActivity.countOfMoviesLiked++;
            movieRecommendationActivity.pendingCount++;
            movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Like"));
            Log.d("472__", movieRecommendationActivity.getMovieSelectedResponseList().toString());
            MovieRecommendationActivity.onCardPositionChanged(movieRecommendationActivity, movieRecommendationActivity.pendingCount);
        }
        // A downward swipe always records "Dislike" and ignores both flags.
        if (swipeDirectionList == Direction.Bottom) {
            movieRecommendationActivity.countOfMoviesNotLiked++;
            movieRecommendationActivity.pendingCount++;
            movieRecommendationActivity.getMovieSelectedResponseList().add(new MovieSelectedResponse(movieRecommendationActivity.getRecommendQuestionsItemList().get(movieRecommendationActivity.pendingCount).getCountryMediaId(),  "Dislike"));
            Log.d("472__", movieRecommendationActivity.getMovieSelectedResponseList().toString());
            MovieRecommendationActivity.onCardPositionChanged(movieRecommendationActivity, movieRecommendationActivity.pendingCount);
        }
    }
}
