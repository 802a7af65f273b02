package com.pellenex.freelivetv.movies.models;

import D5.b_2;

/**
 * Favourite toggle for a movie; the movie id is held in keyId.
 */
public class MovieFavourite {
    /**
     * Tagged "movie_id", not "key_id" as in PostFavourite, so code that reads keyId generically
     * must know which model it holds.
     */
    @b_2("movie_id")
    private String keyId;

    @b_2("package_id")
    private String packageId;
    @b_2("app_version")
    private String appVersion;
    @b_2("os_platform")
    private String osPlatform;
    @b_2("user_id")
    private String userId;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getKeyId() {
        return this.keyId;
    }

    public String getOsPlatform() {
        return this.osPlatform;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
