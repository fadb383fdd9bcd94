/*
 * Starts WebAppHttpServer on an assets folder and fetches pages from it over local HTTP. The index
 * file is a template whose placeholders are filled from AppState, with the cookie added only for a
 * request carrying the server's token. Asset files and app resources under /res are served as
 * bytes, other paths give 404, and a missing index gives 500.
 */
package io.fendaren.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.fendaren.Harness;
import io.fendaren.R;
import io.fendaren.core.storage.PaperStorage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAppHttpServerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private Context context;
  private File assets;
  private WebAppHttpServer server;
  private int status;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    Harness.reset(context, 58, "MANDATORY");
    AppState appState = AppState.getInstance(new PaperStorage(context));
    // Spaces, semicolons and equals signs show how the cookie is encoded in the page.
    appState.setCookie("a b;c=d");
    assets = tmp.newFolder("assets");
    write(new File(assets, "index.html"), "{{initialState}}|{{cookie}}");
    write(new File(assets, "app.js"), "var x;");
    // Created in the temporary root, outside assets, as a target for path-escape requests.
    write(tmp.newFile("secret.txt"), "secret");
    server = new WebAppHttpServer(context, appState, assets);
    server.start();
  }

  private static void write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private byte[] get(String path) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
    status = c.getResponseCode();
    // For error statuses the body comes from the error stream, which may be null; null becomes an
    // empty array.
    try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
      return in == null ? new byte[0] : in.readAllBytes();
    }
  }

  private String text(String path) throws Exception {
    return new String(get(path), StandardCharsets.UTF_8);
  }

  @Test
  public void servesTheFilledIndexTheAssetsAndTheAppResources() throws Exception {
    // The expected JSON names versionCode 58, the same number passed to Harness.reset, and the
    // running port.
    String state = "{\"locale\": \"en\", \"versionCode\": 58, \"serverPort\": " + server.getPort() + "}|";
    // With the token, the cookie is form-encoded: the space becomes a plus and the semicolon and
    // equals sign become %3B and %3D.
    assertEquals(state + "a+b%3Bc%3Dd", text("/?token=" + server.getToken()));
    assertEquals(200, status);
    assertEquals(state, text("/"));
    // Without the token, or with a different one, the cookie placeholder is left empty.
    assertEquals(state, text("/?token=other"));
    assertEquals("var x;", text("/app.js"));
    assertEquals(200, status);
    byte[] icon;
    try (InputStream in = context.getResources().openRawResource(R.drawable.ic_notification_icon)) {
      icon = in.readAllBytes();
    }
    // /res/drawable/<name> returns the same bytes as opening the raw resource.
    assertArrayEquals(icon, get("/res/drawable/ic_notification_icon"));
    assertEquals(200, status);
  }

  @Test
  public void answers404OutsideTheFolderAndForUnknownPathsAnd500WhenServingFails() throws Exception {
    // Plain, percent-encoded and mixed parent-folder steps must all fail to reach the file outside
    // assets.
    for (String path : new String[] {"/missing.js", "/res/drawable/missing", "/../secret.txt", "/%2e%2e/secret.txt", "/..%2Fsecret.txt"}) {
      assertEquals(path, "", text(path));
      assertEquals(path, 404, status);
    }
    Files.delete(new File(assets, "index.html").toPath());
    text("/");
    // A missing index is a serving failure, not an unknown path.
    assertEquals(500, status);
  }
}
