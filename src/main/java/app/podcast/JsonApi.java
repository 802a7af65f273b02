/*
 * Retrofit service with one GET to the relative path json/, emitting a single IPDetailsModel.
 */
package app.podcast;

import app.model.IPDetailsModel;

import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Single;

public interface JsonApi {

    @GET("json/")
    Single<IPDetailsModel> fetchJson();
}
