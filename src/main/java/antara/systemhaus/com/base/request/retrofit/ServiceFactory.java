/*
 * Builds a new Gson-backed Retrofit on each call; nothing is cached.
 */
package antara.systemhaus.com.base.request.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Retrofit rejects a baseUrl not ending in a slash.
     */
    public static Retrofit get(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
