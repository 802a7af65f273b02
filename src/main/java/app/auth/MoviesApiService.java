/*
 * Declares the Retrofit contract the app uses to reach one backend under the relative path prefix
 * v4/prod. It covers home feeds, search, categories, push targets, movies, series, publishers,
 * live channels, music, games, OTT listings and recommendations, plus POSTs for favourites, votes,
 * user details and embed checks. Retrofit builds the implementation at runtime: each method maps
 * its arguments to query keys or a serialized body and hands back a Response wrapper. Every method
 * takes a Continuation last, so each is a Kotlin suspend function that must be called from a
 * coroutine, and the Object return is the suspension marker or the finished value. Many methods
 * share one path and differ only in the keys sent and the type the body is parsed into, so
 * choosing a method also fixes the expected shape of the reply.
 */
package app.auth;

import com.pellenex.freelivetv.movies.models.Category;
import com.pellenex.freelivetv.movies.models.EmbedVideoPostResponse;
import com.pellenex.freelivetv.movies.models.FavouriteList;
import com.pellenex.freelivetv.movies.models.Genre;
import com.pellenex.freelivetv.movies.models.LifestyleResponse;
import com.pellenex.freelivetv.movies.models.Movie;
import com.pellenex.freelivetv.movies.models.MovieFavourite;
import com.pellenex.freelivetv.movies.models.MovieLikeDislike;
import com.pellenex.freelivetv.movies.models.NewsTabResponse;
import com.pellenex.freelivetv.movies.models.OthersResponse;
import com.pellenex.freelivetv.movies.models.PostFavourite;
import com.pellenex.freelivetv.movies.models.PostLikeDislike;
import com.pellenex.freelivetv.movies.models.Posts;
import com.pellenex.freelivetv.movies.models.Publisher;
import com.pellenex.freelivetv.movies.models.PublisherFavourite;
import com.pellenex.freelivetv.movies.models.SearchResult;
import com.pellenex.freelivetv.movies.models.Series;
import com.pellenex.freelivetv.movies.models.SeriesDetail;
import com.pellenex.freelivetv.movies.models.SeriesFavourite;
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike;
import com.pellenex.freelivetv.movies.models.SportsResponse;
import com.pellenex.freelivetv.movies.models.UserDetails;
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearch;
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem;
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem;
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames.LatestStreamViewAllItem;
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame.SpecificGameViewAllItem;
import com.pellenex.freelivetv.movies.models.homie.Homie;
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel;
import com.pellenex.freelivetv.movies.models.loginstatus.UserLoginStatus;
import com.pellenex.freelivetv.movies.models.music.MusicCategory;
import com.pellenex.freelivetv.movies.models.music.Tracks;
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem;
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem;
import com.pellenex.freelivetv.movies.models.ott.CountryAvailability;
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem;
import com.pellenex.freelivetv.movies.models.ott.OttMovieDetails;
import com.pellenex.freelivetv.movies.models.ott.OttPlatformItem;
import com.pellenex.freelivetv.movies.models.ott.OttSeriesDetails;
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre;
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem;
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserSpecificRecommendation;
import com.pellenex.freelivetv.movies.models.postrecommendation.SelectedMoviesPostResponse;
import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem;
import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem;
import com.pellenex.freelivetv.movies.models.recommendation.RecommendQuestionsItem;
import com.pellenex.freelivetv.movies.models.userlanguage.MovieLanguages;
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificMovieItem;
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificPlatformItem;
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificSeriesItem;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MoviesApiService {

/*---------------------------Users--------------------------------------*/

//    General Api for fetching the homepage posts
    @GET("v4/prod/home")
    public Object getHomePosts(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("page") int page,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Posts>>> continuation
    );

    /**
     * Shares v4/prod/search with getElasticSearch, but this method sends languages and the plural
     * countries key and parses the body as SearchResult. The search text goes out under the key
     * search, not searchKey. With countries set to null the request has no countries key at all,
     * rather than an empty one.
     */
    @GET("v4/prod/search")
    public Object searchAll(
            @Query("languages") String languages,
            @Query("search") String searchKey,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<SearchResult>> continuation
            );

    /**
     * Sends the singular country key where searchAll sends countries, and sends no languages key.
     * The body is parsed into ElasticSearch. Because the path is the same as searchAll, only the
     * declared return type decides how the reply is read, so the two methods are not
     * interchangeable.
     */
    @GET("v4/prod/search")
    public Object getElasticSearch(
            @Query("search") String searchKey,
            @Query("country") String country,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ElasticSearch>> continuation
            );

    /*Categories*/
    @GET("v4/prod/categories")
    public Object getCategories(@Query("languages") String languages,
                                @Query("countries") String countries,
                                @Query("app_version") String app_version,
                                @Query("user_id") String user_id,
                                @Query("package_id") String package_id,
                                @Query("os_platform") String os_platform,
                                Continuation<? super Response<List<Category>>> continuation
    );
    /**
     * Pages through the posts of one category. page is a primitive int and is always sent, so page
     * 0 goes out as page=0 and is never dropped. The same v4/prod/posts path also serves
     * getPostsForKey, getLiveChannelPosts and getPostsByKey, which send key_id or live_channels in
     * place of category.
     */
    @GET("v4/prod/posts")
    public Object getPostsByCategory(@Query("languages") String languages,
                                     @Query("category") String category,
                                     @Query("countries") String countries,
                                     @Query("page") int page,
                                     @Query("app_version") String app_version,
                                     @Query("user_id") String user_id,
                                     @Query("package_id") String package_id,
                                     @Query("os_platform") String os_platform,
                                     Continuation<? super Response<List<Posts>>> continuation
    );
    /**
     * Sends the distinct_id argument under the query key query, not distinct_id. Four methods hit
     * v4/prod/push-details with that same key: this one and the next three. They differ only in
     * whether the body is parsed as Posts, Series, Publisher or LiveChannel. The caller must
     * therefore know the kind of target before picking one.
     */
    @GET("v4/prod/push-details")
    public Object getPushPostDetails(@Query("languages") String languages,
                                     @Query("query") String distinct_id,
                                     @Query("countries") String countries,
                                     @Query("app_version") String app_version,
                                     @Query("user_id") String user_id,
                                     @Query("package_id") String package_id,
                                     @Query("os_platform") String os_platform,
                                     Continuation<? super Response<Posts>> continuation
    );
        /**
         * This is the only one of the four push-details calls that sends no countries key, only
         * languages, the id and the common keys. Its body is read as a single Series rather than a
         * list.
         */
        @GET("v4/prod/push-details")
        public Object getPushSeriesDetails(@Query("languages") String languages,
                                           @Query("query") String distinct_id,
                                           @Query("app_version") String app_version,
                                           @Query("user_id") String user_id,
                                           @Query("package_id") String package_id,
                                           @Query("os_platform") String os_platform,
                                           Continuation<? super Response<Series>> continuation
    );
    /**
     * The arguments and keys match getPushPostDetails exactly, so the same URL can be produced by
     * both methods. Only the choice of method changes the result, which here is one Publisher.
     */
    @GET("v4/prod/push-details")
    public Object getPushGaldeTec(@Query("languages") String languages,
                                     @Query("query") String distinct_id,
                                     @Query("countries") String countries,
                                     @Query("app_version") String app_version,
                                     @Query("user_id") String user_id,
                                     @Query("package_id") String package_id,
                                     @Query("os_platform") String os_platform,
                                     Continuation<? super Response<Publisher>> continuation
    );
    /**
     * Same keys as getPushPostDetails. The body is parsed as a single LiveChannel object, while
     * getLiveChannelPosts and getPostsByKey read lists of that type.
     */
    @GET("v4/prod/push-details")
    public Object getPushLiveChannelDetails(@Query("languages") String languages,
                                     @Query("query") String distinct_id,
                                     @Query("countries") String countries,
                                     @Query("app_version") String app_version,
                                     @Query("user_id") String user_id,
                                     @Query("package_id") String package_id,
                                     @Query("os_platform") String os_platform,
                                     Continuation<? super Response<LiveChannel>> continuation
    );

    /*UserSpecific Recommendation*/
    @GET("v4/prod/ott-recommendations")
    Object getUserSpecificRecommendation(
            @Query("pageLocation") String page,
            @Query("country") String country,
            @Query("app_version") String appVersion,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<UserSpecificRecommendation>> continuation);
    /**
     * Sends country, page, pageLocation and the common keys to v4/prod/ott-recommendations and
     * reads an ArrayList of UserSpecificSeriesItem. getOttMovieRecommendations below sends the
     * identical keys, so the pageLocation value passed has to fit the element type expected.
     * getUserSpecificRecommendation above uses the same path but sends no page key, and its Java
     * parameter named page is sent as pageLocation.
     */
    @GET("v4/prod/ott-recommendations")
    Object getOttSeriesRecommendations(
            @Query("country") String country,
            @Query("page") int page,
            @Query("pageLocation") String pageLoc,
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @Query("package_id") String packageId,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<UserSpecificSeriesItem>>> continuation);
    /**
     * Movie twin of getOttSeriesRecommendations: same keys in the same order, but the body is
     * parsed as an ArrayList of UserSpecificMovieItem. For page 3 the URL carries
     * country=…&page=3&pageLocation=…, followed by the common keys.
     */
    @GET("v4/prod/ott-recommendations")
    Object getOttMovieRecommendations(
            @Query("country") String country,
            @Query("page") int page,
            @Query("pageLocation") String pageLoc,
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @Query("package_id") String packageId,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<UserSpecificMovieItem>>> continuation);

    /*DailyRandomWuestions*/
    @GET("v4/prod/ott-recommended-questions")
    Object getOttRecommendedQuestions(
            @Query("country") String country,
            @Query("genres") String genres,
            @Query("languages") String languages,
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @Query("package_id") String packageId,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<RecommendQuestionsItem>>> continuation);
 /*Post Selected movies in recommendation*/
    @POST("v4/prod/ott-recommendation-response")
    Object postOttRecommendationResponse(
            @Body SelectedMoviesPostResponse response,
            Continuation<? super Response<String>> continuation
    );

    /*Ott Genres for recommendation*/
    @GET("v4/prod/ott-genres")
    Object getOttGenres(
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @Query("package_id") String packageId,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<GenreNameListItem>>> continuation);

    /*Ott Platforms for recommendation*/
    @GET("v4/prod/ott-platforms")
    Object getOttPlatforms(
            @Query("country") String country,
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @Query("package_id") String packageId,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<PlatformListItem>>> continuation);
    /*-----------------------------Likes Dislike favourites-------------------------------*/
    /*Favourites*/
    @GET("v4/prod/favourites")
    public Object getFavourites(
            @Query("languages") String languages,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<FavouriteList>> continuation
    );
    /**
     * Four POSTs share v4/prod/favourites: this one and the three that follow. Their requests
     * differ only in the JSON produced by the body class (PostFavourite, MovieFavourite,
     * SeriesFavourite or PublisherFavourite). Any user or version data the server needs must be
     * fields of that object, since no query keys are added. The reply body is read as a String.
     */
    @POST("v4/prod/favourites")
    public Object postFavourite(@Body PostFavourite favourite,
                                Continuation<? super Response<String>> continuation);
    /**
     * Movie form of the favourites POST. Apart from the serialized MovieFavourite, the request is
     * identical to postFavourite.
     */
    @POST("v4/prod/favourites")
    Object postMovieFavourite(@Body MovieFavourite movieFavourite,
                              Continuation<? super Response<String>> continuation);
    /**
     * Series form of the favourites POST. The body is a SeriesFavourite, and the path and String
     * reply are shared with the other three.
     */
    @POST("v4/prod/favourites")
    Object postSeriesFavourite(@Body SeriesFavourite seriesFavourite,
                              Continuation<? super Response<String>> continuation);
    /**
     * Publisher form of the favourites POST. Favourites are the only action here with a publisher
     * body; upvotes and downvotes take post, movie and series bodies only.
     */
    @POST("v4/prod/favourites")
    Object postPublisherFavourite(@Body PublisherFavourite publisherFavourite,
                              Continuation<? super Response<String>> continuation);


    /*Upvote*/
    @POST("v4/prod/upvotes")
    public Object postPostUpvote(@Body PostLikeDislike likeDislike,
                                 Continuation<? super Response<String>> continuation);
    /**
     * PostLikeDislike, MovieLikeDislike and SeriesLikeDislike bodies all go to v4/prod/upvotes.
     * The same three classes are reused for v4/prod/downvotes, so the path alone, not the body
     * type, separates an upvote from a downvote.
     */
    @POST("v4/prod/upvotes")
    public Object postMovieUpvote(@Body MovieLikeDislike likeDislike,
                                 Continuation<? super Response<String>> continuation);
    /**
     * Series upvote. It takes the same SeriesLikeDislike object that postSeriesDownvote accepts,
     * and the reply is read as a String.
     */
    @POST("v4/prod/upvotes")
    public Object postSeriesUpvote(@Body SeriesLikeDislike likeDislike,
                                 Continuation<? super Response<String>> continuation);


    /*DownVote*/
    @POST("v4/prod/downvotes")
    public Object postPostDownvote(@Body PostLikeDislike likeDislike,
                                   Continuation<? super Response<String>> continuation);
    /**
     * Movie downvote. The same MovieLikeDislike instance could be sent to either vote path, so
     * calling this instead of postMovieUpvote is the only thing that records a downvote.
     */
    @POST("v4/prod/downvotes")
    public Object postMovieDownvote(@Body MovieLikeDislike likeDislike,
                                   Continuation<? super Response<String>> continuation);
    /**
     * Series downvote, the counterpart of postSeriesUpvote on the downvotes path. No query keys
     * are added.
     */
    @POST("v4/prod/downvotes")
    public Object postSeriesDownvote(@Body SeriesLikeDislike likeDislike,
                                   Continuation<? super Response<String>> continuation);

    /*----------------------------Add users----------------------------------------*/
    @POST("v4/prod/users")
    public Object postUserDetails(@Body UserDetails userDetails,
                                   Continuation<? super Response<String>> continuation);
    /*-----------------------------------Series And Movies---------------------------------------*/
    @GET("v4/prod/home")
    public Object getDynamicSeriesHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<DynamicSeriesResponseItem>>> continuation
    );

    /**
     * Takes the same arguments as getDynamicSeriesHome and, like it, sends no page key.
     * v4/prod/home is shared with many other methods that send the same query keys. The declared
     * element type, here DynamicMovieResponseItem, is the only thing that sets how the body is
     * parsed, so this method must be paired with a pageLocation whose reply fits that type.
     */
    @GET("v4/prod/home")
    public Object getDynamicMovieHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<DynamicMovieResponseItem>>> continuation
    );

    /*Movies Api*/
    @GET("v4/prod/movies")
    public Object getMovieDetails(
            @Query("languages") String languages,
            @Query("movie_id") String movi_id,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<Movie>>> continuation
    );
    /**
     * Paged movie list for one genre. is_old is a primitive boolean and is always sent as
     * is_old=true or is_old=false. For example, genre Action, isOld false and page 2 give
     * languages=…&genre=Action&countries=…&is_old=false&page=2, followed by the common keys.
     */
    @GET("v4/prod/movies")
    public Object getMoviesByGenre(
            @Query("languages") String languages,
            @Query("genre") String genre,
            @Query("countries") String countries,
            @Query("is_old") boolean isOld,
            @Query("page") int page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Movie>>> continuation
    );
    @GET("v4/prod/movies?is_popular=true")
    Object getPopularMovies(
            @Query("languages") String languages,
            @Query("countries") String countries,
            @Query("is_old") boolean isOld,
            @Query("page") int page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Movie>>> continuation
    );
    /**
     * Unlike getPopularMovies, this method sends no is_old or page key, so the request carries no
     * paging or age flag. Its path string is v4/prod/movies/ with a slash before the fixed query,
     * which is a different URL from the one getPopularMovies builds.
     */
    @GET("v4/prod/movies/?is_popular=true")
    Object getPopularMovieList(
            @Query("languages") String languages,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Movie>>> continuation
    );
    /**
     * Like getMoviesByGenre but with no page argument, and is_old is written before countries. The
     * keys sent are languages, genre, is_old, countries and the common four. A null genre drops
     * the genre key while is_old is still sent.
     */
    @GET("v4/prod/movies")
    Object getMoviesFiltered(
            @Query("languages") String languages,
            @Query("genre") String genre,
            @Query("is_old") boolean isOld,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Movie>>> continuation
    );
    /**
     * The pair type=movies is fixed in the path, as type=series is for getSeriesGenres. Both parse
     * into List<Genre>, so one Genre model serves movies and series.
     */
    @GET("v4/prod/genres?type=movies")
    public Object getMovieGenres(
            @Query("languages") String languages,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Genre>>> continuation
    );
    /*Movie Languages*/
    @GET("v4/prod/languages")
    public Object getMovieLanguages(
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<MovieLanguages>>> continuation);
    /*Series Api*/
    @GET("v4/prod/series")
    public Object getSeriesDetail(
            @Query("languages") String languages,
            @Query("series_id") String series_id,
            @Query("seasons-and-episodes") boolean episodes,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<SeriesDetail>> continuation
    );
    /**
     * Series counterpart of getMoviesByGenre, with no is_old key. The Java parameter pageNo is
     * sent under the key page, so page 1 appears as page=1.
     */
    @GET("v4/prod/series")
    public Object getSeriesByGenre(
            @Query("languages") String languages,
            @Query("genre") String genre,
            @Query("countries") String countries,
            @Query("page") int pageNo,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Series>>> continuation
    );
    /**
     * Like getPopularMovies, is_popular=true is fixed in the path, but this method sends no is_old
     * key. The keys sent are languages, countries, page and the common four.
     */
    @GET("v4/prod/series?is_popular=true")
    public Object getPopularSeries(
            @Query("languages") String languages,
            @Query("countries") String countries,
            @Query("page") int page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Series>>> continuation
    );
    /**
     * Series genres come from the fixed type=series query on the same genres path that
     * getMovieGenres uses. No page argument is taken, and the reply shares the Genre model.
     */
    @GET("v4/prod/genres?type=series")
    public Object getSeriesGenres(
            @Query("languages") String languages,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Genre>>> continuation
    );


