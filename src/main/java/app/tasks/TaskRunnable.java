/*
 * Carries out one of many unrelated deferred jobs, chosen by the integer kind set at construction:
 * running a Callable and notifying listeners, waiting out a backoff after enqueueing a crash
 * report, calling LifecycleCallback stages, forwarding analytics events, fetching a URL, looking
 * up an app instance id, merging a stored JSON profile, stepping a header scroll animation, and
 * reporting an unknown error. A switch in run() handles kinds 0 to 16 each in its own case, and
 * any other value, including the 17 set by the error-reporting constructor, takes the default
 * branch. The three untyped fields hold different objects per kind, so each case casts them back
 * to what its constructor stored, and a mismatched kind fails with ClassCastException. Kind 5
 * writes its output back into result, and kind 10 reports through onNetworkResponse.
 */
package app.tasks;

import app.task2.CrashReport;
import app.task2.HeaderJoiner;
import app.task3.ResultCallback;
import behavior.HeaderBehavior;
import billing.AdapterItemCallback;
import billing.ErrorCodes;
import billing.ErrorFactory;
import billing.ErrorInfo;
import billing.ErrorReporter;
import logging.AppLog;
import profile.AccountConfig;
import profile.ProfileUpdater;
import reports.ReportUploader;
import storage.ProfileStore;
import work.RandomPostBinding;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.clevertap.android.sdk.inapp.G_2;
import com.clevertap.android.sdk.inapp.P_2;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zzhv;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzle;
import com.google.android.gms.measurement.internal.zzlf;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.messaging.s_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several deferred jobs; {@code kind} selects which one.
 */

public final class TaskRunnable implements Runnable {

    /**
     * The object a job works on; its type depends on kind, for example a RandomPostBinding for
     * kind 0, a ReportUploader for kind 1 and a ProfileUpdater for kinds 14 and 15.
     */
    public final Object owner;
    /**
     * Job input whose type depends on kind: a task label for kinds 0 and 15, a profile key for
     * kind 14, a URL for kind 10 and the shared lock reference for kind 11.
     */
    public final Object payload;
    public final int kind;
    /**
     * Not final because kind 5 writes the created AdapterItemCallback here; for other kinds it
     * carries an extra input such as a Callable, a Context or a callback.
     */
    public Object result;

