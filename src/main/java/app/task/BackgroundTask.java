/*
 * Runs one of many unrelated background jobs as a Callable, chosen by an integer set at
 * construction. The two untyped slots, target and argument, are cast differently in each branch,
 * so a caller must pair each type code with the objects that branch expects. Some branches hand
 * further work to TaskExecutors by building a new BackgroundTask with another code: 3 schedules 5,
 * and 14 schedules 15, which reaches the default branch. Only codes 4, 7, 8 and 9 can return a
 * value; every other branch returns null.
 */
package app.task;

import android.content.Context;

import com.clevertap.android.sdk.inapp.O_2;
import com.clevertap.android.sdk.inapp.P_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzo;
import com.google.firebase.messaging.s_2;

import app.feed.GeneralUtils;

import core.AccountConfig;
import core.AnalyticsTracker;
import core.ConfigStore;
import core.DeviceInfo;
import core.InboxHolder;
import core.LockHolder;
import core.ManifestValidationTask;
import core.ProfileUpdater;

import events.EventManager;

import executor.TaskExecutors;
import app.tasks.ThreadIdHolder;

import inapp.InstanceHolder;

import inbox.InboxController;
import inbox.InboxMessage;
import inbox.InboxMessageWrapper;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

import jobs.JobCreator;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.FileRemover;

import util.LogTags;

import validation.ProfileValueValidator;
import validation.ValidationContext;
import validation.ValidationLogger;
import validation.ValidationResult;
import validation.ValidationResultFactory;

public final class BackgroundTask implements Callable {

    /**
     * Selects the switch branch in call(). Any value outside 0 to 14 runs the default inbox
     * mark-read branch.
     */
    public final int taskType;
    /**
     * Cast per branch; a mismatch with taskType surfaces as a ClassCastException thrown out of
     * call().
     */
    public final Object target;
    public final Object argument;

