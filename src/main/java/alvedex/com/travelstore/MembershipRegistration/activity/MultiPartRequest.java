/*
 * Sends a member registration to a server with Volley and parses the JSON reply with Gson into the
 * caller's class. The constructor builds a multipart entity from the Register right away.
 * getBodyContentType and getBody then pick the same format by the same test: a multipart body with
 * one JPEG part per photo when the photo list is non-null and non-empty, and a URL-encoded form
 * otherwise. In the multipart case the entity is written through CountingOutputStream, which
 * reports the running byte count and a whole percentage to the progress listener. Decode and JSON
 * errors both come back as ParseError.
 */
package alvedex.com.travelstore.MembershipRegistration.activity;

import android.util.Log;

import alvedex.com.travelstore.MembershipRegistration.model.Register;
import alvedex.com.travelstore.Utils;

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
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultiPartRequest<T> extends Request<T> {
    private Gson mGson;
    private final Response.Listener<T> mListener;
    private Class<T> clazz;
    private Register mRegister;

    /**
     * A fresh builder for each request; buildMultipartEntity uses it once and keeps only the built
     * entity.
     */
    private MultipartEntityBuilder mBuilder = MultipartEntityBuilder.create();
    /**
     * Built in the constructor even when there are no photos, but read only in the photo branch of
     * getBodyContentType and getBody.
     */
    private HttpEntity httpEntity;
    /**
     * Set from the entity's content length in getBody and used by CountingOutputStream as the 100%
     * mark.
     */
    private long mFileLength = 0;
    /**
     * Headers from the caller; when null, getHeaders falls back to Volley's defaults.
     */
    private Map<String, String> headers;

    private MultipartProgressListener multipartProgressListener;

    /**
     * The URL-encoded body, rebuilt from scratch on each getBody call in the no-photo branch.
     */
    private String httpBody;
    private String TAG = "MULTIPART REQUEST";

    /**
     * num is the running count of bytes written and progress is that count as a whole percentage
     * of the entity length.
     */
    public interface MultipartProgressListener {
        void transferred(long num, long progress);
    }

    /**
     * register must not be null, because buildMultipartEntity reads it during construction.
     */
    public MultiPartRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener, MultipartProgressListener multipartProgressListener, Register register) {
        super(method, url, errorListener);
        mGson = new Gson();
        this.clazz = clazz;
        mListener = listener;
        this.multipartProgressListener = multipartProgressListener;
        this.headers = headers;
        this.mRegister = register;
        buildMultipartEntity();
    }

    private void buildMultipartEntity() {
        // Browser-compatible mode writes part headers the way browser form posts do.
        mBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        mBuilder.addTextBody("Email", mRegister.getEmail());
        mBuilder.addTextBody("UserName", mRegister.getUserName());
        mBuilder.addTextBody("Password", mRegister.getPassword());
        mBuilder.addTextBody("BranchId", mRegister.getBranchId());
        mBuilder.addTextBody("Name", mRegister.getName());
        mBuilder.addTextBody("Gender", mRegister.getGender());
        mBuilder.addTextBody("Race", mRegister.getRace());
        mBuilder.addTextBody("DOB", mRegister.getDOB());
        mBuilder.addTextBody("IC", mRegister.getIC());
        mBuilder.addTextBody("Address", mRegister.getAddress());
        mBuilder.addTextBody("ContactNo", mRegister.getContactNo());
        mBuilder.addTextBody("OfficeNo", mRegister.getOfficeNo());
        mBuilder.addTextBody("HomePhone", mRegister.getHomePhone());
        mBuilder.addTextBody("PassportNo", mRegister.getPassportNo());
        // The four ids go through String.valueOf because addTextBody takes String values.
        mBuilder.addTextBody("CountryId", String.valueOf(mRegister.getCountryId()));
        mBuilder.addTextBody("StateId", String.valueOf(mRegister.getStateId()));
        mBuilder.addTextBody("CityId", String.valueOf(mRegister.getCityId()));
        mBuilder.addTextBody("NationalityId", String.valueOf(mRegister.getNationalityId()));
        mBuilder.addTextBody("PostCode", mRegister.getPostCode());
        mBuilder.addTextBody("NameOnCard", mRegister.getNameOnCard());
        mBuilder.addTextBody("Subscribe", mRegister.getSubscribe());

        // Each photo becomes its own part under the same field name "Photo", typed image/jpeg and
        // named after its file, so two photos give two "Photo" parts.
        if (mRegister.getPhoto() != null) {
            for (int i = 0; i < mRegister.getPhoto().size(); i++) {
                File imageFile = mRegister.getPhoto().get(i).getFile();
                mBuilder.addBinaryBody("Photo", imageFile, ContentType.create("image/jpeg"), imageFile.getName());
            }
        }
        // The built entity's content type carries the generated boundary that getBodyContentType
        // returns, so the server can split the parts.
        httpEntity = mBuilder.build();
    }

    @Override
    public String getBodyContentType() {
        // Uses the same test as getBody so the header always matches the body format; an empty
        // photo list counts as no photos.
        if (mRegister.getPhoto() != null && mRegister.getPhoto().size() > 0)
            return httpEntity.getContentType().getValue();
        else
            return ContentType.APPLICATION_FORM_URLENCODED.toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos;
        if (mRegister.getPhoto() != null && mRegister.getPhoto().size() > 0) {
            // The full encoded size of the entity, taken before writing, which gives the
            // percentage its denominator.
            mFileLength = httpEntity.getContentLength();
            bos = new ByteArrayOutputStream();
            try {
                // The entity is written into an in-memory buffer, so progress callbacks fire while
                // the body is being serialized, before Volley sends the bytes.
                httpEntity.writeTo(new CountingOutputStream(bos, mFileLength, multipartProgressListener));
            } catch (IOException e) {
                // On an IOException the message is logged and the bytes written so far are still
                // returned.
                VolleyLog.e(e.getMessage());
            }
            Log.i(TAG, "Body size: " + bos.size());
            return bos.toByteArray();
        } else {
            // Builds name=value pairs joined by "&", using the same field names as the multipart
            // parts, with each value passed through Utils.encode.
            httpBody = "Email=" + Utils.encode(mRegister.getEmail());
            httpBody += "&UserName=" + Utils.encode(mRegister.getUserName());
            httpBody += "&Password=" + Utils.encode(mRegister.getPassword());
            httpBody += "&BranchId=" + Utils.encode(mRegister.getBranchId());
            httpBody += "&Name=" + Utils.encode(mRegister.getName());
            httpBody += "&Gender=" + Utils.encode(mRegister.getGender());
            httpBody += "&Race=" + Utils.encode(mRegister.getRace());
            httpBody += "&DOB=" + Utils.encode(mRegister.getDOB());
            httpBody += "&IC=" + Utils.encode(mRegister.getIC());
            httpBody += "&Address=" + Utils.encode(mRegister.getAddress());
            httpBody += "&ContactNo=" + Utils.encode(mRegister.getContactNo());
            httpBody += "&OfficeNo=" + Utils.encode(mRegister.getOfficeNo());
            httpBody += "&HomePhone=" + Utils.encode(mRegister.getHomePhone());
            httpBody += "&PassportNo=" + Utils.encode(mRegister.getPassportNo());
            httpBody += "&CountryId=" + Utils.encode(mRegister.getCountryId());
            httpBody += "&StateId=" + Utils.encode(mRegister.getStateId());
            httpBody += "&CityId=" + Utils.encode(mRegister.getCityId());
            httpBody += "&NationalityId=" + Utils.encode(mRegister.getNationalityId());
            httpBody += "&PostCode=" + Utils.encode(mRegister.getPostCode());
            httpBody += "&NameOnCard=" + Utils.encode(mRegister.getNameOnCard());
            httpBody += "&Subscribe=" + Utils.encode(mRegister.getSubscribe());
            return httpBody.getBytes();
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header; Volley's parseCharset falls
            // back to ISO-8859-1 when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i(TAG, "StatusCode: " + response.statusCode);
            Log.i(TAG, "Response Data: " + json);
            // The cache entry comes from the response headers, so Volley's caching follows what
            // the server sends.
            return Response.success(mGson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, "Failure 1: " + e.getMessage());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException se) {
            Log.i(TAG, "Failure 2: " + se.getMessage());
            return Response.error(new ParseError(se));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the caller's map as-is when one was given.
        return headers != null ? headers : super.getHeaders();
    }

    /**
     * Forwards every write to the wrapped stream and counts the bytes so it can report progress.
     */
    public static class CountingOutputStream extends FilterOutputStream {

        private final MultipartProgressListener progListener;
        private long transferred;
        private long mFileLength;

        public CountingOutputStream(final OutputStream out,
                                    final long totalLength,
                                    final MultipartProgressListener listener) {
            super(out);
            mFileLength = totalLength;
            progListener = listener;
            transferred = 0;
        }

        /**
         * Overriding the array write passes each chunk straight through; FilterOutputStream's own
         * version would call write(int) once per byte.
         */
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            // Without a listener the bytes are still forwarded, but nothing is counted.
            if (progListener != null) {
                transferred += length;
                // Multiplies before dividing so long integer math keeps precision; 2,500 of 10,000
                // bytes gives 250,000 / 10,000 = 25, and 2,599 truncates to 25 as well.
                int p = (int) ((transferred * 100) / mFileLength);
                progListener.transferred(transferred, p);
            }
        }

        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (progListener != null) {
                // The single-byte path counts one byte and reports in the same way as the array
                // path.
                transferred++;
                int p = (int) ((transferred * 100) / mFileLength);
                progListener.transferred(transferred, p);
            }
        }
    }

}