    /**
     * For jobs whose payload is a String label or key; its argument order (owner, arg, kind,
     * result) differs from the general constructor below, which takes result before kind.
     */
    public TaskRunnable(Object owner, String arg, int kind, Object result) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
        this.payload = arg;
    }

    /**
     * The caller must pair kind with owner, payload and result of exactly the types that run()
     * casts them to in that kind's case.
     */
    public TaskRunnable(Object owner, Object payload, Object result, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.result = result;
    }

    /**
     * Builds a kind 5 job; result stays null until run() fills it.
     */
    public TaskRunnable(s_2 messagingTask, ResultCallback callback) {
        this.kind = 5;
        this.owner = messagingTask;
        this.payload = callback;
    }

    /**
     * Builds a kind 2 job whose context, adapter and config run() hands on unchanged.
     */
    public TaskRunnable(Context context, G_2 adapter, AccountConfig accountConfig, P_2 container) {
        this.kind = 2;
        this.payload = context;
        this.result = adapter;
        this.owner = accountConfig;
    }

    /**
     * Builds a kind 10 fetch of url; the response is later handed to the network's scheduler by
     * onNetworkResponse.
     */
    public TaskRunnable(zzle network, String id, URL url, zzia callback) {
        this.kind = 10;
        this.owner = network;
        Preconditions.e(id);
        this.payload = url;
        this.result = callback;
    }

    /**
     * Kind 14: merges the JSON profile stored under the key in payload into the owner's in-memory
     * profile, creating the ProfileStore from the Context in result and the owner's config on
     * first use.
     */
    private final void inflateLocalProfile() {
        ProfileUpdater profile = (ProfileUpdater) this.owner;
        // The store is created lazily, so an updater without one gets it here and keeps it for
        // later calls.
        if (profile.store == null) {
            Context cacheManager = (Context) this.result;
            ProfileUpdater profileUpdater = (ProfileUpdater) this.owner;
            AccountConfig account = profileUpdater.config;
            AccountConfig accountConfig = account;
            Context propertyStorage = cacheManager;
            profileUpdater.store = new ProfileStore(propertyStorage, accountConfig);
        }
        Object storage = ((ProfileUpdater) this.owner).profile;
        // Merging under the profile object's monitor makes the copy one step with respect to any
        // other code that synchronizes on the same object.
        synchronized (storage) {
            JSONObject localProfile;
            try {
                // A null load means nothing is stored under this key, and the method returns
                // without logging; any Throwable from the load or merge is swallowed, leaving
                // whatever keys were already copied.
                localProfile = ((ProfileUpdater) this.owner).store.load((String) this.payload);
                if (localProfile != null) {
                    Iterator<String> iterator = localProfile.keys();
                    while (true) {

                        if (!iterator.hasNext()) {
                            break;
                        }

                        try {
                            String key = iterator.next();
                            Object obj = localProfile.get(key);
                            // Nested objects and arrays are re-read with the typed getters and
                            // stored whole, so a stored {"a":{"b":1},"c":2} puts {"b":1} under a
                            // and 2 under c; a key whose value cannot be read is skipped.
                            if (obj instanceof JSONObject) {
                                JSONObject jsonObject = localProfile.getJSONObject(key);
                                ((ProfileUpdater) this.owner).profile.put(key, jsonObject);
                                continue;
                            }

                            if (obj instanceof JSONArray) {
                                JSONArray jsonArray = localProfile.getJSONArray(key);
                                ((ProfileUpdater) this.owner).profile.put(key, jsonArray);
                                continue;
                            }

                            ((ProfileUpdater) this.owner).profile.put(key, obj);
                        } catch (JSONException ignored) {
                        }
                    }

                    // Logged only after a non-null load, with the whole merged profile in the
                    // message.
                    String message = "Local Data Store - Inflated local profile " + ((ProfileUpdater) this.owner).profile.toString();
                    ((ProfileUpdater) this.owner).config.getLogger().logWithTag(((ProfileUpdater) this.owner).config.tag, message);
                } else {
                    return;
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void run() {
        int i;
        switch (this.kind) {
            case 0:
                // Kind 0: payload is the label used in the log lines and result is the Callable to
                // run on this thread.
                String str = (String) this.payload;
                RandomPostBinding RandomPostBinding = (RandomPostBinding) this.owner;
                try {
                    AccountConfig accountConfig = (AccountConfig) RandomPostBinding.config;
                    String message = (String) RandomPostBinding.name + " Task: " + str + " starting on..." + Thread.currentThread().getName();


                    accountConfig.getLogger().log(message);


                    Callable callable = (Callable) this.result;

                    // The value is stored on the binding before listeners are notified, and each
                    // listener job is built from that stored value.
                    Object obj = callable.call();
                    AccountConfig accountConfig2 = (AccountConfig) RandomPostBinding.config;
                    StringBuilder sb = new StringBuilder();
                    sb.append((String) RandomPostBinding.name);
                    sb.append(" Task: ");
                    sb.append(str);
                    sb.append(" executed successfully on...");
                    sb.append(Thread.currentThread().getName());
                    accountConfig2.getLogger().log(sb.toString());

                    TaskState taskState = TaskState.FAILED;
                    RandomPostBinding.result = obj;
                    // Each success listener is not called directly but gets a new
                    // app.tasks2.TaskRunnable carrying the value, submitted to that listener's own
                    // executor.
                    Iterator listeners = ((ArrayList) RandomPostBinding.successListeners).iterator();
                    while (listeners.hasNext()) {
                        TaskListener listener = (TaskListener) listeners.next();
                        Object obj2 = RandomPostBinding.result;
                        listener.getClass();
                        app.tasks2.TaskRunnable saveSurveyData = new app.tasks2.TaskRunnable(listener, false, obj2, 6);
                        listener.executor.execute(saveSurveyData);

                    }
                } catch (Exception e) {
                    // Any Exception from the Callable, the logging or the success dispatch ends
                    // here; failure listeners receive the exception the same way success listeners
                    // receive the value, and the error is logged afterwards.
                    RandomPostBinding.getClass();
                    TaskState taskState2 = TaskState.FAILED;
                    Iterator listeners2 = ((ArrayList) RandomPostBinding.failureListeners).iterator();
                    while (listeners2.hasNext()) {
                        TaskListener listener2 = (TaskListener) listeners2.next();
                        listener2.getClass();
                        app.tasks2.TaskRunnable saveSurveyData2 = new app.tasks2.TaskRunnable(listener2, false, e, 6);
                        listener2.executor.execute(saveSurveyData2);
                    }
                    AccountConfig accountConfig3 = (AccountConfig) RandomPostBinding.config;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append((String) RandomPostBinding.name);
                    sb2.append(" Task: ");
                    sb2.append(str);
                    sb2.append(" failed to execute on...");
                    sb2.append(Thread.currentThread().getName());
                    accountConfig3.getLogger().logError(sb2.toString(), e);
                    e.printStackTrace();
                }
                return;


            case 1:
                // Kind 1: enqueues the report with its TaskCompletionSource, sets the uploader's
                // shared counter to zero, then blocks this thread for a backoff delay.
                ReportUploader reportUploader = (ReportUploader) this.owner;
                CrashReport crashReport = (CrashReport) this.payload;
                TaskCompletionSource<CrashReport> taskCompletionSource = (TaskCompletionSource) this.result;
                reportUploader.enqueueReport(crashReport, taskCompletionSource);
                ((AtomicInteger) reportUploader.state.count).set(0);

                // Delay is the per-record interval in milliseconds times base raised to
                // computeExponent(), capped at one hour; with 10 records per minute, base 2 and
                // exponent 3 that is 60000 / 10 = 6000 ms, times 8 = 48000 ms, logged as "Delay
                // for: 48.00 s".
                double d = 60000.0d / reportUploader.maxRecordsPerMinute;
                double computeExponent = reportUploader.computeExponent();
                double delay = Math.min(3600000.0d, Math.pow(reportUploader.base, computeExponent) * d);
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Delay for: ");
                Object[] objArr = new Object[1];
                objArr[0] = delay / 1000.0d;
                sb3.append(String.format(Locale.US, "%.2f", objArr));
                sb3.append(" s for report: ");
                sb3.append(crashReport.name);
                String sb4 = sb3.toString();
                // Level 3 is DEBUG, so the message is written only when that tag allows debug
                // output; Locale.US keeps the decimal point fixed whatever the device locale.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", sb4, null);
                }

                // An interrupt only ends the wait early; the job still returns normally.
                try {
                    Thread.sleep((long) delay);
                } catch (InterruptedException unused) {
                }
                return;
            case 2:
                // Kind 2: passes the context, adapter and config straight to P_2.j.
                Context context = (Context) this.payload;
                AccountConfig config = (AccountConfig) this.owner;
                P_2.j(context, (G_2) this.result, config);
                return;
            case 3:
                // Kind 3: calls the callback's lifecycle methods in order up to the host's c
                // value, passing onCreate the sub-bundle keyed by payload, or null when the host
                // has no bundle; with c = 3 the callback gets onCreate, onStart and onResume, and
                // with c = 0 it gets nothing.
                com.google.android.gms.common.api.internal.zzb host = (com.google.android.gms.common.api.internal.zzb) this.owner;
                if (host.c > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.result;
                    Bundle bundle = host.d;
                    lifecycleCallback.onCreate(bundle != null ? bundle.getBundle((String) this.payload) : null);
                }
                if (host.c >= 2) {
                    LifecycleCallback lifecycleCallback2 = (LifecycleCallback) this.result;
                    lifecycleCallback2.onStart();
                }
                if (host.c >= 3) {
                    LifecycleCallback lifecycleCallback3 = (LifecycleCallback) this.result;
                    lifecycleCallback3.onResume();
                }
                if (host.c >= 4) {
                    LifecycleCallback lifecycleCallback4 = (LifecycleCallback) this.result;
                    lifecycleCallback4.onStop();
                }
                if (host.c >= 5) {
                    LifecycleCallback lifecycleCallback5 = (LifecycleCallback) this.result;
                    lifecycleCallback5.onDestroy();
                    return;
                }
                return;
            case 4:
                // Kind 4: the same staged sequence as kind 3, driven by d0 and the bundle in e0 of
                // a zzd host.
                zzd host2 = (zzd) this.owner;
                if (host2.d0 > 0) {
                    LifecycleCallback lifecycleCallback6 = (LifecycleCallback) this.result;
                    Bundle bundle2 = host2.e0;
                    lifecycleCallback6.onCreate(bundle2 != null ? bundle2.getBundle((String) this.payload) : null);
                }
                if (host2.d0 >= 2) {
                    LifecycleCallback lifecycleCallback7 = (LifecycleCallback) this.result;
                    lifecycleCallback7.onStart();
                }
                if (host2.d0 >= 3) {
                    LifecycleCallback lifecycleCallback8 = (LifecycleCallback) this.result;
                    lifecycleCallback8.onResume();
                }
                if (host2.d0 >= 4) {
                    LifecycleCallback lifecycleCallback9 = (LifecycleCallback) this.result;
                    lifecycleCallback9.onStop();
                }
                if (host2.d0 >= 5) {
                    LifecycleCallback lifecycleCallback10 = (LifecycleCallback) this.result;
                    lifecycleCallback10.onDestroy();
                    return;
                }
                return;
            case 5:
                s_2 messagingTask = (s_2) this.owner;
                // Kind 5: if creating the AdapterItemCallback throws, result keeps its earlier
                // value, null from the kind 5 constructor; the follow-up runnable posted to the
                // task's Handler receives this object and is posted either way.
                try {
                    Context context3 = (Context) messagingTask.d;
                    String str3 = (String) messagingTask.c;
                    String str4 = (String) messagingTask.g;
                    this.result = AdapterItemCallback.create(context3, str3, str4);
                } catch (Exception e3) {
                }
                ((Handler) messagingTask.f).post(new app.task3.TaskRunnable(this, 0));
                return;
            case 6:
                // Kind 6: the null test on the event's value chooses between the two handler
                // calls, and both receive the same event and app info.
                zzic service = (zzic) this.owner;
                service.b.Z();
                zzae event = (zzae) this.payload;
                Object value = event.d.m0();
                zzo appInfo = (zzo) this.result;
                if (value == null) {
                    service.b.m(event, appInfo);
                } else {
                    service.b.F(event, appInfo);
                    return;
                }
                return;
            case 7:
                // Kind 7: forwards an analytics event through L0, first letting an EES engine edit
                // it and add events when one is configured and loaded for the app.
                zzic service2 = (zzic) this.owner;
                service2.getClass();
                zzbf event2 = (zzbf) this.payload;
                zznv analytics = service2.b;
                // Campaign events that came from the install referrer are renamed to _cmpx
                if ("_cmp".equals(event2.b)) {
                    zzbe params = event2.c;
                    if (params != null) {
                        BaseBundle eventBundle = params.b;
                        if (eventBundle.size() != 0) {
                            String string = eventBundle.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                zzgo log = analytics.zzj();
                                String description = event2.toString();
                                log.o.d("Event has been filtered ", description);
                                event2 = new zzbf("_cmpx", event2.c, event2.d, event2.f);
                            }
                        }
                    }
                }
                // Every path below ends in L0 with the original event (renamed to _cmpx if
                // filtered above) or the edited event, plus any events the engine created.
                String eventName = event2.b;
                zzhl configStore = analytics.b;
                zzoo utils = analytics.i;
                zznv.v(configStore);
                zzo appInfo2 = (zzo) this.result;
                String appId = appInfo2.b;
                // An empty app id, a missing config or a config whose zza() is 0 skips the engine
                // and forwards the event unchanged.
                if (!TextUtils.isEmpty(appId)) {
                    zzfr.zzd eesConfig = (zzfr.zzd) configStore.k.get(appId);
                    if (eesConfig != null && eesConfig.zza() != 0) {
                        zzgq verboseLog = analytics.zzj().q;
                        String appId2 = appInfo2.b;
                        verboseLog.d("EES config found for", appId2);


                        zzhl configStore2 = analytics.b;
                        zznv.v(configStore2);
                        zzb eesEngine = null;
                        if (!TextUtils.isEmpty(appId2)) {
                            eesEngine = (zzb) configStore2.m.get(appId2);
                        }
                        // Config present but no engine loaded: the event is forwarded untouched.
                        if (eesEngine == null) {
                            analytics.zzj().q.d("EES not loaded for", appId2);
                            service2.L0(event2, appInfo2);
                            return;
                        }
                        boolean applied = false;
                        try {
                            zznv.v(utils);
                            // Parameters are copied into a map and the name is looked up via
                            // zzlh.a over the zzji tables, falling back to the raw name when that
                            // returns null.
                            HashMap eventParams = zzoo.P(event2.c.n0(), true);
                            String name = zzlh.a(eventName, zzji.c, zzji.a);
                            if (name == null) {
                                name = eventName;
                            }
                            applied = eesEngine.zza(new zzad(name, event2.f, eventParams));
                        } catch (zzc e4) {
                            zzgo errorLog = analytics.zzj();
                            String errorAppId = appInfo2.c;
                            errorLog.i.a(errorAppId, "EES error. appId, eventName", eventName);
                        }
                        if (!applied) {
                            analytics.zzj().q.d("EES was not applied to event", eventName);
                            service2.L0(event2, appInfo2);
                            return;
                        }
                        // When the engine edited the event, only the edited version is forwarded
                        // and the original is dropped.
                        if (eesEngine.zzd()) {
                            analytics.zzj().q.d("EES edited event", eventName);
                            zznv.v(utils);
                            zzbf editedEvent = zzoo.K(eesEngine.zza().zzb());
                            service2.L0(editedEvent, appInfo2);
                        } else {
                            service2.L0(event2, appInfo2);
                        }
                        // Created events are converted one by one and each forwarded separately
                        // after the main event.
                        if (eesEngine.zzc()) {
                            Iterator it = eesEngine.zza().zzc().iterator();
                            while (it.hasNext()) {
                                zzad createdEvent = (zzad) it.next();
                                zzgo createdLog = analytics.zzj();
                                String createdName = createdEvent.zzb();
                                createdLog.q.d("EES logging created event", createdName);
                                zznv.v(utils);
                                zzbf createdBundle = zzoo.K(createdEvent);
                                service2.L0(createdBundle, appInfo2);
                            }
                        }
                        return;
                    }
                }
                service2.L0(event2, appInfo2);
                return;
            case 8:
                // Kind 8: forwards the event in result with the string in payload, after the same
                // Z() call that kinds 6 and 9 make first.
                zzic service3 = (zzic) this.owner;
                service3.b.Z();
                service3.b.o((zzbf) this.result, (String) this.payload);
                return;
            case 9:
                zzic service4 = (zzic) this.owner;
                service4.b.Z();
                // Kind 9: the null test on the event's value selects s() with the event's c value,
                // or p() with the whole event.
                zzon event3 = (zzon) this.payload;
                Object value2 = event3.m0();
                zzo appInfo3 = (zzo) this.result;
                if (value2 == null) {
                    service4.b.s(event3.c, appInfo3);
                    return;
                } else {
                    service4.b.p(event3, appInfo3);
                    return;
                }
            case 10:
                // Kind 10: fetches on this thread after the scheduler check, then reports through
                // onNetworkResponse exactly once on every path past the connection attempt.
                zzle network = (zzle) this.owner;
                zzhv scheduler = ((zzhy) network.c).l;
                zzhy.d(scheduler);
                scheduler.H();

                // Fetch the URL and report code, error, body and headers through onNetworkResponse
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headerFields = null;
                byte[] bArr;
                // Stays 0 when the failure happens before a response code is read, so a connection
                // error is reported as code 0 with null headers.
                i = 0;
                try {
                    URLConnection urlConnection = zzcy.zza().zza((URL) this.payload, "client-measurement");
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection connection = (HttpURLConnection) urlConnection;
                    // No caching, no redirect following, 60 s connect and 61 s read timeouts; a
                    // redirect therefore comes back as its own 3xx code and body.
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    httpURLConnection = connection;
                    // Code, headers and body are read in that order, so a failure while reading
                    // the body still reports the code and headers already captured.
                    i = httpURLConnection.getResponseCode();
                    headerFields = httpURLConnection.getHeaderFields();
                    bArr = zzle.z(httpURLConnection);
                } catch (IOException e5) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    onNetworkResponse(i, e5, null, headerFields);
                    return;
                } catch (Throwable th) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    onNetworkResponse(i, null, null, headerFields);
                    throw th;
                }
                // The connection is closed before the result is reported on every path.
                httpURLConnection.disconnect();
                onNetworkResponse(i, null, bArr, headerFields);
                return;
            case 11:

                // Kind 11: fills the AtomicReference in payload with the app instance id, or null
                // when analytics storage consent is denied, while holding its monitor, which
                // notify() in finally requires to wake a thread waiting on the same reference.
                synchronized (((AtomicReference) this.payload)) {
                    try {
                        if (((zzls) this.owner).t().F().i(zzje.zza.ANALYTICS_STORAGE)) {
                            zzls client = (zzls) this.owner;
                            zzgb instanceService = client.g;
                            // Returning here still runs finally, so a waiter is woken although the
                            // reference was not set; a RemoteException likewise leaves it
                            // unchanged.
                            if (instanceService == null) {
                                client.zzj().i.c("Failed to get app instance id");
                                return;
                            }
                            ((AtomicReference) this.payload).set(instanceService.Y((zzo) this.result));
                            // Only a non-null id is passed on to the two other holders; N() runs
                            // either way.
                            String appInstanceId = (String) ((AtomicReference) this.payload).get();
                            if (appInstanceId != null) {
                                ((zzls) this.owner).w().Y(appInstanceId);
                                ((zzls) this.owner).t().k.b(appInstanceId);
                            }
                            ((zzls) this.owner).N();
                            return;
                        }
                        ((zzls) this.owner).zzj().n.c("Analytics storage consent denied; will not get app instance id");
                        ((zzls) this.owner).w().Y(null);
                        ((zzls) this.owner).t().k.b(null);
                        ((AtomicReference) this.payload).set(null);
                        // On denial the id is cleared in the same two places it is stored on
                        // success, and the reference is set to null.
                        return;
                    } catch (RemoteException e8) {
                        ((zzls) this.owner).zzj().i.d("Failed to get app instance id", e8);
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 12:
                // Kind 12: the same lookup as kind 11 without the shared reference; the id, or
                // null on denial, a missing service or a RemoteException, is always delivered to
                // the callback through u().W.
                zzo appInfo4 = (zzo) this.payload;
                zzdo callback = (zzdo) this.result;
                zzls client2 = (zzls) this.owner;
                String appInstanceId2 = null;
                try {
                    if (client2.t().F().i(zzje.zza.ANALYTICS_STORAGE)) {
                        zzgb service5 = client2.g;
                        if (service5 == null) {
                            client2.zzj().i.c("Failed to get app instance id");
                        } else {
                            appInstanceId2 = service5.Y(appInfo4);
                            if (appInstanceId2 != null) {
                                client2.w().Y(appInstanceId2);
                                client2.t().k.b(appInstanceId2);
                            }
                            client2.N();
                        }
                    } else {
                        client2.zzj().n.c("Analytics storage consent denied; will not get app instance id");
                        client2.w().Y(null);
                        client2.t().k.b(null);
                    }
                } catch (RemoteException e9) {
                    client2.zzj().i.d("Failed to get app instance id", e9);
                } catch (Throwable th4) {
                    // Delivered before rethrowing, so the callback still hears back when the
                    // lookup throws something other than RemoteException.
                    client2.u().W(appInstanceId2, callback);
                    throw th4;
                }
                client2.u().W(appInstanceId2, callback);
                return;
            case 13:
                // Kind 13: sends the bundle in result with the app info in payload; a missing
                // service or a RemoteException is only logged.
                zzls client3 = (zzls) this.owner;
                zzgb service6 = client3.g;
                if (service6 == null) {
                    client3.zzj().i.c("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service6.a_6((Bundle) this.result, (zzo) this.payload);
                    return;
                } catch (RemoteException e10) {
                    client3.zzj().i.d("Failed to send default event parameters to service", e10);
                    return;
                }
            case 14:
                inflateLocalProfile();
                return;
            case 15:
                // Kind 15: runs the Runnable in result as a logged task; the current thread's id
                // is written to the static workerThreadId before the task starts and stays set
                // afterwards.
                ProfileUpdater profile = ((ProfileUpdater) this.owner);
                ProfileUpdater.workerThreadId = Thread.currentThread().getId();

                try {
                    AppLog logger = profile.config.getLogger();
                    String tag = profile.config.tag;
                    String message = "Local Data Store Executor service: Starting task - ".concat((String) this.payload);
                    logger.logWithTag(tag, message);
                    Runnable runnable = (Runnable) this.result;
                    runnable.run();
                } catch (Throwable e) {
                    AppLog logger2 = profile.config.getLogger();
                    String tag2 = profile.config.tag;
                    logger2.logErrorWithTag(tag2, "Executor service: Failed to complete the scheduled task", e);
                }
                return;
            case 16:
                // Kind 16: one frame of a header scroll; while the scroller is still moving it
                // applies the current y as the offset and reposts itself for the next animation
                // frame, stopping when the scroller is done, the view is null or there is no
                // scroller.
                View v = (View) this.result;
                if (v != null) {
                    HeaderBehavior headerBehavior = (HeaderBehavior) this.owner;
                    OverScroller overScroller = headerBehavior.scroller;
                    if (overScroller != null) {
                        if (overScroller.computeScrollOffset()) {
                            Object parent = (CoordinatorLayout) this.payload;
                            int currY = headerBehavior.scroller.getCurrY();
                            headerBehavior.applyOffset((CoordinatorLayout) parent, v, currY);
                            v.postOnAnimation(this);
                        } else {
                            // On the final frame the behavior and view must be an
                            // AppBarLayout.BaseBehavior and an AppBarLayout, since both are cast
                            // without a check.
                            Object parent = (CoordinatorLayout) this.payload;
                            View view = (View) this.result;
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.payload;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(coordinatorLayout, appBarLayout);
                            if (appBarLayout.n) {
                                boolean newState = appBarLayout.g(AppBarLayout.BaseBehavior.D(coordinatorLayout));
                                appBarLayout.f(newState);
                            }
                        }
                    }
                }
                return;
            default:
                // Kind 17 and any unlisted kind: reports an unknown-error record built with 24 and
                // 4, then passes the same error and the joiner's label to the handler's d().
                ErrorReporter reporter = (ErrorReporter) this.payload;
                reporter.getClass();
                ErrorInfo error = ErrorCodes.unknownError;
                reporter.report(ErrorFactory.create(24, 4, error));
                ((com.revenuecat.purchases.google.usecase.a_2) this.result).d(error, ((HeaderJoiner) this.owner).label);
        }
    }

    /**
     * Builds the kind 17 job, which run() handles in its default branch.
     */
    public TaskRunnable(ErrorReporter errorReporter, com.revenuecat.purchases.google.usecase.a_2 handler, HeaderJoiner headerJoiner) {
        this.kind = 17;
        this.payload = errorReporter;
        this.result = handler;
        this.owner = headerJoiner;
    }

    /**
     * Packs this runnable with code, error, body and headers into a zzlf and passes it to the
     * network's scheduler through E(); body is null whenever error is set or the fetch threw.
     */
    public void onNetworkResponse(int responseCode, IOException error, byte[] body, Map headers) {
        zzle network = (zzle) this.owner;
        zzhv scheduler = network.zzl();
        zzlf response = new zzlf();
        response.b = this;
        response.c = responseCode;
        response.d = error;
        response.f = body;
        response.g = headers;
        scheduler.E(response);
    }
}
