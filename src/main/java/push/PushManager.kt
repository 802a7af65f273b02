package push

/** Takes a fresh push token (CleverTap's push provider listener). */
typealias PushManager = com.clevertap.android.sdk.pushnotification.CTPushProviderListener
