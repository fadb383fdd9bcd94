/*
 * Tests Net's download, resume and JSON requests against a local JDK HttpServer whose handler logs
 * each request and serves a fixed random body. Each test tunes the handler through ranges,
 * optionsStatus, getStatus and body, then checks the saved file, the logged requests in order and
 * the progress pairs. setUp starts a server per test and tearDown stops it, so each test begins
 * with an empty log.
 */
package io.fendaren.core.evergreen;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import io.fendaren.bridge.UpdateDescriptor;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Synchronized because the handler adds entries from the server's threads while the test reads
   * them.
   */
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private final List<long[]> progress = new ArrayList<>();
  private final Net net = new Net(new okhttp3.OkHttpClient(), new com.google.gson.Gson());
  private HttpServer server;
  private byte[] body = new byte[20000];
  private boolean ranges = true;
  private int optionsStatus = 200, getStatus = 200;
  private File file;

  @Before
  public void setUp() throws Exception {
    new Random(1).nextBytes(body);
    file = new File(tmp.getRoot(), "a.zip");
    // Port 0 lets the system pick a free port, which request() reads back.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      String range = ex.getRequestHeaders().getFirst("Range");
      // Each entry is "method range authorization", with "null" for a missing header, e.g. "GET
      // null null".
      requests.add(ex.getRequestMethod() + " " + range + " " + ex.getRequestHeaders().getFirst("Authorization"));
      if (ranges) ex.getResponseHeaders().add("Accept-Ranges", "bytes");
      // Keeps only the digits of the Range header, so "bytes=5000-" gives 5000; with ranges off
      // the header is ignored and the whole body is sent.
      int from = ranges && range != null ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
      if (ex.getRequestMethod().equals("OPTIONS") || getStatus != 200) {
        ex.sendResponseHeaders(ex.getRequestMethod().equals("OPTIONS") ? optionsStatus : getStatus, -1);
      } else {
        // A resumed request gets 206 and the remainder, e.g. 15000 bytes from offset 5000.
        ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        ex.getResponseBody().write(body, from, body.length - from);
      }
      ex.close();
    });
    server.start();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private okhttp3.Request request(String userInfo) {
    // userInfo goes before the host, so "user:pw@" puts credentials in the URL.
    return new okhttp3.Request.Builder().url("http://" + userInfo + "127.0.0.1:" + server.getAddress().getPort() + "/a.zip").build();
  }

  private File download() {
    return net.download(request(""), file, (total, current) -> progress.add(new long[] {total, current})).blockingGet();
  }

  @Test
  public void downloadWithoutPartialFileFetchesWholeFileReportingProgress() throws Exception {
    assertEquals(file, download());
    assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    assertEquals(List.of("GET null null"), requests);
    // The last pair is (total, current) and must show all 20000 bytes.
    assertArrayEquals(new long[] {20000, 20000}, progress.get(progress.size() - 1));
    assertTrue(progress.size() > 1);
  }

  @Test
  public void partialFileResumesWithRangeWhenServerAcceptsRanges() throws Exception {
    Files.write(file.toPath(), Arrays.copyOf(body, 5000));
    download();
    assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    // Net sends OPTIONS with the Range it would use, then resumes from byte 5000; the progress
    // total still counts the bytes already on disk.
    assertEquals(List.of("OPTIONS bytes=5000- null", "GET bytes=5000- null"), requests);
    assertArrayEquals(new long[] {20000, 20000}, progress.get(progress.size() - 1));
  }

  @Test
  public void partialFileIsReplacedWhenServerHasNoRangesOrPreCheckFails() throws Exception {
    for (int status : new int[] {200, 405}) {
      // First pass: OPTIONS succeeds but sends no Accept-Ranges; second pass: Accept-Ranges is
      // sent but OPTIONS answers 405.
      ranges = status != 200;
      optionsStatus = status;
      requests.clear();
      Files.write(file.toPath(), "partial".getBytes());
      download();
      assertArrayEquals(body, Files.readAllBytes(file.toPath()));
      // The 7-byte "partial" file gives bytes=7-, and in both cases Net falls back to a GET
      // without Range that replaces the file.
      assertEquals(List.of("OPTIONS bytes=7- null", "GET null null"), requests);
    }
  }

  @Test
  public void nonSuccessDownloadFails() {
    getStatus = 404;
    // blockingGet rethrows the IOException wrapped in a RuntimeException, and no file is left
    // behind.
    RuntimeException e = assertThrows(RuntimeException.class, this::download);
    assertTrue(e.getCause() instanceof java.io.IOException);
    assertFalse(file.exists());
  }

  @Test
  public void credentialsInUrlBecomeBasicAuthorizationAndJsonIsParsed() {
    body = "{\"archiveHref\":\"h\",\"versionCode\":59,\"updateMode\":\"LAZY\"}".getBytes(StandardCharsets.UTF_8);
    UpdateDescriptor d = net.makeJsonRequest(request("user:pw@"), UpdateDescriptor.class).blockingGet();
    assertEquals(59, d.getVersionCode());
    assertEquals("h", d.getArchiveHref());
    net.makeRequest(request("")).blockingGet().close();
    // Only the request whose URL held user info carries a Basic Authorization header.
    assertEquals(List.of("GET null Basic dXNlcjpwdw==", "GET null null"), requests);
  }
}
