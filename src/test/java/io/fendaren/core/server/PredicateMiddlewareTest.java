/*
 * Checks that PredicateMiddleware runs its wrapped middleware only when its predicate holds, at
 * its place in the HttpServer chain, and that a middleware that answers ends the chain. Each step
 * appends its name to trail, which records what ran and in what order.
 */
package io.fendaren.core.server;

import static org.junit.Assert.assertEquals;

import fi.iki.elonen.NanoHTTPD;

import io.fendaren.core.util.Sockets;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredicateMiddlewareTest {
  /**
   * StringBuffer because the steps run on the server's threads.
   */
  private final StringBuffer trail = new StringBuffer();

  private HttpServer.Middleware step(String name, String body) {
    return c -> {
      trail.append(name);
      // A null body passes the request on with c.next(); any other body answers and stops the
      // chain.
      return body == null ? c.next() : NanoHTTPD.newFixedLengthResponse(body);
    };
  }

  @Test
  public void runsItsMiddlewareOnlyWhenThePredicateHoldsWithinTheChainInOrder() throws Exception {
    int port = Sockets.obtainFreeLocalTcpPort();
    HttpServer server = new HttpServer(port);
    PredicateMiddleware predicate = new PredicateMiddleware();
    predicate.setPredicate(c -> c.getSession().getUri().equals("/yes"));
    predicate.setMiddleware(step("p", "P"));
    server.use(step("1", null));
    server.use(predicate);
    server.use(step("2", null));
    server.use(step("3", "end"));
    server.use(step("4", "never"));
    server.start();
    // Each row is path, expected body, expected trail: /yes runs 1 then p, which answers "P"; /no
    // skips p, runs 2 and 3, and 3 answers "end", so 4 never runs.
    for (String[] c : new String[][] {{"/yes", "P", "1p"}, {"/no", "end", "123"}}) {
      trail.setLength(0);
      try (InputStream in = new URL("http://127.0.0.1:" + port + c[0]).openStream()) {
        assertEquals(c[1], new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
      assertEquals(c[2], trail.toString());
    }
  }
}
