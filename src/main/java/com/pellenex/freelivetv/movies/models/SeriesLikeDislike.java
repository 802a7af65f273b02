/*
 * Carries a like or dislike on a series as five Gson-mapped strings, with keys identical to
 * SeriesFavourite. Its accessors store and return values unchanged.
 */
package com.pellenex.freelivetv.movies.models;

import com.google.gson.annotations.SerializedName;

public class SeriesLikeDislike {
    /**
     * Gson binds keyId to series_id. On reading, it skips JSON keys not declared in this class,
     * and any absent key leaves its matching field null.
     */
    @SerializedName("series_id")
    private String keyId;

    @SerializedName("package_id")
    private String packageId;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("os_platform")
    private String osPlatform;
    @SerializedName("user_id")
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
