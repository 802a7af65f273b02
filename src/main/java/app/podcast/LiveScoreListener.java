/*
 * Callback that receives a JSON object; implementations may throw JSONException while reading it.
 */
package app.podcast;

import org.json.JSONException;
import org.json.JSONObject;

public interface LiveScoreListener {

    void getLiveScore(JSONObject obj) throws JSONException;

}
