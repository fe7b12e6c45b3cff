package com.garleren.speakenglish.server;

import android.content.Context;

import com.garleren.speakenglish.models.AppObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the more-apps server's answer, a JSON array of
 * {"id":12,"name":"URL-encoded UTF-8 name","link":"store link","icon":"icon URL"}.
 */
public class ParserJsonData {

    /**
     * Returns the apps in server order, or an empty list when json is not such an array.
     */
    public List<AppObj> parserApp(Context context, String json) throws UnsupportedEncodingException {
        List<AppObj> apps = new ArrayList<AppObj>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                apps.add(new AppObj(o.getInt("id"), URLDecoder.decode(o.getString("name"), "UTF-8"),
                        o.getString("link"), o.getString("icon")));
            }
        } catch (JSONException e) {
            return new ArrayList<AppObj>();
        }
        return apps;
    }
}
