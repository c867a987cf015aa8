/*
 * Turns a Volley GET into a typed object. Volley calls parseNetworkResponse on a worker thread,
 * where Gson builds an instance of clazz from the body, and deliverResponse then hands that object
 * to the listener. When a headers map is given, it replaces Volley's default headers entirely. A
 * body that is empty or the literal null makes Gson return null, and that case is turned into a
 * ParseError just as malformed JSON is.
 */
package alrolio.watch.anime.hd._data_models;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A GET that sends the given headers and parses the JSON body into clazz with Gson. A body that
 * does not parse reaches the error listener.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map keeps Volley's own headers, and a non-null map is sent as given.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in Content-Type, and uses Volley's default when none
            // is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T parsed = gson.fromJson(json, clazz);
            // Volley does not accept null as a successful result, so null is reported as a parse
            // error.
            if (parsed == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
