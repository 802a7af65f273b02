package com.applovin.impl;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers the app's screens and the news-feed requests share: inflating a row, analytics bundles, log
 * lines, and sealing a request body for the news-feed socket.
 */
public final class N0_2 {
    private N0_2() {
    }

    /** Inflates layoutId into root's context without attaching it; parent must not be null. */
    public static View inflate(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attach) {
        if (parent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** An analytics bundle of two string pairs. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** Logs what is about to be loaded and gives the image request options for it. */
    public static RequestOptions logRequestOptions(String message, Object value, String tag) {
        Log.d(tag, message + value);
        return new RequestOptions();
    }

    public static void logError(String message, Object value, String tag) {
        Log.e(tag, message + value);
    }

    public static void logWarning(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * Seals a request body with the key that travels beside it: AES/CBC with the first 16 bytes of the key's
     * SHA-256 and a random IV, given as Base64 of IV + cipher text.
     */
    public static String sealBody(String key, JSONObject body, String name) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text's bytes in the given charset, as URL-safe Base64 (the header part before the dot). */
    public static String base64Url(Charset charset, String name, String text, Charset bytesCharset, String bytesName) {
        return Base64.encodeToString(text.getBytes(bytesCharset), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
