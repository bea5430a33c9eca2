/*
 * Sends a profile update as one POST whose body depends on whether the UpdateProfile has photos.
 * With photos, the multipart entity prebuilt in the constructor is streamed into memory through
 * CountingOutputStream, so the progress listener sees the byte count and percentage as the body is
 * produced. Without photos, getBody builds a URL-encoded form from the same fields, and
 * getBodyContentType reports the matching type. The JSON reply is parsed with Gson into the class
 * given at construction and handed to the success listener, while parse failures reach the error
 * listener as ParseError.
 */
package alvedex.com.travelstore.MyProfile.activity;

import android.util.Log;

import alvedex.com.travelstore.MyProfile.model.UpdateProfile;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Multipart Request used for uploading files onto the server .
 * Enables the uploading of multipart form data
 *
 * @param <T> the generic type
 */
public class MultiPartRequest<T> extends Request<T> {

    /**
     * Built once in the constructor and read by both getBodyContentType and getBody. The boundary
     * in the content type matches the body only because both come from this single instance.
     */
    private HttpEntity httpEntity;
    /**
     * Assigned only in the no-photo branch of getBody.
     */
    private String httpBody;

    /** The m builder. */
    private MultipartEntityBuilder mBuilder = MultipartEntityBuilder.create();


    /**
     * Total multipart size, refreshed in getBody just before streaming and used as the denominator
     * for progress.
     */
    private long mFileLength = 0;

    /** The m listener. */
    private final Response.Listener<T> mListener;

    /** The multipart progress listener **/
    private final MultipartProgressListener multipartProgressListener;

    /** The headers. */
    private Map<String, String> headers;

    /** The gson. */
    private Gson mGson = new Gson();

    /** The UpdateProfile. */
    private UpdateProfile mUpdateProfile;

    /** The response class. */
    private Class<T> clazz;

    private String TAG = "MULTIPART REQUEST";

    /**
     * Instantiates a new multipart request.
     *
     * @param method the method
     * @param url the url
     * @param mClass the m class
     * @param headers the headers
     * @param listener the listener
     * @param errorListener the error listener
     * @param progressListener the upload progress listener
     * @param mUpdateProfile the profile to send
     */
    public MultiPartRequest(int method, String url, Class<T> mClass, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener,
                            MultipartProgressListener progressListener, UpdateProfile mUpdateProfile) {
        // The base Request keeps only the error listener. The success listener is held in a field
        // because deliverResponse must forward results itself.
        super(method, url, errorListener);
        this.mGson = new Gson();
        this.clazz = mClass;
        this.mListener = listener;
        this.multipartProgressListener = progressListener;
        this.headers = headers;
        this.mUpdateProfile = mUpdateProfile;

        // The entity is built eagerly, so mUpdateProfile must be non-null and filled in before
        // construction. Later edits to the profile reach the form branch of getBody but not the
        // already-built multipart entity.
        buildMultipartEntity();
    }

    /**
     * This method creates a multipart request from the request form object
     */
    private void buildMultipartEntity() {
        // BROWSER_COMPATIBLE mode writes part headers the way a browser form submission does.
        mBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        // Text parts default to ISO-8859-1, which cannot carry non-Latin names or addresses.
        ContentType text = ContentType.create("text/plain", Consts.UTF_8);
        // Text parts are added even when there are no photos. In that case the entity is built but
        // never sent, because getBody and getBodyContentType switch to the URL-encoded form.
        mBuilder.addTextBody("Name", mUpdateProfile.getName(), text);

        mBuilder.addTextBody("Email", mUpdateProfile.getEmail(), text);
        mBuilder.addTextBody("Race", mUpdateProfile.getRace(), text);
        mBuilder.addTextBody("Address", mUpdateProfile.getAddress(), text);
        mBuilder.addTextBody("ContactNo", mUpdateProfile.getContactNo(), text);
        mBuilder.addTextBody("OfficeNo", mUpdateProfile.getOfficeNo(), text);
        mBuilder.addTextBody("HomePhone", mUpdateProfile.getHomePhone(), text);
        mBuilder.addTextBody("CountryId", mUpdateProfile.getCountryId(), text);

        mBuilder.addTextBody("StateId", mUpdateProfile.getStateId(), text);
        mBuilder.addTextBody("CityId", mUpdateProfile.getCityId(), text);

        mBuilder.addTextBody("NationalityId", mUpdateProfile.getNationalityId(), text);
        mBuilder.addTextBody("PostCode", mUpdateProfile.getPostCode(), text);
        mBuilder.addTextBody("PassportNo", mUpdateProfile.getPassportNo(), text);

        // A null photo list simply means no binary parts are added.
        if(mUpdateProfile.getPhoto() != null){
            for(int x = 0; x < mUpdateProfile.getPhoto().size(); x++){
                File mFile = mUpdateProfile.getPhoto().get(x).getFile();
                // Every photo is added under the same field name "Photo", so several photos become
                // repeated parts, each using its file's own name as the filename.
                mBuilder.addBinaryBody("Photo", mFile, ContentType.create("image/jpeg"), mFile.getName());
            }
        }
        httpEntity = mBuilder.build();
    }

