/*
 * Fetches the complaint categories with one Volley GET to server.HASTAG_URL. It turns the array
 * under General.TAG_HASTAG into HastagModel objects for HastagActivity. Volley delivers the
 * listeners on the main thread, so setResultLoadHastag can touch views. A body that fails to parse
 * and a network error are both only logged, and in either case the activity receives nothing.
 */
package com.calletix.laksa.dao;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calletix.constant.General;
import com.calletix.constant.server;
import com.calletix.laksa.HastagActivity;
import com.calletix.laksa.model.HastagModel;
import com.calletix.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HastagDao {

    /**
     * Loads the complaint categories and hands them to the activity as one list.
     */
    public static void getHastag(final Context context, final HastagActivity hastagActivity) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, server.HASTAG_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Example: a body of x{"a":1}y is cut down to {"a":1}. A body with no
                        // brace at all becomes the empty string, which JSONObject rejects with
                        // JSONException.
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONArray jsonArray = new JSONObject(response).getJSONArray(General.TAG_HASTAG);
                            List<HastagModel> modelList = new ArrayList<HastagModel>();
                            // Each element needs all four string keys. One absent key throws, and
                            // the whole list is dropped, not just that entry.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject JO = jsonArray.getJSONObject(i);
                                modelList.add(new HastagModel(
                                        JO.getString("id_kategori"),
                                        JO.getString("id_unor"),
                                        JO.getString("kategori"),
                                        JO.getString("kode_unor")
                                ));
                            }
                            hastagActivity.setResultLoadHastag(modelList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getClass().getName(), "getHastag : onErrorResponse => " + error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();

                // The Authorization header carries a fixed user:password pair in Basic form.
                // NO_WRAP keeps the Base64 text on one line, as a header value requires.
                String authString = Base64.encodeToString("SERVICE_USER:SERVICE_PASSWORD".getBytes(), Base64.NO_WRAP);
                header.put("Authorization", "Basic " + authString);
                return header;
            }
        };
        // The request runs asynchronously: getHastag returns at once and the list comes later
        // through the listener.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
