/*
 * Submits one complaint as form fields in a Volley POST to server.PENGADUAN_URL, compressing and
 * Base64-encoding the photo before the request is built. Each outcome ends in one calbackResult
 * call on the activity. It passes true only when the reply's General.TAG_SUKSES field is "1". It
 * passes false for any other value, a body that cannot be parsed, or a network error.
 */
package com.calletix.laksa.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calletix.constant.General;
import com.calletix.constant.server;
import com.calletix.laksa.PengaduanActivity;
import com.calletix.utils.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class PengaduanDao {

    /**
     * Sends one complaint with its photo, as JPEG in Base64, and tells the activity whether the
     * server took it. sosmed marks a complaint that came from social media; anonim is "Y" or "T".
     */
    public static void savePengaduan(final Context context, final String id_user, final String id_unor,
                                     final String topik, final String pesan, final float latitude,
                                     final float longitude, final String lokasi, final String no_telp,
                                     final boolean sosmed, final String id_kategori,
                                     final String kode_unor, final String anonim, final Bitmap foto,
                                     final PengaduanActivity pengaduanActivity) {
        // Compression runs on the calling thread before queuing, at quality 100. Base64 then adds
        // about a third: 300,000 JPEG bytes become 400,000 characters in the foto field.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        foto.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // NO_WRAP leaves out the line breaks Base64.DEFAULT inserts every 76 characters, so the
        // field holds one unbroken value.
        final String fotoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, server.PENGADUAN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any Exception is caught, so even an out-of-range substring, as with a
                        // body that has a "{" but no later "}", reports false.
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            // getString turns a numeric 1 into "1", so both 1 and "1" in the reply
                            // count as success.
                            String success = new JSONObject(response).getString(General.TAG_SUKSES);
                            pengaduanActivity.calbackResult(success.equals("1"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            pengaduanActivity.calbackResult(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getClass().getName(), "savePengaduan : onErrorResponse => " + error);
                        pengaduanActivity.calbackResult(false);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // judul and isi carry topik and pesan. sosmed goes as "1" or "0", and lat and lng
                // go as float text, so 1.5f becomes "1.5".
                Map<String, String> params = new HashMap<String, String>();

                params.put("id_user", id_user);
                params.put("id_unor", id_unor);
                params.put("id_kategori", id_kategori);
                params.put("kode_unor", kode_unor);
                params.put("judul", topik);
                params.put("isi", pesan);
                params.put("lat", String.valueOf(latitude));
                params.put("lng", String.valueOf(longitude));
                params.put("lokasi", lokasi);
                params.put("no_telp", no_telp);
                params.put("sosmed", sosmed ? "1" : "0");
                params.put("anonim", anonim);
                params.put("foto", fotoBase64);
                // akses_dari is always the General.TAG_ANDROID constant.
                params.put("akses_dari", General.TAG_ANDROID);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();

                String authString = Base64.encodeToString("SERVICE_USER:SERVICE_PASSWORD".getBytes(), Base64.NO_WRAP);
                header.put("Authorization", "Basic " + authString);
                return header;
            }
        };
        // A 10000 ms timeout with 0 retries means a slow server ends in onErrorResponse after
        // about ten seconds. Volley makes no second POST, so it does not send the same complaint
        // twice.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
