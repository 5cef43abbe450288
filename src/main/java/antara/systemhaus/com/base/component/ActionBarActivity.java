/*
 * Subclasses implement getLayout and initialize, and onCreate calls them in that order; every
 * screen also gets a long-Toast helper and a RequestManager of its own.
 */
package antara.systemhaus.com.base.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import antara.systemhaus.com.base.request.retrofit.RequestManager;

/**
 * Base screen: shows getLayout() under the theme's action bar, then lets the subclass look up its
 * views in initialize().
 */
public abstract class ActionBarActivity extends Activity {

    private final RequestManager requestManager = new RequestManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because findViewById returns null until a layout is set,
        // so views looked up in initialize would be missing.
        setContentView(getLayout());
        initialize();
    }

    public abstract int getLayout();

    protected abstract void initialize();

    public View findView(int id) {
        return findViewById(id);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void processNotification(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
