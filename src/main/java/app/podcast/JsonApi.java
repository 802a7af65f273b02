package app.podcast;

import app.model.IpDetailsModel;

import retrofit2.http.GET;

import tasks.Task2;

public interface JsonApi {

    /**
     * Retrofit GET on "json/", resolved against the configured base URL.
     */
    @GET("json/")
    Task2<IpDetailsModel> fetchJson();
}
