// Stand-in for the app's update server and Google's OAuth token endpoint, for runs and tests on this
// machine: not the real services. It serves a descriptor computed from a folder of web-app files and
// the zip it makes of that folder, and exchanges authorization codes for tokens made from the code.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One loopback HTTP handler routes each request by path. publish must run first: it sets the
 * volatile zip, its SHA-1-named path and the descriptor that the server thread reads, and until
 * then the descriptor path gives 404. An open-ended Range such as bytes=100- gets a 206 slice from
 * that offset, capped at the zip's end, and any other Range gets the whole zip.
 */
public class UpdateServer {
  public static final String DESCRIPTOR_PATH = "/mobile-api/updates";
  public static final String TOKEN_PATH = "/oauth2/v4/token";

  private final HttpServer server;
  private volatile String descriptor;
  private volatile byte[] archive;
  private volatile String archivePath;

  /** Binds to the loopback address; port 0 picks a free port. */
  public UpdateServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public String url(String path) {
    return "http://127.0.0.1:" + getPort() + path;
  }

  /** Zips the folder's files and serves the descriptor of that zip; returns the descriptor JSON. */
  public String publish(File webAppDir, String version, int versionCode, String updateMode) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      addFiles(zip, webAppDir, "");
    }
    byte[] zipBytes = bytes.toByteArray();
    String checksum = sha1(zipBytes);
    archive = zipBytes;
    archivePath = "/archives/" + checksum + ".zip";
    descriptor = String.format("{\"version\":\"%s\",\"versionCode\":%d,\"checksum\":\"%s\",\"archiveHref\":\"%s\",\"updateMode\":\"%s\"}",
        version, versionCode, checksum, archivePath, updateMode);
    return descriptor;
  }

  private static void addFiles(ZipOutputStream zip, File dir, String prefix) throws IOException {
    File[] files = dir.listFiles();
    if (files == null) {
      throw new IOException("Not a folder: " + dir);
    }
    for (File file : files) {
      if (file.isDirectory()) {
        addFiles(zip, file, prefix + file.getName() + "/");
      } else {
        zip.putNextEntry(new ZipEntry(prefix + file.getName()));
        zip.write(Files.readAllBytes(file.toPath()));
        zip.closeEntry();
      }
    }
  }

  private static String sha1(byte[] data) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String method = exchange.getRequestMethod();
    if (path.equals(DESCRIPTOR_PATH) && descriptor != null) {
      send(exchange, 200, "application/json", descriptor.getBytes(StandardCharsets.UTF_8));
    } else if (path.equals(archivePath)) {
      exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
      String range = exchange.getRequestHeaders().getFirst("Range");
      if (method.equals("OPTIONS")) {
        send(exchange, 200, null, new byte[0]);
      } else if (range != null && range.matches("bytes=\\d+-")) {
        int start = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), archive.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (archive.length - 1) + "/" + archive.length);
        send(exchange, 206, "application/zip", java.util.Arrays.copyOfRange(archive, start, archive.length));
      } else {
        send(exchange, 200, "application/zip", archive);
      }
    } else if (path.equals(TOKEN_PATH) && method.equals("POST")) {
      Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      String code = form.get("code");
      String json;
      if (!"authorization_code".equals(form.get("grant_type")) || code == null || code.isEmpty()) {
        json = "{\"error\":\"invalid_request\"}";
      } else {
        // Unlike Google's endpoint, which checks the code and the client, any non-empty code
        // passes here. The tokens are strings built from it and client_id, so id_token is no
        // signed JWT.
        json = String.format("{\"access_token\":\"access-%1$s\",\"expires_in\":3599,\"scope\":\"openid email profile\","
            + "\"token_type\":\"Bearer\",\"id_token\":\"id-%1$s-%2$s\",\"refresh_token\":\"refresh-%1$s\"}", code, form.get("client_id"));
      }
      send(exchange, json.contains("error") ? 400 : 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    } else {
      send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }
  }

  private static Map<String, String> parseForm(String body) {
    Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
    if (contentType != null) {
      exchange.getResponseHeaders().set("Content-Type", contentType);
    }
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
