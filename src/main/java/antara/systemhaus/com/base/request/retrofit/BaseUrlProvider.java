/*
 * Looked up anew on every call, so a URL written to the default preferences, as the scan-screen
 * test does, applies to services built afterwards.
 */
package antara.systemhaus.com.base.request.retrofit;

import android.content.Context;
import android.preference.PreferenceManager;

import antara.systemhaus.com.base.R;

/**
 * The server's base URL: the saved setting "base_url" if there is one, else R.string.base_url.
 */
public class BaseUrlProvider {

    public static final String KEY_BASE_URL = "base_url";

    public static String get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_BASE_URL, context.getString(R.string.base_url));
    }
}