    @Override
    public String getBodyContentType() {
        String contentType = "";
        // This photo test must stay identical to the one in getBody, or the header would announce
        // one encoding while the body uses the other. An empty list, size 0, counts as no photos.
        if (mUpdateProfile.getPhoto() != null && mUpdateProfile.getPhoto().size() > 0) {
            // This yields multipart/form-data with the boundary generated by the builder.
            contentType = httpEntity.getContentType().getValue();
        } else {
            contentType = ContentType.APPLICATION_FORM_URLENCODED.toString();
        }

        return contentType;

    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        byte[] mBytes = null;

        if(mUpdateProfile.getPhoto() != null && mUpdateProfile.getPhoto().size() > 0){

            // The length comes from the entity itself and covers text parts, photos and
            // boundaries, so the percentage reaches 100 at the end of the body.
            mFileLength = httpEntity.getContentLength();
            final ByteArrayOutputStream mBos = new ByteArrayOutputStream();

            try {
                // The entity is written to an in-memory buffer, so progress tracks building the
                // body bytes rather than sending them over the network.
                httpEntity.writeTo(new CountingOutputStream(mBos, mFileLength, multipartProgressListener));
            } catch (IOException e) {
                VolleyLog.e(e.getMessage());
            }

            mBytes = mBos.toByteArray();
            Log.i(TAG , mBos.toString());
        } else {
            // Each value goes through encodeValue, so an '&' or '=' inside a field cannot split or
            // break the pairs.
            httpBody = "Email=" + encodeValue(mUpdateProfile.getEmail());
            httpBody = httpBody + "&Name=" + encodeValue(mUpdateProfile.getName());
            httpBody = httpBody + "&Race=" + encodeValue(mUpdateProfile.getRace());
            httpBody = httpBody + "&Address=" + encodeValue(mUpdateProfile.getAddress());
            httpBody = httpBody + "&ContactNo=" + encodeValue(mUpdateProfile.getContactNo());
            httpBody = httpBody + "&OfficeNo=" + encodeValue(mUpdateProfile.getOfficeNo());
            httpBody = httpBody + "&HomePhone=" + encodeValue(mUpdateProfile.getHomePhone());
            httpBody = httpBody + "&PassportNo=" + encodeValue(mUpdateProfile.getPassportNo());
            httpBody = httpBody + "&CountryId=" + encodeValue(mUpdateProfile.getCountryId());
            httpBody = httpBody + "&StateId=" + encodeValue(mUpdateProfile.getStateId());
            httpBody = httpBody + "&CityId=" + encodeValue(mUpdateProfile.getCityId());
            httpBody = httpBody + "&NationalityId=" + encodeValue(mUpdateProfile.getNationalityId());
            httpBody = httpBody + "&PostCode=" + encodeValue(mUpdateProfile.getPostCode());
            // The encoded string contains only ASCII characters, so getBytes gives the same bytes
            // under any ASCII-compatible default charset.
            mBytes = httpBody.getBytes();

        }

        return mBytes;
    }

    /**
     * Form-encodes a single value of the url-encoded body.
     */
    private static String encodeValue(String value) {
        try {
            // String.valueOf turns a null field into the text "null" instead of throwing. Encoding
            // "A B&C" gives "A+B%26C".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this raw fallback runs only if that
            // guarantee is broken.
            return String.valueOf(value);
        }
    }

    /**
     * Use standard gson for converting the return data to the required Object
     *
     * @param response the response
     * @return the response
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the Content-Type header. Volley's parser falls back to
            // ISO-8859-1 when none is given.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i(TAG , "StatusCode: " + response.statusCode);
            Log.i(TAG , "Response Data: " + json);
            // Cache headers are parsed so Volley can apply the server's caching rules to this
            // response.
            return Response.success(
                    mGson.fromJson(json, clazz),HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG , "Failure 1: " + e.getMessage());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Log.i(TAG , "Failure 2: " + e.getMessage());
            return Response.error(new ParseError(e));
        }
    }



    /**
     * Used for delivering the response after recieval.
     *
     * @param response the response
     */
    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on its delivery thread once parsing has succeeded.
        mListener.onResponse(response);
    }

    /**
     * Used for passing the headers of a given request.
     *
     * @return the headers
     * @throws AuthFailureError the auth failure error
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to the headers of the base Request.
        return headers != null ? headers : super.getHeaders();
    }

    /**
     * Receives the cumulative byte count and a whole-number percentage after every write.
     */
    public interface MultipartProgressListener {
        void transferred(long num, long percentage);
    }

    /**
     * The Class CountingOutputStream.
     * Used for getting the count of bytes written
     */
    public static class CountingOutputStream extends FilterOutputStream {

        /** The progress listener. */
        private final MultipartProgressListener progListener;

        /** The transferred. */
        private long transferred;

        /** The m file length. */
        private long mFileLength;

        /**
         * Instantiates a new counting output stream.
         *
         * @param out the out
         * @param fileLength the file length
         * @param listener the listener
         */
        public CountingOutputStream(final OutputStream out, long fileLength, final MultipartProgressListener listener) {
            // The counter starts at zero for each new stream, so a fresh stream is created for
            // every getBody call.
            super(out);
            this.mFileLength = fileLength;
            this.progListener = listener;
            transferred = 0;
        }

        /* (non-Javadoc)
         * @see java.io.FilterOutputStream#write(byte[], int, int)
         */
        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            // Overriding the array form forwards each chunk in a single call. FilterOutputStream's
            // own version would route every byte through write(int) and report progress once per
            // byte.
            out.write(buffer, offset, length);
            if (progListener != null) {
                // transferred is a long and is multiplied before dividing, so 512 of 2048 bytes
                // gives 51200 / 2048 = 25 without int overflow on large photos.
                transferred += length;
                // Integer division rounds down, so 100 is reported only once every byte of
                // mFileLength has been written.
                int percentage = (int)(transferred * 100 / mFileLength);
                progListener.transferred(transferred, percentage);
            }
        }

        /* (non-Javadoc)
         * @see java.io.FilterOutputStream#write(int)
         */
        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (progListener != null) {
                // The single-byte path advances the count by one and reports in the same way as
                // the array path.
                transferred++;
                int percentage = (int)(transferred * 100 / mFileLength);
                progListener.transferred(transferred, percentage);
            }
        }
    }

}
