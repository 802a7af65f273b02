/*
 * Exposes one shared InterceptorCompanion through a static field, kept intact by @Keep.
 */
package com.ralvovio.plugins.network.okhttp;

import interceptor.InterceptorCompanion;

import androidx.annotation.Keep;

@Keep
public final class PlutoOkhttpInterceptor {
    public static final InterceptorCompanion Companion = new InterceptorCompanion();
}
