/*
 * Builds one shared Retrofit lazily on the first getClient call and returns that same instance
 * afterwards, with JSON bodies parsed by Gson.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance, pointed at the shop server. Callbacks run on the main looper, as
 * Retrofit does by itself on a device.
 */
public class ApiClient {
    /**
     * This is read only when the first client is built, so changing it after that call has no
     * effect on the cached instance.
     */
    public static String BASE_URL = "http://127.0.0.1:8089/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
