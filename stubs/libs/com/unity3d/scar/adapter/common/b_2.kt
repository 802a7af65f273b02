// Stand-in for Unity Ads' GMA (SCAR) adapter (com.unity3d; not served): the reasons of its errors.
package com.unity3d.scar.adapter.common

enum class b_2 {
    AD_NOT_LOADED_ERROR, QUERY_NOT_FOUND_ERROR
}
