// Stand-in for an internal class of the Facebook SDK (served 16.3.0 has other internals): an app event queued for
// the Conversions API, with its graph path (b, "<dataset>/<path>") and its graph object (c). The SDK reaches no
// server here.
package com.facebook

import org.json.JSONObject

class F_2(@JvmField val b: String?, @JvmField val c: JSONObject?)
