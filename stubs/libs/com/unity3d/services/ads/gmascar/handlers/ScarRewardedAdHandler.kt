// Stand-in for Unity Ads (com.unity3d; not served): an entry point that the app's merged runnables call. Unity Ads is
// never initialised and no Unity ad loads, so it does nothing.
package com.unity3d.services.ads.gmascar.handlers

open class ScarRewardedAdHandler
