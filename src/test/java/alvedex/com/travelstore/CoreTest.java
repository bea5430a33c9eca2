/*
 * Checks three app helpers without a server: AppController.rewriteUrl, which swaps a URL's scheme,
 * host and port for the backend setting; GsonRequest's parsing of the response envelope; and
 * Utils.isEmailValid. Each test calls the helper directly, so nothing here needs the request queue
 * or a running backend.
 */
package alvedex.com.travelstore;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import alvedex.com.travelstore.Login.model.LoginChecking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void backendSettingSwapsSchemeHostAndPortOnly() {
        assertEquals("http://127.0.0.1:8080/travelstore_api/api/ExistingMember?IC=900101015555",
                AppController.rewriteUrl("https://www.shop-api.example/travelstore_api/api/ExistingMember?IC=900101015555", "http://127.0.0.1:8080/"));
        String url = "http://api.backend-host.example/travelstore_api/api/Login";
        // A null or an empty setting leaves the URL exactly as the app wrote it.
        assertEquals(url, AppController.rewriteUrl(url, null));
        assertEquals(url, AppController.rewriteUrl(url, ""));
    }

    private static Response<LoginChecking> parse(String json) {
        // The method, URL and three null arguments do not matter here, because
        // parseNetworkResponse is called directly and never passes through the queue or a
        // listener.
        GsonRequest<LoginChecking> request = new GsonRequest<LoginChecking>(Request.Method.POST, "http://x/", LoginChecking.class, null, null, null);
        return request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void gsonRequestParsesTheEnvelopeAndRefusesMalformedJson() {
        Response<LoginChecking> ok = parse("{\"SystemCode\":200,\"SystemMessage\":\"Success\",\"TotalItems\":1,"
                + "\"items\":[{\"Id\":\"7\",\"MemberId\":\"M7\",\"Token\":\"t-1\",\"Email\":\"a@b.com\"}]}");
        assertTrue(ok.isSuccess());
        assertEquals(200, ok.result.getSystemCode());
        assertEquals("Success", ok.result.getSystemMessage());
        assertEquals("t-1", ok.result.getItems().get(0).getToken());
        assertEquals("M7", ok.result.getItems().get(0).getMemberId());

        // Truncated JSON must come back as a failed Response that carries a ParseError, rather
        // than throwing.
        Response<LoginChecking> bad = parse("{\"SystemCode\":");
        assertFalse(bad.isSuccess());
        assertTrue(bad.error instanceof ParseError);
    }

    @Test
    public void emailCheck() {
        assertTrue(Utils.isEmailValid("member@travel.example"));
        assertFalse(Utils.isEmailValid("member@"));
        assertFalse(Utils.isEmailValid("member travel.example"));
        // A null address counts as invalid rather than raising an exception.
        assertFalse(Utils.isEmailValid(null));
    }
}
