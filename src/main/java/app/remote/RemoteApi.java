/*
 * Declares Retrofit endpoints, each returning a Task2 wrapping either the decoded body or the
 * whole Response. The four icon and user-action calls forward the caller's Authorization header
 * value. The three @Body calls serialize their request objects through whichever converter the
 * Retrofit instance is built with.
 */
package app.remote;

import app.model.EventRequest;
import app.model.EventResponseBody;
import app.model.FeedPayload;
import app.model.SearchStickyIcons;
import app.model.UserActionRequest;

import convertor.ApiPayload;

import reactive.Task2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RemoteApi {

    @GET("rss")
    Task2<FeedPayload> getRssFeed(@Query("geo") String geo);

    @GET
    Task2<Response<Void>> fetchUrl(@Url String url);

    @POST("user-action-search")
    Task2<String> searchUserActions(
            @Header("Authorization") String authorization,
            @Body UserActionRequest payload);

    @GET("get-icons-search")
    Task2<SearchStickyIcons> getSearchIcons(@Header("Authorization") String authorization);

    @POST("user-action-notification")
    Task2<String> postNotificationAction(
            @Header("Authorization") String authorization,
            @Body UserActionRequest payload);

    @GET("get-icons-notification")
    Task2<SearchStickyIcons> getNotificationIcons(@Header("Authorization") String authorization);

    /**
     * The "." path resolves to the base URL itself.
     */
    @POST(".")
    Task2<Response<EventResponseBody>> postEvents(@Body EventRequest events);

    @GET(".")
    Task2<Response<ApiPayload>> getHome();
}
