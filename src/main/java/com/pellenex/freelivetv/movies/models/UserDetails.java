/*
 * Carries a user's profile, device and network details as one Gson-mapped object, with each field
 * tied to a JSON key by @SerializedName. Callers either build it empty and fill it through
 * setters, or start from the four-argument constructor that fills only country, city, isp and
 * ipAddress. Five getters (genre, login method, OTT selection, profile photo, username) turn a
 * null field into an empty string. Every other getter passes null straight through, so callers
 * must null-check those.
 */
package com.pellenex.freelivetv.movies.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserDetails {
    @SerializedName("adId")
    private String adId;
    @SerializedName("app_version")
    private String app_version;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("deviceOs")
    private String deviceOs;
    /**
     * This is the only non-string field: a JSON array of strings becomes this ArrayList, and the
     * field stays null when the key is absent.
     */
    @SerializedName("emailIds")
    private ArrayList<String> emailIds;
    @SerializedName("fcmToken")
    private String fcmToken;
    /**
     * The JSON key genres_selected differs from the field name genreSelected, so match server
     * payloads by the annotation value. The same holds for languages on userLanguage and user_name
     * on username.
     */
    @SerializedName("genres_selected")
    private String genreSelected;
    @SerializedName("ipAddress")
    private String ipAddress;
    @SerializedName("isp")
    private String isp;
    @SerializedName("login_method")
    private String loginMethod;
    @SerializedName("operator")
    private String operator;
    @SerializedName("os_platform")
    private String os_platform;
    @SerializedName("ott_selected")
    private String ottSelected;
    @SerializedName("package_id")
    private String package_id;
    @SerializedName("languages")
    private String userLanguage;
    @SerializedName("user_profile_photo")
    private String userProfilePhoto;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_name")
    private String username;

    /**
     * Leaves every field null until setters or Gson fill them.
     */
    public UserDetails() {
    }

    public String getAdId() {
        return this.adId;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceOs() {
        return this.deviceOs;
    }

    /**
     * Hands back the stored list itself, so adding to or clearing the result changes this object's
     * emailIds.
     */
    public ArrayList<String> getEmailIds() {
        return this.emailIds;
    }

    public String getFcmToken() {
        return this.fcmToken;
    }

    /**
     * Reads the field once into a local and maps null to "". With no genres_selected key this
     * returns "" instead of null, while a stored value such as "Drama" comes back unchanged.
     */
    public String getGenreSelected() {
        String genreSelected = this.genreSelected;
        return genreSelected == null ? "" : genreSelected;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public String getIsp() {
        return this.isp;
    }

    public String getLoginMethod() {
        String loginMethod = this.loginMethod;
        return loginMethod == null ? "" : loginMethod;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getOs_platform() {
        return this.os_platform;
    }

    public String getOttSelected() {
        String ottSelected = this.ottSelected;
        return ottSelected == null ? "" : ottSelected;
    }

    public String getPackage_id() {
        return this.package_id;
    }

    public String getUserLanguage() {
        return this.userLanguage;
    }

    /**
     * Applies the same null-to-empty rule with the test reversed; the result is identical.
     */
    public String getUserProfilePhoto() {
        String userProfilePhoto = this.userProfilePhoto;
        return userProfilePhoto != null ? userProfilePhoto : "";
    }

    /**
     * Unlike username, a missing user_id returns null, not "".
     */
    public String getUser_id() {
        return this.user_id;
    }

    public String getUsername() {
        String username = this.username;
        return username == null ? "" : username;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setEmailIds(ArrayList<String> emailIds) {
        this.emailIds = emailIds;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setGenreSelected(String genreSelected) {
        this.genreSelected = genreSelected;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOs_platform(String os_platform) {
        this.os_platform = os_platform;
    }

    public void setOttSelected(String ottSelected) {
        this.ottSelected = ottSelected;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Fills only the four location and network fields. All device, account and selection fields
     * stay null, and the null-safe getters then return "" for them.
     */
    public UserDetails(String country, String city, String isp, String ipAddress) {
        this.country = country;
        this.city = city;
        this.isp = isp;
        this.ipAddress = ipAddress;
    }
}
