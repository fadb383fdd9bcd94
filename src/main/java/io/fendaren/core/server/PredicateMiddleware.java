/*
 * Wraps a middleware so that it runs only when the predicate accepts the request context;
 * otherwise the request goes on to the next middleware in the chain.
 */
package io.fendaren.core.server;

import fi.iki.elonen.NanoHTTPD;

import io.fendaren.core.compat.Predicate;

import java.io.IOException;

public class PredicateMiddleware implements HttpServer.Middleware {
	private Predicate<HttpServer.MiddlewareContext> predicate;

	private HttpServer.Middleware middleware;

	@Override
	public NanoHTTPD.Response serve(HttpServer.MiddlewareContext context) throws IOException {
		// Both setters must be called before the first request, since neither field has a default.
		return predicate.test(context) ? middleware.serve(context) : context.next();
	}

	public void setMiddleware(HttpServer.Middleware middleware) {
		this.middleware = middleware;
	}

	public void setPredicate(Predicate<HttpServer.MiddlewareContext> predicate) {
		this.predicate = predicate;
	}
}
