/*
 * Starts a local HTTP server on a free loopback port, points the app's server setting at it
 * through a system property, and checks that a child-list call built by ApiClient reaches it with
 * the expected path, access-token header and form body. The handler records what it received into
 * a map, and the test reads that map once the synchronous call returns. The test also checks that
 * the JSON reply is parsed into the response model. ApiClient.retrofit is cleared before the call
 * and again in tearDown, so the cached Retrofit instance is rebuilt from the property.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renlabex.v2_mkiddo.model.ChildListResponseModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    /**
     * Kept as a field so tearDown can stop the server even when an assertion fails partway through
     * the test.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Clearing the cached client and the property after each test keeps a later test from
        // reusing a client bound to this server's port, which stops answering once stop runs.
        ApiClient.retrofit = null;
        System.clearProperty(ServerConfig.PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void childListGoesToTheConfiguredServer() throws Exception {
        final Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system choose any free port; the real port is read back from getAddress
        // when the property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("token", exchange.getRequestHeaders().getFirst("x-access-token"));
            try (InputStream in = exchange.getRequestBody()) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token, here "uid=7".
                seen.put("body", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
            byte[] reply = ("{\"success\":true,\"status_code\":200,\"profile_limit\":2,"
                    + "\"child_info\":[{\"child_id\":3,\"name\":\"mim\",\"birth_date\":\"2019-03-05\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A positive length fixes the response size, so it must equal the number of bytes
            // written below.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // Reset after the property is set so getRetrofit builds a new client that reads the new
        // base URL.
        ApiClient.retrofit = null;

        Map<String, String> fields = new HashMap<>();
        fields.put("uid", "7");
        ApiService api = ApiClient.getRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);
        // execute() runs the call on this thread, so the handler has filled seen before the
        // assertions read it.
        Response<ChildListResponseModel> response = api.getChildList("a1", fields).execute();

        assertTrue(response.isSuccessful());
        assertEquals(Integer.valueOf(3), response.body().getChildInfo().get(0).getChildId());
        assertEquals(Integer.valueOf(2), response.body().getProfileLimit());
        assertEquals("/api/V2/child-list", seen.get("path"));
        assertEquals("a1", seen.get("token"));
        assertEquals("uid=7", seen.get("body"));
    }
}
