/*
 * Serves the file under a base directory whose path matches the request URI, streaming it chunked
 * with a content type guessed from the file name. When no base directory is set, or the URI
 * matches no regular file inside it, the request goes on to the next middleware.
 */
package io.fendaren.core.server;

import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

public class StaticFileMiddleware implements HttpServer.Middleware {
	private static final String TAG = "StaticFileMiddleware";

	private File baseDir;

	public StaticFileMiddleware(File baseDir) {
		this.baseDir = baseDir;
	}

	public File getBaseDir() {
		return baseDir;
	}

	@Override
	public NanoHTTPD.Response serve(HttpServer.MiddlewareContext context) throws IOException {
		// Reading the field once keeps the null check and the path checks on the same directory,
		// even if setBaseDir runs in the meantime.
		final File baseDir = this.baseDir;
		if (baseDir != null) {
			// With baseDir /data/www and URI /a/b.html this resolves to /data/www/a/b.html; a URI
			// such as /../x resolves outside the base and fails the canonical check.
			final File file = new File(baseDir, context.getSession().getUri());
			// only files inside the base directory are served
			if (file.isFile() && file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
				// guessContentTypeFromName returns null for an extension it does not know.
				final String mimeType = URLConnection.guessContentTypeFromName(file.getName());
				Log.d(TAG, String.format("Request matched file %s with Content-Type=%s", file, mimeType));
				try {
					return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, mimeType, new FileInputStream(file));
				} catch (FileNotFoundException e) {
					Log.e(TAG, "Failed to read file " + file, e);
					throw e;
				}
			}
		}
		return context.next();
	}

	public void setBaseDir(File baseDir) {
		this.baseDir = baseDir;
	}
}
