/*
 * Generic callback that receives a Retrofit response and its service name, returning a value of
 * the response's type.
 */
package com.renvera.user.engine;

import retrofit2.Response;

public interface RetrofitPostDataListener {
    <T> T setApiPostResponse(Response<T> response, String apiServiceName);
}
