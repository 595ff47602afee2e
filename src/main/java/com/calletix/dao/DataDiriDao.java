/*
 * Sends registration data and checks an email address against the server, reporting back to the
 * calling activity through callbacks. saveUser posts the form fields and turns the JSON success
 * flag into calbackSaveUser(true) or calbackSaveUser(false). getEmail looks up one address and
 * reports whether the reply listed any match, or calls a separate failure callback when the
 * request or its JSON fails. Both use the same Basic auth header, a 10 second timeout with one
 * retry and the VolleySingleton queue, so results come back after the call returns.
 */
package com.calletix.dao;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calletix.EmailActivity;
import com.calletix.UsernameActivity;
import com.calletix.constant.server;
import com.calletix.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract with only static helpers; no instance state is kept between requests.
 */
public abstract class DataDiriDao {

    /**
     * Every argument is final so getParams can read it when Volley builds the body, which happens
     * after saveUser has returned.
     */
    public static void saveUser(final Context context, final UsernameActivity usernameActivity,
                                final String nik, final String nama, final String jenis_kelamin,
                                final String tempat_lahir, final String tanggal_lahir,
                                final String alamat, final String username, final String password,
                                final String email, final String domisili, final String kode_pos,
                                final String kelurahan, final String kecamatan, final String kabupaten,
                                final String provinsi, final String no_telp, final String agama,
                                final String stat_kwn) {
        // POST to USER_URL; the outcome reaches usernameActivity only through calbackSaveUser.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                server.USER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(getClass().getName(), "string Request onResponse START");

                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a success key throws and is reported as false by the
                            // catch below.
                            String success = jsonObject.getString("success");

                            // Only the strings "1" and "0" are handled. "1" gives true and "0"
                            // gives false, while any other value, such as "2", leaves the activity
                            // without a callback.
                            if (success.equals("1")) {
                                Log.e(getClass().getName(), "onResponse IF START");
                                usernameActivity.calbackSaveUser(true);
                            } else if (success.equals("0")) {
                                Log.e(getClass().getName(), "onResponse ELSE START");
                                usernameActivity.calbackSaveUser(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            usernameActivity.calbackSaveUser(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reports false before logging, so every kind of request failure,
                        // including a timeout after the retry, ends the save with false.
                        usernameActivity.calbackSaveUser(false);
                        if (error instanceof NetworkError) {
                            Log.e(getClass().getName(), "NetworkError ");
                        } else if (error instanceof ServerError) {
                            Log.e(getClass().getName(), "ServerError ");
                        } else if (error instanceof AuthFailureError) {
                            Log.e(getClass().getName(), "AuthFailureError ");
                        } else if (error instanceof ParseError) {
                            Log.e(getClass().getName(), "ParseError ");
                        } else if (error instanceof NoConnectionError) {
                            Log.e(getClass().getName(), "NoConnectoinError");
                        } else if (error instanceof TimeoutError) {
                            Log.e(getClass().getName(), "onErrorResponse => " + error);
                        }
                    }
                }
        ) {
            // Volley calls this to build the form-encoded POST body when the request is sent; each
            // key below is the field name sent to the server.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("nik", nik);
                params.put("nama", nama);
                params.put("jenis_kelamin", jenis_kelamin);
                params.put("tempat_lahir", tempat_lahir);
                params.put("tanggal_lahir", tanggal_lahir);
                params.put("alamat", alamat);
                params.put("username", username);
                params.put("password", password);
                params.put("email", email);
                params.put("domisili", domisili);
                params.put("kode_pos", kode_pos);
                // Region values go under different keys: kelurahan as no_kel, kecamatan as no_kec,
                // kabupaten as no_kab and provinsi as no_prop.
                params.put("no_kel", kelurahan);
                params.put("no_kec", kecamatan);
                params.put("no_kab", kabupaten);
                params.put("no_prop", provinsi);
                params.put("no_telp", no_telp);
                params.put("agama", agama);
                params.put("stat_kwn", stat_kwn);
                // Set by this method rather than taken from the caller, so every save sends the
                // value Android.
                params.put("akses_dari", "Android");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();

                String authString = Base64.encodeToString("SERVICE_USER:SERVICE_PASSWORD".getBytes(), Base64.NO_WRAP);
                header.put("Authorization", "Basic " + authString);

                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }
        };
        // The first try waits 10 seconds, and the single retry waits 20 seconds with the default
        // multiplier.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * The activity serves both as the Context for the queue and as the receiver of all three
     * outcomes: found, not found, or failed.
     */
    public static void getEmail(final EmailActivity context, String email) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.EMAIL_URL + "?email="
                        + Uri.encode(email),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // keep only the JSON object part of the body
                        String body = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The reply must contain an email array; its length, not its contents,
                            // decides the result.
                            JSONArray jsonArray = jsonObject.getJSONArray("email");
                            // One or more entries gives true; an empty array gives false.
                            if (jsonArray.length() > 0) {
                                context.setResultEmail(true);
                            } else {
                                context.setResultEmail(false);
                            }
                        } catch (JSONException e) {
                            // Logs the untrimmed response, so the text around the braces is
                            // visible when parsing fails.
                            Log.e(getClass().getName(), "getEmail : catch response => " + response);
                            Log.e(getClass().getName(), "getEmail : catch message => " + e.getMessage());
                            context.setResultEmailGagal();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getClass().getName(), "getEvent : onErrorResponse => " + error.getMessage());
                        // Every request error reports setResultEmailGagal, which is kept apart
                        // from the false of an empty result.
                        context.setResultEmailGagal();
                        if (error instanceof NetworkError) {
                            Log.e(getClass().getName(), "NetworkError ");
                        } else if (error instanceof ServerError) {
                            Log.e(getClass().getName(), "ServerError ");
                        } else if (error instanceof AuthFailureError) {
                            Log.e(getClass().getName(), "AuthFailureError ");
                        } else if (error instanceof ParseError) {
                            Log.e(getClass().getName(), "ParseError ");
                        } else if (error instanceof NoConnectionError) {
                            Log.e(getClass().getName(), "NoConnectoinError");
                        } else if (error instanceof TimeoutError) {
                            Log.e(getClass().getName(), "getEvent : onErrorResponse => TIMEOUT ");
                            Log.e(getClass().getName(), "onErrorResponse => " + error);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();

                String authString = Base64.encodeToString("SERVICE_USER:SERVICE_PASSWORD".getBytes(), Base64.NO_WRAP);
                header.put("Authorization", "Basic " + authString);

                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // EmailActivity can be passed here because an Activity is a Context.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
