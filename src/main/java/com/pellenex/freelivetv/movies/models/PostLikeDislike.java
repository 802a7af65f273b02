/*
 * Holds a like or dislike on a post as five Gson-mapped strings, laid out the same way as
 * PostFavourite, including the key_id mapping. The setters store whatever they are given without
 * validation.
 */
package com.pellenex.freelivetv.movies.models;

import com.google.gson.annotations.SerializedName;

public class PostLikeDislike {
    /**
     * Gson matches this field by key_id, so a JSON body that names it movie_id or series_id leaves
     * keyId null.
     */
    @SerializedName("key_id")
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
