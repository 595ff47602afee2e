/*
 * Logs a user in with one GET that carries the email and password as URL-encoded query parameters.
 * On success it stores the returned profile and user id through SharedPrefManager, then tells
 * LoginActivity. The success and message strings from the JSON reply are passed to setResultLogin
 * unchanged. Any parse failure or request error is reported as success "0" with a fixed message.
 */
package com.calletix.dao;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calletix.LoginActivity;
import com.calletix.model.DataDiriModel;
import com.calletix.tools.SharedPrefManager;
import com.calletix.constant.server;
import com.calletix.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginDao {

    public static void loginUser(final Context context, final LoginActivity loginActivity,
                                 final String email, final String password) {
        // Both values go through Uri.encode, so a password such as p&ss=1 arrives as one parameter
        // instead of splitting the query.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server.LOGIN_USERNAME_OR_EMAIL_URL + "?email="
                        + Uri.encode(email) + "&password=" + Uri.encode(password),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw length before the brace cut, which helps tell an empty
                        // reply from one that cannot be parsed.
                        Log.e("LoginDao", "onResponse => length " + response.length());
                        try {
                            // keep only the JSON object part of the body
                            response = response.substring(Math.max(0, response.indexOf("{")), response.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // message is required in every reply; if it is missing, the catch
                            // reports failure even when success is "1".
                            String message = jsonObject.getString("message");

                            if (success.equals("1")) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                DataDiriModel model = new DataDiriModel(
                                        object.getString("nik"),
                                        object.getString("nama"),
                                        object.getString("jenis_kelamin"),
                                        object.getString("tempat_lahir"),
                                        object.getString("tanggal_lahir"),
                                        object.getString("alamat"),
                                        object.getString("username"),
                                        object.getString("password"),
                                        object.getString("email")
                                );
                                // The id is read after the nine profile fields, and both saves
                                // come after all reads, so a missing key leaves the stored profile
                                // untouched.
                                String idUser = model.setId_user(object.getString("id_user"));
                                SharedPrefManager.getInstance(context).saveDataDiriUser(model);
                                SharedPrefManager.getInstance(context).saveIdUser(idUser);
                                // Called only after both saves, so the stored values are in place
                                // when LoginActivity handles the result.
                                loginActivity.setResultLogin(success, message);
                            } else {
                                loginActivity.setResultLogin(success, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(getClass().getName(), "catch => " + e.getMessage());
                            // A parse failure is reported with the same "0" and fixed message used
                            // for request errors.
                            loginActivity.setResultLogin("0", "Login gagal, coba lagi");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getClass().getName(), "onErrorResponse => " + error);
                        loginActivity.setResultLogin("0", "Login gagal, coba lagi");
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
        // No retry policy is set here, so Volley's default timeout and retry count apply.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
