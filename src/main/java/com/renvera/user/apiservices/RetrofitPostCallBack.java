/*
 * Runs a Retrofit Call asynchronously and hands its outcome to Session.setRetrofitPostResponseData
 * under a caller-chosen identifier. It logs the URL every time, and in debuggable builds also logs
 * the request body and the full response. On a network failure it dismisses the progress dialog
 * and forwards a null response under the identifier TimeOut.
 */
package com.renvera.user.apiservices;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.GsonBuilder;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Session;

import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitPostCallBack {
    public static String TAG = "RetrofitPostCallBack";

    private static Session msSession;

    /**
     * A null context counts as not debuggable, which turns off body and response logging.
     */
    private static boolean isDebuggable(Context context) {
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns at once; results arrive only through Session, keyed by apiIdentify.
     */
    public static <T> void callRetrofit(Call<T> call, final String apiIdentify, final Context context) {


        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                Log.i("ApiEndPoint", call.request().url().toString());

                if (call.request().body() != null && isDebuggable(context)) {
                    try {
                        // The request is rebuilt and its body written into an okio Buffer, so the
                        // body can be read as UTF-8 text without consuming the original call.
                        final Request copy = call.request().newBuilder().build();
                        final Buffer buffer = new Buffer();
                        copy.body().writeTo(buffer);
                        Log.i("ApiRequest", buffer.readUtf8());
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isDebuggable(context)) {
                    Log.e("Full json response", new GsonBuilder().setPrettyPrinting().create().toJson(response));
                }

                if (response.isSuccessful()) {
                    try {
                        Session.setRetrofitPostResponseData(response, apiIdentify);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {


                    // Error status codes are forwarded under the same identifier only when an
                    // error body exists, so the receiver gets a Response whose isSuccessful is
                    // false; unlike the success branch, no exception is caught here.
                    if (response.errorBody() != null) {
                        Session.setRetrofitPostResponseData(response, apiIdentify);

                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("ApiEndPoint", call.request().url().toString());

                msSession = new Session(context);

                if (msSession != null) {
                    // Only the balance identifier, matched case-insensitively, is reported to
                    // Firebase Crash; other failures are only logged.
                    if (apiIdentify.equalsIgnoreCase("balance")) {
                        FirebaseCrash.logcat(Log.ERROR, TAG, "getBalanceAndDeliveryInfo");
                        FirebaseCrash.log("getBalanceAndDeliveryInfo"); // Crash reported
                        FirebaseCrash.report(t);
                    }
                }

                AsyncProgressDialog.dismiss();
                // The original apiIdentify is not passed on, so every failure arrives under the
                // same TimeOut key.
                Session.setRetrofitPostResponseData(null, "TimeOut");
            }
        });


    }
}
