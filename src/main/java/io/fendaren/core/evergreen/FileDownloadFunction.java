/*
 * Turns an HTTP response into the downloaded file on disk. On success it copies the body in 8 KiB
 * chunks into the file, either appending or truncating first, and reports cumulative progress
 * after each chunk. On any non-success status it throws an IOException naming the code, message,
 * method and URL. It runs as the mapping step after a request is sent and polls the same emitter
 * as the enclosing Single, so disposal stops the copy early.
 */
package io.fendaren.core.evergreen;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadFunction
        implements Function<Response, File> {

    private final Request request;
    private final File file;
    /**
     * True opens the file in append mode to continue a partial download; false truncates the file
     * before writing.
     */
    private final boolean append;
    /**
     * Bytes already on disk, added to both progress counts. If contentLength() is -1 (unknown),
     * totalBytes becomes offset - 1.
     */
    private final long offset;
    private final SingleEmitter emitter;
    private final Net.ProgressListener progressListener;

    public FileDownloadFunction(final Request request,
                                final File file,
                                final boolean append,
                                final long offset,
                                final SingleEmitter emitter,
                                final Net.ProgressListener progressListener) {
        this.request = request;
        this.file = file;
        this.append = append;
        this.offset = offset;
        this.emitter = emitter;
        this.progressListener = progressListener;
    }

    @Override
    public File apply(final Response response) throws IOException {
        // Both totalBytes and currentBytes count from byte zero, so a resumed download adds offset
        // to the remaining length.
        long totalBytes = offset + response.body().contentLength();
        // Assigned only after the output stream has closed without an exception, so a failed write
        // propagates instead of returning the file.
        File returnFile = null;
        long currentBytes = offset;
        if (response.isSuccessful()) {
            try (final ResponseBody responseBody = response.body()) {
                try (final OutputStream fileStream = new BufferedOutputStream(
                        new FileOutputStream(file, append))) {

                    final InputStream stream = responseBody.byteStream();
                    final byte[] buffer = new byte[8 * 1024];

                    // The loop also ends once emitter.isDisposed() is true. Bytes written so far
                    // are flushed and kept, so the file's length can serve as the next resume
                    // offset.
                    while (!emitter.isDisposed()) {
                        // Returns up to 8192 bytes, or -1 at the end of the body. For example, a
                        // 20000-byte body arrives as 8192, 8192 and 3616 bytes, then -1.
                        final int chunkLength = stream.read(buffer);

                        if (chunkLength != -1) {
                            fileStream.write(buffer, 0, chunkLength);
                            currentBytes += chunkLength;
                            progressListener.onProgress(totalBytes, currentBytes);
                        } else {
                            break;
                        }
                    }
                    fileStream.flush();
                }
                returnFile = file;
            }
        } else {
            throw new IOException(String.format(
                    "Failed to download because HTTP %s %s was " + "returned for %s %s",
                    response.code(),
                    response.message(),
                    request.method(),
                    request.url().toString()));
        }
        return returnFile;
    }
}
