// Stand-in for Unity Ads' SCAR ad metadata (not served; the code names it metadata.ActivityTaskListener): which
// placement and which query an ad belongs to.
package metadata

class ActivityTaskListener(@JvmField val placementId: String?, @JvmField val queryId: String?)
