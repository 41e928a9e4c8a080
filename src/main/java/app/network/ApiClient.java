/*
 * Builds the Retrofit instance the app's API services come from, with a Gson converter for JSON
 * bodies and an OkHttp client that has fixed timeouts and a user-agent header. getRetrofit creates
 * the instance on its first call and returns that same one afterwards, holding it in a static
 * field. Each call still builds a fresh OkHttp client, but only the client from the first call is
 * attached.
 */
package app.network;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Public and static, so any code can read or replace it. Once it is non-null, getRetrofit
     * returns it unchanged.
     */
    public static Retrofit retrofit;

    /**
     * The interceptor captures this context. The kept client comes from the first call, so that
     * call's context is the one read on every later request; contexts passed later go only into
     * clients that are thrown away.
     */
    public static Retrofit getRetrofit(final Context context) {

        final Interceptor authInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                String authorisation = "Authorization";
                String bearerToken = " message 1";
                Log.d("mKiddo", "\n inside ApiClient intercept");

                // Request customization: add request headers
                Request request = original.newBuilder()
                        .header(authorisation, bearerToken)
                        .build();

                return chain.proceed(request);
            }
        };
        // this builder is never built, so the interceptor above is not part of the client
        new OkHttpClient.Builder().addInterceptor(authInterceptor);

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connecting may take up to 60 seconds, while writes and reads each time out after 30
        // seconds.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        // add User-Agent to header
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Log.d("mKiddo", "\n inside ApiClient intercept 2");
                String headerName = "user-agent";
                // WebSettings.getDefaultUserAgent gives the system WebView's user-agent string, so
                // API requests carry the same agent as the web views do.
                String headerValue = WebSettings.getDefaultUserAgent(context);

                // Request customization: add request headers
                Request request = original.newBuilder()
                        .header(headerName, headerValue)
                        .build();

                return chain.proceed(request);
            }
        });

        // Built on every call, but used only when the Retrofit instance does not exist yet.
        final OkHttpClient okhttpClient = clientBuilder.build();

        // Only the first call finds the field null, so the timeouts, header and converter chosen
        // then hold for every later request.
        if (retrofit == null) {
            final Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL that does not end in a slash. The relative paths in
            // ApiService are appended after that slash.
            builder.baseUrl(ServerConfig.url("https://api.app.example/api/V2/"));
            final Gson gson = new Gson();
            final GsonConverterFactory factory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(factory);
            builder.client(okhttpClient);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
