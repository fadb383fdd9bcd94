// Stand-in name for NanoHTTPD's server base: hands on to fi.iki.elonen.NanoHTTPD.
package e.a.a;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Holds a NanoHTTPD (it cannot be the superclass: its static newFixedLengthResponse(String) returns
 * NanoHTTPD.Response) whose serve() wraps the session and calls serve(k_2).
 */
public abstract class b_2 {
  private final NanoHTTPD server;

  public b_2(int port) {
    server = new NanoHTTPD(port) {
      @Override
      public Response serve(IHTTPSession session) {
        m response = b_2.this.serve(new k_2(session));
        // A null response is answered by NanoHTTPD itself with 500.
        return response == null ? null : response.response;
      }
    };
  }

  /** Answers one request; runs on NanoHTTPD's request threads. */
  public abstract m serve(k_2 session);

  /** NanoHTTPD.start(): binds the port and serves on daemon threads. */
  public void start() throws IOException {
    server.start();
  }

  /** NanoHTTPD.stop(): closes the port and the open connections. */
  public void stop() {
    server.stop();
  }

  /** NanoHTTPD.newFixedLengthResponse(html): 200, text/html. */
  public static m newFixedLengthResponse(String html) {
    return new m(NanoHTTPD.newFixedLengthResponse(html));
  }

  /** NanoHTTPD.newFixedLengthResponse(status, mimeType, text). */
  public static m newFixedLengthResponse(m.c_2 status, String mimeType, String text) {
    return new m(NanoHTTPD.newFixedLengthResponse(status.status, mimeType, text));
  }

  /** NanoHTTPD.newChunkedResponse(status, mimeType, data): data is closed once sent. */
  public static m newChunkedResponse(m.c_2 status, String mimeType, InputStream data) {
    return new m(NanoHTTPD.newChunkedResponse(status.status, mimeType, data));
  }

  /** Stand-in for NanoHTTPD.IHTTPSession. */
  public static class k_2 {
    private final NanoHTTPD.IHTTPSession session;

    private k_2(NanoHTTPD.IHTTPSession session) {
      this.session = session;
    }

    /** IHTTPSession.getUri(): the decoded path, without the query. */
    public String getUri() {
      return session.getUri();
    }

    /** IHTTPSession.getParms(): the query's parameters, the first value of each. */
    public Map<String, String> getParms() {
      return session.getParms();
    }
  }

  /** Stand-in for NanoHTTPD.Response. */
  public static class m {
    private final NanoHTTPD.Response response;

    private m(NanoHTTPD.Response response) {
      this.response = response;
    }

    /** Stand-in for NanoHTTPD.Response.Status. */
    public enum c_2 {
      OK(NanoHTTPD.Response.Status.OK),
      NOT_FOUND(NanoHTTPD.Response.Status.NOT_FOUND),
      INTERNAL_ERROR(NanoHTTPD.Response.Status.INTERNAL_ERROR);

      private final NanoHTTPD.Response.Status status;

      c_2(NanoHTTPD.Response.Status status) {
        this.status = status;
      }
    }
  }
}
