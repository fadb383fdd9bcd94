package io.fendaren.core.evergreen;

import f.a.c.g_2;
import f.a.e_2;

import i.F;
import i.I;
import i.K;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a successful response body into file, appending when resuming, and reports progress after
 * each chunk.
 */
public final class FileDownloadFunction
        implements g_2<I, File> {

    private final F request;
    private final File file;
    private final boolean append;
    private final long offset;
    private final e_2 emitter;
    private final Net.ProgressListener progressListener;

    public FileDownloadFunction(final F request,
                                final File file,
                                final boolean append,
                                final long offset,
                                final e_2 emitter,
                                final Net.ProgressListener progressListener) {
        this.request = request;
        this.file = file;
        this.append = append;
        this.offset = offset;
        this.emitter = emitter;
        this.progressListener = progressListener;
    }

    @Override
    public File apply(final I response) throws IOException {
        // Both totalBytes and currentBytes count from byte zero, so a resumed download adds offset
        // to the remaining length.
        long totalBytes = offset + response.m().n();
        File returnFile = null;
        long currentBytes = offset;
        if (response.u()) {
            try (final K responseBody = response.m()) {
                try (final OutputStream fileStream = new BufferedOutputStream(
                        new FileOutputStream(file, append))) {

                    final InputStream stream = responseBody.m();
                    // Reads in chunks of 8 * 1024 = 8192 bytes.
                    final byte[] buffer = new byte[8 * 1024];

                    // The loop also ends once emitter.f() is true. Bytes written so far are
                    // flushed and kept, so the file's length can serve as the next resume offset.
                    while (!emitter.f()) {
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
            // A non-success status throws before the file is opened, leaving any existing partial
            // file untouched.
            throw new IOException(String.format(
                    "Failed to download because HTTP %s %s was " + "returned for %s %s",
                    response.q(),
                    response.v(),
                    request.f(),
                    request.h().toString()));
        }
        return returnFile;
    }
}
