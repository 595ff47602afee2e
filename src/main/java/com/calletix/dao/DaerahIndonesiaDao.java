/*
 * Loads four levels of place lists from the server with authenticated Volley GET requests and
 * hands parallel id and name lists to a DataDiriActivity. getProvinsi needs no input, while
 * getKabupaten, getKecamatan and getKelurahan each take the id of the level above as a query
 * parameter. Each record they parse also carries that parent id, so a caller chains the calls by
 * passing an id taken from the previous result. Every method follows the same path: queue a
 * StringRequest, cut the JSON object out of the reply, read one named array, copy ids and names
 * into two lists and call the matching setResultLoad method. All four methods use the same Basic
 * auth header, a 10 second timeout with one retry and the VolleySingleton queue, so results arrive
 * only after the method has returned, and failures are only logged.
 */
package com.calletix.dao;

import android.content.Context;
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
import com.calletix.DataDiriActivity;
import com.calletix.model.KabupatenModel;
import com.calletix.model.KecamatanModel;
import com.calletix.model.KelurahanModel;
import com.calletix.model.ProvinsiModel;
import com.calletix.constant.server;
import com.calletix.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and holding only static methods, so it is used without creating an instance.
 */
public abstract class DaerahIndonesiaDao {

    /**
     * Takes no filter, so the request asks for the whole top level. context is used only to reach
     * the queue, and results go to dataDiriActivity once the response arrives.
     */
    public static void getProvinsi(final Context context, final DataDiriActivity dataDiriActivity) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.PROVINSI_URL,
                new Response.Listener<String>() {
                    // These three fields belong to the listener created for this one request, so
                    // each call of getProvinsi starts with empty lists. modelList grows as the
                    // array is read, while the two value lists are replaced on every element.
                    List<ProvinsiModel> modelList = new ArrayList<ProvinsiModel>();
                    List<String> valueId = new ArrayList<String>();
                    List<String> valueNamaProvinsi = new ArrayList<String>();

                    @Override
                    public void onResponse(String response) {
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            // Example: a reply of notice{"provinsi":[]} is cut to {"provinsi":[]}.
                            // A reply with no braces at all becomes an empty string, which
                            // JSONObject rejects with a JSONException that is caught below.
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws if the key is missing or holds something other
                            // than an array, so a reply without a provinsi array ends in the catch
                            // and the activity is not called.
                            JSONArray jsonArray = jsonObject.getJSONArray("provinsi");

                            // An empty array skips the loop entirely, so setResultLoadProvinsi is
                            // not called for that reply.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject JO = jsonArray.getJSONObject(i);

                                // getString throws when id_prov or nama is missing and turns a
                                // numeric value into its text. A missing key stops the loop at
                                // that element, after earlier elements have already been passed
                                // on.
                                modelList.add(new ProvinsiModel(
                                        JO.getString("id_prov"),
                                        JO.getString("nama")
                                ));
                                // Fresh lists are built on each pass from every model read so far,
                                // so the activity gets new list objects each time rather than ones
                                // this listener keeps changing afterwards.
                                valueId = new ArrayList<String>();
                                valueNamaProvinsi = new ArrayList<String>();

                                // Ids and names are copied at the same index, so valueId.get(k)
                                // and valueNamaProvinsi.get(k) describe the same province.
                                for (int j = 0; j < modelList.size(); j++) {
                                    valueId.add(modelList.get(j).getId_prov());
                                    valueNamaProvinsi.add(modelList.get(j).getNama());
                                }
                                // Runs once per array element. With three provinces it is called
                                // with lists of one, two and three entries, and the last call
                                // carries the full set.
                                dataDiriActivity.setResultLoadProvinsi(valueId, valueNamaProvinsi);
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed and the activity gets no callback, so
                            // it keeps whatever it received before the failure.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getClass() here is the anonymous listener class, so log lines carry that
                        // class's name and not DaerahIndonesiaDao itself.
                        Log.e(getClass().getName(), "getEvent : onErrorResponse => " + error.getMessage());
                        // Only the first matching type in this chain is logged. No branch notifies
                        // the activity, so it receives nothing when the request fails.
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
                            // Timeouts log both the label and the full error, whose text starts
                            // with the error class name.
                            Log.e(getClass().getName(), "getEvent : onErrorResponse => TIMEOUT ");
                            Log.e(getClass().getName(), "onErrorResponse => " + error);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers each time it sends, including the retry, so this map is
                // rebuilt for every attempt.
                HashMap<String, String> header = new HashMap<String, String>();

                // NO_WRAP keeps the encoded user:password on one line. The default flags append a
                // newline, which cannot appear inside a header value.
                String authString = Base64.encodeToString("SERVICE_USER:SERVICE_PASSWORD".getBytes(), Base64.NO_WRAP);
                header.put("Authorization", "Basic " + authString);

                header.put("Content-Type", "application/x-www-form-urlencoded");
                return header;
            }
        };
        // 10000 ms for the first try and one retry. With the default multiplier of 1, the retry
        // timeout grows to 10000 + 10000 × 1 = 20000 ms, so a server that never answers reaches
        // the error listener after about 30 seconds.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Only queues the request; the network call and both listeners run later, so code after
        // this line cannot rely on the result.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * id_prov is appended to the URL as given, without encoding, so it has to be a plain id. A
     * value containing & or a space would change the query.
     */
    public static void getKabupaten(String id_prov, final Context context, final DataDiriActivity dataDiriActivity) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.KABUPATEN_URL + "?id_prov=" + id_prov,
                new Response.Listener<String>() {
                    // Per-request listener state, as in getProvinsi. modelList keeps all four
                    // fields of each record even though only two reach the activity.
                    List<KabupatenModel> modelList = new ArrayList<KabupatenModel>();
                    List<String> valueId = new ArrayList<String>();
                    List<String> valueNamaKab = new ArrayList<String>();

                    @Override
                    public void onResponse(String response) {
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must hold a kabupaten array; any other shape goes to the
                            // catch with no callback.
                            JSONArray jsonArray = jsonObject.getJSONArray("kabupaten");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject JO = jsonArray.getJSONObject(i);

                                // id_prov and id_jenis are read as well, so a record lacking
                                // either one stops the loop, but they stay in the model and are
                                // not passed on.
                                modelList.add(new KabupatenModel(
                                        JO.getString("id_kab"),
                                        JO.getString("id_prov"),
                                        JO.getString("nama"),
                                        JO.getString("id_jenis")
                                ));
                                // Logs the running count at error level on every element, e.g.
                                // LIST => 1 then LIST => 2 for a two-item reply.
                                Log.e(getClass().getName(), "LIST => " + modelList.size());
                                valueId = new ArrayList<String>();
                                valueNamaKab = new ArrayList<String>();

                                for (int j = 0; j < modelList.size(); j++) {
                                    valueId.add(modelList.get(j).getId_kab());
                                    valueNamaKab.add(modelList.get(j).getNama());
                                }
                                // Called once per element with growing lists, as in getProvinsi;
                                // only the last call holds every kabupaten of the requested
                                // province.
                                dataDiriActivity.setResultLoadKabupaten(valueId, valueNamaKab);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same logging as the province request, and nothing is reported to
                        // dataDiriActivity.
                        Log.e(getClass().getName(), "getEvent : onErrorResponse => " + error.getMessage());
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
        // Same 10 second first try and single retry as getProvinsi.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * id_kab selects the kabupaten whose kecamatan are requested; like id_prov above, it is
     * appended without encoding.
     */
    public static void getKecamatan(String id_kab, final Context context, final DataDiriActivity dataDiriActivity) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.KECAMATAN_URL + "?id_kab=" + id_kab,
                new Response.Listener<String>() {
                    List<KecamatanModel> modelList = new ArrayList<KecamatanModel>();
                    List<String> valueId = new ArrayList<String>();
                    List<String> valueNamaKec = new ArrayList<String>();

                    @Override
                    public void onResponse(String response) {
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a kecamatan array ends in the catch and produces no
                            // callback.
                            JSONArray jsonArray = jsonObject.getJSONArray("kecamatan");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject JO = jsonArray.getJSONObject(i);

                                // Three fields only: a kecamatan record carries its own id, the
                                // parent id_kab and a name, with no id_jenis as in the kabupaten
                                // and kelurahan records.
                                modelList.add(new KecamatanModel(
                                        JO.getString("id_kec"),
                                        JO.getString("id_kab"),
                                        JO.getString("nama")
                                ));
                                Log.e(getClass().getName(), "LIST => " + modelList.size());
                                valueId = new ArrayList<String>();
                                valueNamaKec = new ArrayList<String>();

                                for (int j = 0; j < modelList.size(); j++) {
                                    // valueId collects id_kec values, the same kind of id
                                    // getKelurahan takes as its id_kec argument.
                                    valueId.add(modelList.get(j).getId_kec());
                                    valueNamaKec.add(modelList.get(j).getNama());
                                }
                                // As with the other levels, the final call in the loop carries the
                                // complete list.
                                dataDiriActivity.setResultLoadKecamatan(valueId, valueNamaKec);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getClass().getName(), "getEvent : onErrorResponse => " + error.getMessage());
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
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * id_kec selects the parent and is appended without encoding. Results go to
     * setResultLoadKelurahan, and no further level is requested from this class.
     */
    public static void getKelurahan(String id_kec, final Context context, final DataDiriActivity dataDiriActivity) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.KELURAHAN_URL + "?id_kec=" + id_kec,
                new Response.Listener<String>() {
                    List<KelurahanModel> modelList = new ArrayList<KelurahanModel>();
                    List<String> valueId = new ArrayList<String>();
                    List<String> valueNamaKel = new ArrayList<String>();

                    @Override
                    public void onResponse(String response) {
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(response);
                            // Reads the kelurahan array; if it is missing or is not an array,
                            // control lands in the catch.
                            JSONArray jsonArray = jsonObject.getJSONArray("kelurahan");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject JO = jsonArray.getJSONObject(i);

                                // Same four-field shape as a kabupaten record, with id_kec as the
                                // parent id. id_jenis is required by getString, though only id_kel
                                // and nama are passed on.
                                modelList.add(new KelurahanModel(
                                        JO.getString("id_kel"),
                                        JO.getString("id_kec"),
                                        JO.getString("nama"),
                                        JO.getString("id_jenis")
                                ));
                                Log.e(getClass().getName(), "LIST => " + modelList.size());
                                valueId = new ArrayList<String>();
                                valueNamaKel = new ArrayList<String>();

                                for (int j = 0; j < modelList.size(); j++) {
                                    valueId.add(modelList.get(j).getId_kel());
                                    valueNamaKel.add(modelList.get(j).getNama());
                                }
                                // The call after the last element carries every kelurahan; an
                                // empty array gives no call at all.
                                dataDiriActivity.setResultLoadKelurahan(valueId, valueNamaKel);
                            }
                        } catch (JSONException e) {
                            // Only the stack trace is printed, so any partial lists already
                            // delivered stay with the activity.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs the error message; when Volley supplies no message, the text null
                        // is logged.
                        Log.e(getClass().getName(), "getEvent : onErrorResponse => " + error.getMessage());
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
        // Shares the VolleySingleton queue with the other three requests, so when several are
        // pending their responses may arrive in any order.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