    public BackgroundTask(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws Exception {
        // Most branches log through a logger obtained from a config and pass it to
        // Objects.requireNonNull first, so a null logger throws NullPointerException even though
        // the Logger methods called are static.
        switch (this.taskType) {
            // Code 0: the target must be an InitializerHost whose initializer receives the
            // argument as a Context.
            case 0:
                ((InitializerHost) this.target).initializer.initialize((Context) this.argument);
                return null;
            case 1:
                // Code 1 deletes the settings file on disk, holding this task object's monitor
                // while it runs.
                synchronized (this) {
                    try {
                        s_2 configHolder = (s_2) this.target;
                        // For example, accountId "A1" with field c holding "x" gives
                        // "Product_Config_A1_x", and the next line appends
                        // "/config_settings.json".
                        String str = "Product_Config_" + ((AccountConfig) configHolder.d).accountId + "_" + ((String) configHolder.c);
                        String concat = str.concat("/config_settings.json");
                        ((FileRemover) this.argument).delete(concat);
                        // Logs only after delete returns; any exception from delete skips this and
                        // goes to the catch block below.
                        Logger logger = ((AccountConfig) ((s_2) this.target).d).getLogger();
                        String tag = LogTags.productConfigTag((AccountConfig) ((s_2) this.target).d);
                        Objects.requireNonNull(logger);
                        Logger.verbose(tag, "Deleted settings file" + concat);
                    } catch (Exception e) {
                        // Failures are printed and logged but not rethrown, so the caller still
                        // receives null.
                        e.printStackTrace();
                        Logger logger = ((AccountConfig) ((s_2) this.target).d).getLogger();
                        String tag = LogTags.productConfigTag((AccountConfig) ((s_2) this.target).d);
                        Objects.requireNonNull(logger);
                        Logger.verbose(tag, "Error while resetting settings" + e.getLocalizedMessage());
                    }
                }
                return null;
            case 2:
                // Code 2: the target is a JobCreator and the argument a Context; job creation
                // happens synchronously on this thread.
                JobCreator jobCreator = (JobCreator) this.target;
                Objects.requireNonNull(jobCreator.config.getLogger());
                Logger.info("Creating job");
                JobCreator.createJob(jobCreator, (Context) this.argument);
                return null;
            case 3:
                // Code 3 reads the in-app controller from the InstanceHolder's core state; the
                // argument must be a Context.
                P_2 inAppController = (P_2) ((InstanceHolder) this.target).coreState.inAppController;
                AccountConfig inAppConfig = inAppController.d;
                // Analytics-only accounts skip in-app display. Otherwise a code 5 task is queued
                // on the in-app feature executor rather than run inline.
                if (!inAppConfig.analyticsOnly) {
                    TaskExecutors.forConfig(inAppConfig).forFeature("TAG_FEATURE_IN_APPS").execute("InappController#showNotificationIfAvailable", new BackgroundTask(5, inAppController, (Context) this.argument));
                }
                return null;
            case 4:
                ((ThreadIdHolder) this.target).threadId = Thread.currentThread().getId();
                // Returns the wrapped Callable's result unchanged; its exceptions propagate out of
                // this call().
                return ((Callable) this.argument).call();
            case 5:
                // Code 5 is the task queued by code 3, with the same controller and Context.
                P_2.b((P_2) this.target, (Context) this.argument);
                return null;
            case 6:
                P_2 controller = (P_2) this.target;
                // Code 6 builds an O_2 from the controller (passed twice) and the JSON argument,
                // then runs it synchronously on this thread instead of starting a thread.
                new O_2(controller, controller, (JSONObject) this.argument).run();
                return null;
            case 7:
                // Code 7: Z() is called on field b before the lookup, and the result is wrapped in
                // a new zzaj built from the value read with the parcel's field b.
                zzic measurementService = (zzic) this.target;
                measurementService.b.Z();
                return new zzaj(measurementService.b.b(((zzo) this.argument).b));
            case 8:
                // Code 8 works on the same engine as code 7; the argument is passed as a String
                // key to B0 after the Z() and v() calls.
                zznv serviceEngine = ((zzic) this.target).b;
                serviceEngine.Z();
                zznv.v(serviceEngine.d);
                return serviceEngine.d.B0((String) this.argument);
            case 9:
                // Code 9 returns a String-producing result only when both ANALYTICS_STORAGE checks
                // pass; otherwise it logs and returns null.
                zzo appParcel = (zzo) this.argument;
                String appId = appParcel.b;
                // Preconditions.i is applied to appId before the engine is queried with it.
                Preconditions.i(appId);
                zznv analyticsEngine = (zznv) this.target;
                // Both the stored setting for this appId and the one derived from the parcel's
                // field x must allow ANALYTICS_STORAGE; if either refuses, control falls through
                // to the null return.
                if (analyticsEngine.E(appId).i(zzje.zza.ANALYTICS_STORAGE) && zzje.c(100, appParcel.x).i(zzje.zza.ANALYTICS_STORAGE)) {
                    return analyticsEngine.h(appParcel).g();
                }
                analyticsEngine.zzj().q.c("Analytics storage consent denied. Returning null app instance id");
                return null;
            case 10:
                // Code 10 validates a map of profile properties and pushes the survivors as one
                // profile update.
                EventManager eventManager = (EventManager) this.target;
                ProfileValueValidator profileValueValidator = (ProfileValueValidator) eventManager.validator;
                AccountConfig accountConfig = (AccountConfig) eventManager.config;
                HashMap hashMap = (HashMap) this.argument;
                // A null or empty map does nothing and returns null without logging.
                if (!(hashMap == null || hashMap.isEmpty())) {
                    try {
                        // The first object is logged and pushed to the server; the second feeds
                        // the local profile update. Both receive the same key/value pairs.
                        JSONObject jSONObject = new JSONObject();
                        JSONObject jSONObject2 = new JSONObject();
                        for (Object entryKey : hashMap.keySet()) {
                            String profileKey = (String) entryKey;
                            Object value = hashMap.get(profileKey);
                            Objects.requireNonNull(profileValueValidator);
                            // The returned key may be altered by cleaning. A nonzero error code is
                            // reported, but cleaning alone does not drop the entry.
                            ValidationResult keyResult = ProfileValueValidator.cleanObjectKey(profileKey);
                            String cleanKey = keyResult.object.toString();
                            int errorCode = keyResult.errorCode;
                            ValidationLogger validationLogger = (ValidationLogger) eventManager.validationLogger;
                            if (errorCode != 0) {
                                validationLogger.pushValidationResult(keyResult);
                            }
                            // A key that cleans to empty is reported with code 512/2 and left out
                            // of both objects; the loop moves on to the next entry.
                            if (cleanKey.isEmpty()) {
                                ValidationResult emptyKeyResult = ValidationResultFactory.create(new String[0], 512, 2);
                                validationLogger.pushValidationResult(emptyKeyResult);
                                Logger logger = accountConfig.getLogger();
                                String tag = accountConfig.accountId;
                                String message = emptyKeyResult.errorDesc;
                                Objects.requireNonNull(logger);
                                Logger.debug(tag, message);
                            } else {
                                ValidationResult valueResult;
                                try {
                                    // A throw here reports code 512/3 with the raw value (or ""
                                    // when null) and the key, then skips this entry.
                                    valueResult = ProfileValueValidator.cleanObjectValue(value, ValidationContext.Profile);
                                } catch (Throwable valueError) {
                                    ValidationResult invalidValueResult = ValidationResultFactory.create(new String[]{value != null ? value.toString() : "", cleanKey}, 512, 3);
                                    validationLogger.pushValidationResult(invalidValueResult);
                                    Logger logger = accountConfig.getLogger();
                                    String tag = accountConfig.accountId;
                                    String message = invalidValueResult.errorDesc;
                                    Objects.requireNonNull(logger);
                                    Logger.debug(tag, message);
                                    continue;
                                }
                                Object cleanValue = valueResult.object;
                                // As with keys, a nonzero error code is reported but the cleaned
                                // value is still used.
                                if (valueResult.errorCode != 0) {
                                    validationLogger.pushValidationResult(valueResult);
                                }
                                // The match ignores case, so "phone" and "PHONE" also get the
                                // phone handling; the value is replaced by its toString() form.
                                if (cleanKey.equalsIgnoreCase("Phone")) {
                                    try {
                                        String phone = cleanValue.toString();
                                        cleanValue = phone;
                                        String countryCode = ((DeviceInfo) eventManager.deviceInfo).getCachedInfo().countryCode;
                                        // A phone lacking "+" is flagged only when the device
                                        // country code is null or empty. For example, "12345" with
                                        // no country code pushes code 512/4, yet is still added to
                                        // the profile below.
                                        if (countryCode == null || countryCode.isEmpty()) {
                                            if (!phone.startsWith("+")) {
                                                ValidationResult invalidPhoneResult = ValidationResultFactory.create(new String[]{phone}, 512, 4);
                                                validationLogger.pushValidationResult(invalidPhoneResult);
                                                Logger logger = accountConfig.getLogger();
                                                String tag = accountConfig.accountId;
                                                String message = invalidPhoneResult.errorDesc;
                                                Objects.requireNonNull(logger);
                                                Logger.debug(tag, message);
                                            }
                                        }
                                        // The log prints "null" in place of a missing country
                                        // code.
                                        Logger logger = accountConfig.getLogger();
                                        String tag = accountConfig.accountId;
                                        Objects.requireNonNull(logger);
                                        Logger.verbose(tag, "Profile phone is: " + cleanValue + " device country code is: " + (countryCode == null ? "null" : countryCode));
                                    } catch (Exception phoneError) {
                                        // Any exception during phone handling reports code 512/5
                                        // and skips the key, so it reaches neither JSON object.
                                        validationLogger.pushValidationResult(ValidationResultFactory.create(new String[0], 512, 5));
                                        Logger logger = accountConfig.getLogger();
                                        String tag = accountConfig.accountId;
                                        Objects.requireNonNull(logger);
                                        Logger.debug(tag, "Invalid phone number: " + phoneError.getLocalizedMessage());
                                        continue;
                                    }
                                }
                                // A duplicate cleaned key overwrites the earlier entry, because
                                // JSONObject.put replaces an existing key.
                                jSONObject2.put(cleanKey, cleanValue);
                                jSONObject.put(cleanKey, cleanValue);
                            }
                        }
                        Logger logger = accountConfig.getLogger();
                        String tag = accountConfig.accountId;
                        Objects.requireNonNull(logger);
                        Logger.verbose(tag, "Constructed custom profile: " + jSONObject.toString());
                        // The local profile is updated only when at least one key survived. The
                        // server push on the next lines happens regardless, even with an empty
                        // object.
                        if (jSONObject2.length() > 0) {
                            ((ProfileUpdater) eventManager.profileUpdater).updateLocalProfile(jSONObject2, Boolean.FALSE);
                        }
                        ((EventManager) eventManager.delegate).pushProfile(jSONObject, false);
                    } catch (Throwable pushError) {
                        // Any Throwable in the loop or the push lands here, so entries already
                        // collected are not pushed at all.
                        Logger logger = accountConfig.getLogger();
                        String tag = accountConfig.accountId;
                        Objects.requireNonNull(logger);
                        Logger.verboseWithCause(tag, "Failed to push profile", pushError);
                    }
                }
                return null;
            case 11:
                // Code 11 removes one profile property both locally and on the server.
                EventManager eventManager2 = (EventManager) this.target;
                AccountConfig accountConfig2 = (AccountConfig) eventManager2.config;
                String rawKey = (String) this.argument;
                // A null key is turned into "" and goes through the same cleaning as any other
                // key.
                String removeKey = rawKey == null ? "" : rawKey;
                try {
                    Objects.requireNonNull((ProfileValueValidator) eventManager2.validator);
                    ValidationResult removeKeyResult = ProfileValueValidator.cleanObjectKey(removeKey);
                    String cleanedKey = removeKeyResult.object.toString();
                    // Reassigned so the failure log below shows the cleaned key once cleaning has
                    // succeeded, and the raw key if cleaning threw.
                    removeKey = cleanedKey;
                    // An empty cleaned key pushes code 512/6 and returns without touching the
                    // profile.
                    if (cleanedKey.isEmpty()) {
                        ValidationResult emptyRemoveKeyResult = ValidationResultFactory.create(new String[0], 512, 6);
                        ((ValidationLogger) eventManager2.validationLogger).pushValidationResult(emptyRemoveKeyResult);
                        Logger logger = accountConfig2.getLogger();
                        String tag = accountConfig2.accountId;
                        String message = emptyRemoveKeyResult.errorDesc;
                        Objects.requireNonNull(logger);
                        Logger.debug(tag, message);
                        return null;
                    }
                    int removeErrorCode = removeKeyResult.errorCode;
                    ValidationLogger removeValidationLogger = (ValidationLogger) eventManager2.validationLogger;
                    if (removeErrorCode != 0) {
                        removeValidationLogger.pushValidationResult(removeKeyResult);
                    }
                    // The check lowers the key's case first, so any key containing "identity",
                    // such as "UserIdentity", is refused.
                    if (cleanedKey.toLowerCase().contains("identity")) {
                        Logger logger = accountConfig2.getLogger();
                        String tag = accountConfig2.accountId;
                        Objects.requireNonNull(logger);
                        Logger.verbose(tag, "Cannot remove value for key " + cleanedKey + " from user profile");
                        return null;
                    }
                    ((ProfileUpdater) eventManager2.profileUpdater).removeLocalProfileValue(cleanedKey, Boolean.FALSE);
                    // The payload takes the form {cleanedKey: {"$delete": true}}, pushed with the
                    // flag set to true, unlike code 10's push.
                    JSONObject deleteCommand = new JSONObject().put("$delete", true);
                    JSONObject jSONObject3 = new JSONObject();
                    JSONObject removal = jSONObject3.put(cleanedKey, deleteCommand);
                    ((EventManager) eventManager2.delegate).pushProfile(removal, true);
                    Logger logger = accountConfig2.getLogger();
                    String tag = accountConfig2.accountId;
                    Objects.requireNonNull(logger);
                    Logger.verbose(tag, "removing value for key " + cleanedKey + " from user profile");
                    return null;
                } catch (Throwable removeError) {
                    Logger logger = accountConfig2.getLogger();
                    // Both the cleaning step and the push can fail; either way the error is logged
                    // and null is returned.
                    String message = GeneralUtils.concat("Failed to remove profile value for key ", removeKey);
                    String tag = accountConfig2.accountId;
                    Objects.requireNonNull(logger);
                    Logger.verboseWithCause(tag, message, removeError);
                    return null;
                }
            case 12:
                // Code 12 queues manifest validation only when the argument config is the default
                // instance; other configs return null at once.
                if (((AccountConfig) this.argument).defaultInstance) {
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.target;
                    TaskExecutors.forConfig((AccountConfig) analyticsTracker.coreState.config).defaultTask().execute("Manifest Validation", new ManifestValidationTask(analyticsTracker, 1));
                }
                return null;
            case 13:
                // Code 13 writes the target config as JSON into storage under the "instance" key
                // derived from that config; the argument must be a Context.
                AccountConfig accountConfig3 = (AccountConfig) this.target;
                Objects.requireNonNull(accountConfig3);
                JSONObject configObject = new JSONObject();
                // Stays null if any put or toString throws, which selects the warning branch
                // below.
                String configJson = null;
                try {
                    configObject.put("accountId", accountConfig3.accountId);
                    configObject.put("accountToken", accountConfig3.accountToken);
                    configObject.put("accountRegion", accountConfig3.accountRegion);
                    configObject.put("fcmSenderId", accountConfig3.fcmSenderId);
                    configObject.put("analyticsOnly", accountConfig3.analyticsOnly);
                    configObject.put("isDefaultInstance", accountConfig3.defaultInstance);
                    configObject.put("useGoogleAdId", accountConfig3.useGoogleAdId);
                    configObject.put("disableAppLaunchedEvent", accountConfig3.disableAppLaunchedEvent);
                    configObject.put("personalization", accountConfig3.personalization);
                    configObject.put("debugLevel", accountConfig3.debugLevel);
                    configObject.put("createdPostAppLaunch", accountConfig3.createdPostAppLaunch);
                    configObject.put("sslPinning", accountConfig3.sslPinning);
                    configObject.put("backgroundSync", accountConfig3.backgroundSync);
                    configObject.put("getEnableCustomCleverTapId", accountConfig3.enableCustomCleverTapId);
                    configObject.put("packageName", accountConfig3.packageName);
                    configObject.put("beta", accountConfig3.beta);
                    JSONArray pushTypes = new JSONArray();
                    // Null entries in allowedPushTypes are dropped, so the stored array can be
                    // shorter than the source list.
                    for (Object pushType : accountConfig3.allowedPushTypes) {
                        if (pushType != null) {
                            pushTypes.put(pushType);
                        }
                    }
                    configObject.put("allowedPushTypes", pushTypes);
                    configJson = configObject.toString();
                } catch (Throwable jsonError) {
                    // Only the cause is logged, which can be null when the thrown exception has
                    // none.
                    Logger.error("Unable to convert config to JSON : ", jsonError.getCause());
                }
                // Nothing is written on failure, so any earlier stored copy under that key is left
                // as it was.
                if (configJson == null) {
                    Logger.warn("Unable to save config to SharedPrefs, config Json is null");
                } else {
                    ConfigStore.putString((Context) this.argument, ConfigStore.storageKey(accountConfig3, "instance"), configJson);
                }
                return null;
            case 14:
                // Code 14 handles a viewed inbox message: it looks up the stored copy, and if it
                // is unread, schedules the mark-read and records a state event.
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) this.target;
                String messageId = ((InboxMessage) this.argument).messageId;
                InboxMessage inboxMessage = null;
                // The lookup runs under the shared lock, and a fresh InboxMessage is built from
                // the wrapper's data so the read check below works on a copy outside the lock.
                synchronized (((LockHolder) analyticsTracker2.coreState.lockHolder).lock) {
                    InboxController inboxController = (InboxController) ((InboxHolder) analyticsTracker2.coreState.inboxHolder).controller;
                    if (inboxController != null) {
                        InboxMessageWrapper messageWrapper = inboxController.findMessage(messageId);
                        if (messageWrapper != null) {
                            // A message unknown to the controller leaves inboxMessage null, which
                            // skips all later work.
                            inboxMessage = new InboxMessage(messageWrapper.getData());
                        }
                    } else {
                        Logger logger = analyticsTracker2.getLogger();
                        String tag = analyticsTracker2.getTag();
                        Objects.requireNonNull(logger);
                        Logger.debug(tag, "Notification Inbox not initialized");
                    }
                }
                // The controller is looked up again outside the lock. When it is missing, only the
                // mark-read is skipped; the state event on the following lines is still pushed.
                if (inboxMessage != null && !inboxMessage.read) {
                    AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) this.target;
                    InboxMessage inboxMessage2 = (InboxMessage) this.argument;
                    InboxController inboxController2 = (InboxController) ((InboxHolder) analyticsTracker3.coreState.inboxHolder).controller;
                    if (inboxController2 != null) {
                        // Queues code 15, which no case matches, so it runs the default branch
                        // with the controller as target.
                        TaskExecutors.forConfig(inboxController2.config).defaultTask().execute("markReadInboxMessage", new BackgroundTask(15, inboxController2, inboxMessage2));
                    } else {
                        Logger logger = analyticsTracker3.getLogger();
                        String tag = analyticsTracker3.getTag();
                        Objects.requireNonNull(logger);
                        Logger.debug(tag, "Notification Inbox not initialized");
                    }
                    ((EventManager) ((AnalyticsTracker) this.target).coreState.eventManager).pushInboxMessageStateEvent(false, (InboxMessage) this.argument, null);
                }
                return null;
            // Default branch, reached by code 15 among others: the target must be an
            // InboxController and the argument an InboxMessage.
            default:
                synchronized (((InboxController) this.target).lockHolder.lock) {
                    // Marking read happens under the controller's lock, so it is serialized with
                    // the lookup done by code 14.
                    if (((InboxController) this.target).markReadMessage(((InboxMessage) this.argument).messageId)) {
                        ((InboxController) this.target).listener.getClass();
                    }
                }
                return null;
        }
    }
}
