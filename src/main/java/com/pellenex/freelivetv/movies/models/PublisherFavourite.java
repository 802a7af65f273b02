/*
 * Represents a favourite publisher as five plain strings. Each string is tied to a JSON key by
 * @SerializedName so Gson can convert the object to and from JSON.
 */
package com.pellenex.freelivetv.movies.models;

import com.google.gson.annotations.SerializedName;

public class PublisherFavourite {
    /**
     * keyId is bound to publisher_id. The user_id, package_id, app_version and os_platform keys
     * below match the other favourite and like models.
     */
    @SerializedName("publisher_id")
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
