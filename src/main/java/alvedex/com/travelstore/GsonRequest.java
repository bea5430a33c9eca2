/*
 * Decodes the reply body in parseNetworkResponse, which Volley runs on its network thread, and
 * hands the typed result to the listener in deliverResponse, which Volley runs on the main thread.
 * The Type constructor allows generic targets such as a List of a model, which a Class cannot
 * express; the Class constructor only forwards to it. Headers given at construction are sent
 * unchanged.
 */
package alvedex.com.travelstore;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * A Volley request whose JSON reply is parsed by Gson into the given class or type.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * A default Gson instance, so JSON keys must match field names exactly, case included.
     */
    private final Gson gson = new Gson();
    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, (Type) clazz, headers, listener, errorListener);
    }

    public GsonRequest(int method, String url, Type type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers argument becomes an empty map, the same as Request's default.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 used when none is given;
            // for example "application/json; charset=ISO-8859-1" decodes the bytes as Latin-1.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = gson.fromJson(json, type);
            // parseCacheHeaders turns the reply's caching headers into a cache entry so Volley can
            // store this result.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
