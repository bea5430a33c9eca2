/*
 * Holds the process-wide Volley queue. onCreate stores the Application in a static field, and
 * getRequestQueue builds the queue once, with a HurlStack whose rewriter passes every outgoing URL
 * through rewriteUrl. addToRequestQueue tags a request and puts it on that queue. The backend
 * property is read on each request, not when the queue is built, so setting it later still
 * redirects later requests.
 */
package alvedex.com.travelstore;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.URI;

public class AppController extends Application {

    /**
     * System property naming the backend's base address (e.g. http://127.0.0.1:8080). When set,
     * every request's scheme, host and port are swapped for it; unset, URLs stay as written.
     */
    public static final String BACKEND_PROPERTY = "travelstore.backend";

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return AppController.rewriteUrl(originalUrl, System.getProperty(BACKEND_PROPERTY));
                }
            }));
        }
        return mRequestQueue;
    }

    public static String rewriteUrl(String url, String backend) {
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        // Spaces are escaped first because URI.create throws IllegalArgumentException on them; any
        // other character not allowed in a URI still throws.
        URI original = URI.create(url.replace(" ", "%20"));
        String rest = original.getRawPath() + (original.getRawQuery() != null ? "?" + original.getRawQuery() : "");
        return backend.replaceAll("/+$", "") + rest;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a tag that
        // RequestQueue.cancelAll can match.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
