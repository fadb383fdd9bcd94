/*
 * Runs a local HTTP server for the web view on a free TCP port chosen at construction. It serves
 * static files from an assets directory, Android resources under /res, and an index page assembled
 * from templates. Requests meet the static file middleware first and then the handler registered
 * in the constructor, which answers any other path with an empty 404. The stored cookie reaches
 * the page only when the root request carries the token from getToken as its token parameter.
 */
package io.fendaren.activities;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.google.common.io.Resources;
import com.google.common.net.UrlEscapers;

import fi.iki.elonen.NanoHTTPD;

import io.fendaren.core.Locales;
import io.fendaren.core.server.HttpServer;
import io.fendaren.core.server.StaticFileMiddleware;
import io.fendaren.core.util.Sockets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.UUID;

public class WebAppHttpServer {
    private final String TAG = "WebAppHttpServer";
    /**
     * The port is picked once and never reassigned, so the server and the {{serverPort}}
     * placeholder always agree.
     */
    private int port = Sockets.obtainFreeLocalTcpPort();
    private HttpServer httpServer = new HttpServer(port);
    /** Per-server secret that the web view's URL carries; only its holder gets the cookie. */
    private final String token = UUID.randomUUID().toString();
    private StaticFileMiddleware staticFileMiddleware;

    public WebAppHttpServer(Context context, AppState appState, File assetsDir) {
        staticFileMiddleware = new StaticFileMiddleware(assetsDir);
        httpServer.use(staticFileMiddleware);
        httpServer.use(request -> {
            String uri = request.getSession().getUri();
            // Serves app resources addressed as /res/<type>/<name>
            if (uri.startsWith("/res/") && uri.split("/").length > 3) {
                String[] uriParts = uri.split("/");
                String filename = uriParts[3];
                String resourceType = uriParts[2];
                int resourceId = context.getResources().getIdentifier(filename, resourceType, context.getPackageName());

                // getIdentifier returns 0 for an unknown resource, and the request then falls
                // through to the root check and gets a 404.
                if (resourceId > 0) {
                    InputStream input = context.getResources().openRawResource(resourceId);
                    String contentType = URLConnection.guessContentTypeFromStream(input);
                    return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, contentType, input);
                }
            }
            if (uri.equals("/")) {
                // The inner replace calls act on the initial-state.json text, so {{locale}},
                // {{versionCode}} and {{serverPort}} are filled only inside that JSON before it
                // replaces {{initialState}}.
                String indexHtml = Files.asCharSource(new File(staticFileMiddleware.getBaseDir(), "index.html"), Charsets.UTF_8).read()
                        .replace("{{initialState}}", Resources.toString(Resources.getResource("initial-state.json"), Charsets.UTF_8)
                                .replace("{{locale}}", Locales.getAppLanguage(context))
                                .replace("{{versionCode}}", String.valueOf(58))
                                .replace("{{serverPort}}", port + ""));
                String cookie = appState.getCookie();
                String encodedCookie = "";

                // With no cookie, or for a caller without the token, {{cookie}} is replaced by an
                // empty string.
                if (cookie != null && token.equals(request.getSession().getParms().get("token"))) {
                    encodedCookie = UrlEscapers.urlFormParameterEscaper().escape(cookie);
                }
                indexHtml = indexHtml.replace("{{cookie}}", encodedCookie);

                Log.d(TAG, "Responded with index page");

                return NanoHTTPD.newFixedLengthResponse(indexHtml);
            } else {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
            }
        });
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public void setAssetsDir(File assetsDir) {
        staticFileMiddleware.setBaseDir(assetsDir);
    }

    public void start() throws IOException {
        httpServer.start();
    }

    public void stop() {
        httpServer.stop();
    }
}
