/*
 * Retrofit service that sends a GET to whatever full URL the caller passes. Because of @Streaming,
 * the response body is read as a stream rather than held in memory.
 */
package app.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Call;

public interface PageApi {
    @GET
    @Streaming
    Call<ResponseBody> fetchUrl(@Url String url);
}
