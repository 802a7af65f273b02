/*
 * Ad errors in the fixed GMA domain; both factories build a message from the placement id and
 * store the placement id, query id and message as metadata.
 */
package com.unity3d.scar.adapter.common;

import metadata.ActivityTaskListener;

import app.feed.GeneralUtils;

public final class a_2 extends g_2 {
    public static a_2 a(ActivityTaskListener info) {
        String message = GeneralUtils.concat("Cannot show ad that is not loaded for placement ", info.placementId);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, new Object[]{info.placementId, info.queryId, message});
    }
    public static a_2 b(ActivityTaskListener info) {
        String message =  GeneralUtils.concat("Missing queryInfoMetadata for ad ", info.placementId);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, new Object[]{info.placementId, info.queryId, message});}
    @Override
    public final String getDomain() {
        return "GMA";
    }
    /**
     * The second argument is the message in both factories, not a domain.
     */
    public a_2(Enum REASON, String domain, Object[] metadata) {

        super(REASON, domain, metadata);
    }
}