/*---------------Publisher Posts By Key ID,Languages,Countries---------------------*/

    /*Publishers*/
    @GET("v4/prod/publishers")
    public Object getPublishers(
            @Query("languages") String languages,
            @Query("key_id") String key_id,
            @Query("posts") boolean posts,
            @Query("countries") String countries,
            @Query("page") int page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<Posts>>> continuation
    );
    /*Posts for key id*/
    @GET("v4/prod/posts")
    public Object getPostsForKey(
            @Query("languages") String languages,
            @Query("key_id") String key_id,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<Posts>>> continuation
    );
    /*Publishers Home*/
    @GET("v4/prod/home")
    public Object getNewsHome(
            @Query("languages") String languages,
            @Query("pageLocation") String page_location,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<NewsTabResponse>> continuation
    );
    /*Live Channel Posts*/
    @GET("v4/prod/posts")
    public Object getLiveChannelPosts(
            @Query("live_channels") boolean live_channels,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<LiveChannel>>> continuation
    );
    /**
     * Shares v4/prod/posts with getPostsForKey, and both are keyed by key_id. This method,
     * however, sends no languages or countries key and parses the body as ArrayList<LiveChannel>,
     * not ArrayList<Posts>. getLiveChannelPosts on the same path selects by the live_channels
     * boolean instead of a key.
     */
    @GET("v4/prod/posts")
    public Object getPostsByKey(
            @Query("key_id") String key_id,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<LiveChannel>>> continuation
    );
    /*Sports*/
    @GET("v4/prod/home")
    public Object getSportsHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<SportsResponse>>> continuation
    );

    /*Lifestyle*/
    @GET("v4/prod/home")
    public Object getLifestyleHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<LifestyleResponse>>> continuation
    );
    /**
     * One of several v4/prod/home readers that send identical keys. getSportsHome and
     * getLifestyleHome read an ArrayList, while this method reads a single OthersResponse object,
     * as getNewsHome reads one NewsTabResponse. The expected top-level shape therefore differs
     * between these otherwise matching calls.
     */
    @GET("v4/prod/home")
    public Object getOthersHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<OthersResponse>> continuation
    );
    /*---------------------Music---------------------------*/
    @GET("v4/prod/home")
    public Object getMusicCategoriesHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<MusicCategory>>> continuation
    );
    /**
     * Fetches one MusicCategory by category_id. The same MusicCategory type is the element type of
     * the list from getMusicCategoriesHome, so an item from that home list and this detail reply
     * share one model.
     */
    @GET("v4/prod/music-categories")
    public Object getMusicCategory(
            @Query("languages") String languages,
            @Query("category_id") String category_id,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<MusicCategory>> continuation
    );
    /**
     * Tracks for one playlist_id. Unlike getMusicCategory, no countries key is sent, only
     * languages, the id and the common keys. The body is parsed as an ArrayList of Tracks.
     */
    @GET("v4/prod/music-playlist-tracks")
    public Object getPlaylistTracks(
            @Query("languages") String languages,
            @Query("playlist_id") String playlist_id,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<Tracks>>> continuation
    );
    /*------------------------Games------------------------*/
    @GET("v4/prod/home")
    public Object getGamesHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<GamesResponseItem>>> continuation
    );
    /*Live Game API*/
    @GET("v4/prod/games")
    public Object getGameDetails(
            @Query("countries") String countries,
            @Query("stream_id") String stream_id,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<GameDetailsItem>>> continuation
    );

    /**
     * Third reader of v4/prod/games. It sends neither stream_id (used by getGameDetails) nor
     * game_id (used by getSpecificGame), so the request carries only countries and the common
     * keys. The body is parsed as ArrayList<LatestStreamViewAllItem>.
     */
    @GET("v4/prod/games")
    public Object getLatestGames(
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<LatestStreamViewAllItem>>> continuation
    );
    /**
     * Narrows the games path by game_id, while getGameDetails sends stream_id. The kind of id the
     * caller holds therefore decides which of the two methods applies, and each parses a different
     * item type.
     */
    @GET("v4/prod/games")
    public Object getSpecificGame(
            @Query("game_id") String game_id,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<SpecificGameViewAllItem>>> continuation
    );

    /*-------------------Post Embedded Video Check----------------------*/
    @POST("v4/prod/check-embed-video")
    public Object postEmbedVideoCheck(@Body EmbedVideoPostResponse post,
                                  Continuation<? super Response<String>> continuation);

    /*-------------------------------------------OTT------------------------------------------*/
    /*ContryCheck*/
    @GET("v4/prod/ott-countries")
    public Object getOttCountries(
            @Query("country") String country,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
           Continuation<? super Response<CountryAvailability>> continuation);

    /*OTT HOME*/
    @GET("v4/prod/ott-home")
    public Object getOttHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<OttHomeItem>>> continuation);

    /*OTT PLATFORM  */
    @GET("v4/prod/ott-home")
    public Object getOttPlatformHome(
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<OttPlatformItem>>> continuation);
    /*OTT Movie Details*/
    @GET("v4/prod/ott-movies")
    public Object getOttMovieDetails(
            @Query("languages") String languages,
            @Query("movie_id") String series_id,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<OttMovieDetails>> continuation);

    /*Movies ,Series By Genre*/
    @GET("v4/prod/ott-movies")
    public Object getOttMoviesByGenre(
            @Query("languages") String languages,
            @Query("genres") String genres,
            @Query("countries") String countries,
            @Query("page") int Page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<PlatformGenre>>> continuation

    );
    /**
     * Series twin of getOttMoviesByGenre on v4/prod/ott-series, with the same keys. Every OTT
     * genre and platform listing here parses into List<PlatformGenre>, so one model type covers
     * both movies and series. The Java parameter Page is sent as page.
     */
    @GET("v4/prod/ott-series")
    public Object getOttSeriesByGenre(
            @Query("languages") String languages,
            @Query("genres") String genres,
            @Query("countries") String countries,
            @Query("page") int Page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<PlatformGenre>>> continuation
    );
    /*Movies,Series By Platform*/
    @GET("v4/prod/ott-movies")
    public Object getOttMoviesByPlatform(
            @Query("languages") String languages,
            @Query("platform") String platform,
            @Query("countries") String countries,
            @Query("page") int Page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<PlatformGenre>>> continuation

    );
    /**
     * Unlike getOttMoviesByPlatform, this series call also sends genres, so it carries both
     * filters as getOttMoviesByPlatformAndGenre does. Passing null for genres drops that key and
     * leaves only the platform filter, which is the way to list a platform's series without a
     * genre.
     */
    @GET("v4/prod/ott-series")
    public Object getOttSeriesByPlatform(
            @Query("languages") String languages,
            @Query("platform") String Platform,
            @Query("genres") String genres,
            @Query("countries") String countries,
            @Query("page") int Page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<PlatformGenre>>> continuation
    );
    /*Movies by PlatformAndGenre*/
    @GET("v4/prod/ott-movies")
    public Object getOttMoviesByPlatformAndGenre(
            @Query("languages") String languages,
            @Query("platform") String platform,
            @Query("genres") String genres,
            @Query("countries") String countries,
            @Query("page") int Page,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<List<PlatformGenre>>> continuation

    );
    /**
     * Uses the same ott-series path as the listing calls, but sends series_id and no page key, and
     * reads one OttSeriesDetails object. Its movie counterpart getOttMovieDetails sends its id
     * under movie_id, although that Java parameter is named series_id.
     */
    @GET("v4/prod/ott-series")
    public Object getOttSeriesDetails(
            @Query("languages") String languages,
            @Query("series_id") String series_id,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<OttSeriesDetails>> continuation);

    /**
     * Sends only the four common keys to v4/prod/ott-check-preferences and reads a
     * UserLoginStatus. user_id is the only per-user value in the request. If it is null, Retrofit
     * leaves the key out entirely, so the request names no user.
     */
    @GET("v4/prod/ott-check-preferences")
    public Object getOttPreferenceStatus(
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<UserLoginStatus>> continuation);

    /*User Specific platforms*/
    @GET("v4/prod/ott-platforms")
    public Object getUserSpecificPlatforms(
            @Query("country") String country,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<UserSpecificPlatformItem>>> continuation);

    /*HomieTab*/
    @GET("v4/prod/home")
    public Object getHomieHome(
            @Query("is_logged") boolean isLogged,
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("page") int pageNo,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<Homie>> continuation);
    /*Movie&Series*/
    @GET("v4/prod/home")
    public Object getOttMovSeriesHome(
            @Query("is_logged") boolean is_logged,
            @Query("languages") String languages,
            @Query("pageLocation") String pageLocation,
            @Query("countries") String countries,
            @Query("app_version") String app_version,
            @Query("user_id") String user_id,
            @Query("page") int pageNo,
            @Query("package_id") String package_id,
            @Query("os_platform") String os_platform,
            Continuation<? super Response<ArrayList<OttMovSeriesItem>>> continuation);


}
