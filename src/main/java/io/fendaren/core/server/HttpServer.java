/*
 * Runs an embedded NanoHTTPD server that passes each request through a chain of middlewares
 * registered with use, in the order they were added. Every request gets a fresh MiddlewareContext.
 * Each middleware either answers the request or calls next to hand it to the rest of the chain.
 * Any exception thrown along the way becomes a 500 plain-text response.
 */
package io.fendaren.core.server;

import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HttpServer extends NanoHTTPD {
	private static final String TAG = "HttpServer";

	/**
	 * Shared by every request: the order of use calls is the order in which middlewares see a
	 * request.
	 */
	private List<Middleware> middlewares = new ArrayList<>();

	public HttpServer(int port) {
		super(port);
	}

	@Override
	public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
		final String uri = session.getUri();
		Log.d(TAG, "Received the request for " + uri);
		try {
			return new MiddlewareContext(middlewares, session).next();
		} catch (Exception e) {
			Log.e(TAG, "Failed to serve response for " + uri, e);
			// The exception message is sent as the plain-text body.
			return newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
		}
	}

	public void use(Middleware middleware) {
		middlewares.add(Objects.requireNonNull(middleware));
	}

	@FunctionalInterface
	public interface Middleware {
		NanoHTTPD.Response serve(MiddlewareContext context) throws IOException;
	}

	public static class MiddlewareContext {
		private List<Middleware> middlewares;
		private NanoHTTPD.IHTTPSession session;

		public MiddlewareContext(List<Middleware> middlewares, NanoHTTPD.IHTTPSession session) {
			this.middlewares = middlewares;
			this.session = session;
		}

		public NanoHTTPD.IHTTPSession getSession() {
			return session;
		}

		public NanoHTTPD.Response next() throws IOException {
			if (!middlewares.isEmpty()) {
				// Passes a context over the remaining list. With middlewares [A, B], A's next call
				// reaches B, and B's next call returns null, which serve returns unchanged.
				return middlewares.get(0).serve(new MiddlewareContext(middlewares.subList(1, middlewares.size()), session));
			}
			return null;
		}
	}
}
