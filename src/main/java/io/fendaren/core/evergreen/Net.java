package io.fendaren.core.evergreen;

import android.util.Log;

import com.google.gson.Gson;

import f.a.d_2;

import i.D;
import i.F;
import i.H;
import i.I;
import i.q;

import java.io.File;

/**
 * Sends requests through httpClient, adding an Authorization header when the request carries
 * credentials, and downloads files with resume support.
 */
public class Net {

    private static final String TAG = "Net";

    private final D httpClient;
    private final Gson gson;

    public Net(final D httpClient,
               final Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
    }

    /**
     * This function will download a large file, and emit the resultant file upon successful
     * completion
     *
     * @param request          The request used to download the file
     * @param destinationFile  The location on disk to store the file
     * @param progressListener A {@link ProgressListener} that is used to report download
     *                         progress
     * @return A {@link d_2} that will emit the downloaded file as its value
     */
    public d_2<File> download(final F request,
                                          final File destinationFile,
                                          final ProgressListener progressListener) {
        // If destinationFile exists, its length becomes the resume offset, but only after an
        // OPTIONS pre-check with the same Range header succeeds and answers Accept-Ranges with
        // "bytes". Every other case downloads the whole file again from byte zero.
        return d_2.a(emitter -> {
            // When emitter.f() is true, no request is sent and destinationFile is emitted as it
            // is, complete or not.
            if (emitter.f()) {
                emitter.onSuccess(destinationFile);
                return;
            }

            final F rangeRequest;
            final long startOffset;
            final boolean append;
            if (destinationFile.exists()) {
                final long existingFileBytes = destinationFile.length();
                // Open-ended range starting at the first missing byte; for example, a 500-byte
                // partial file gives "bytes=500-".
                final String byteRange = String.format("bytes=%s-", existingFileBytes);

                // Check the capability of the server by sending an options request with a range,
                // and check the "accept-ranges" response header
                final F preCheckRequest = request
                        .g()
                        .a("OPTIONS", (H) null)
                        .a("Range", byteRange)
                        .a();
                final boolean canAppend;
                final I preCheckResponse = makeRequest(preCheckRequest).a();
                if (preCheckResponse.u()) {
                    // Only the exact value "bytes" allows resuming; a missing header also counts
                    // as no.
                    canAppend = "bytes".equals(preCheckResponse.e("Accept-Ranges"));

                    if (canAppend) {
                        // Construct a range request with the desired range
                        rangeRequest = request
                                .g()
                                .a("Range", byteRange)
                                .a();
                        startOffset = existingFileBytes;
                        append = true;
                    } else {
                        // Range requests are not supported, so start at zeroth byte
                        rangeRequest = request;
                        // With append false the existing partial file is truncated, so a full
                        // response is never written after old bytes.
                        startOffset = 0;
                        append = false;
                    }
                } else {
                    // A failed pre-check is only logged; the download still goes ahead from byte
                    // zero.
                    canAppend = false;
                    Log.w(TAG,
                            String.format("HTTP %s %s was returned for %s %s",
                                    preCheckResponse.q(),
                                    preCheckResponse.v(),
                                    preCheckRequest.f(),
                                    preCheckRequest.h().toString()));
                    rangeRequest = request;
                    startOffset = 0;
                    append = false;
                }
            } else {
                rangeRequest = request;
                startOffset = 0;
                append = false;
            }

            // Checked again because the pre-check is a full request of its own; if emitter.f() is
            // now true, the main request is skipped.
            if (emitter.f()) {
                emitter.onSuccess(destinationFile);
                return;
            }

            makeRequest(rangeRequest)
                    .b(new FileDownloadFunction(rangeRequest,
                            destinationFile,
                            append,
                            startOffset,
                            emitter,
                            progressListener))
                    .a();
            emitter.onSuccess(destinationFile);
        });
    }

    /**
     * Send a request and convert the response to the desired type
     *
     * @param request The request to send
     * @param type    The {@link Class} to convert the response to
     * @param <T>     The type of the entity to convert to
     * @return A {@link d_2} that will emit a T as its value upon successful conversion
     */
    public <T> d_2<T> makeJsonRequest(final F request, final Class<T> type) {
        Log.i(TAG, "Reading JSON from " + request.h().toString());
        return makeRequest(request)
                .b(response -> gson.fromJson(response.m().q(), type));
    }

    /**
     * Send a request using the HTTP client
     *
     * @param request The request to be sent
     * @return A {@link d_2} that will emit the {@link I} that is returned by the server
     * in response to the request
     */
    public d_2<I> makeRequest(final F request) {
        // userName and password must be non-null, since isEmpty is called on both. The header is
        // added when either one is non-empty; otherwise the request goes out unchanged.
        return d_2.a(() -> {
            final String userName = request.h().r();
            final String password = request.h().k();

            final F authRequest;
            if (!userName.isEmpty() || !password.isEmpty()) {
                final String authHeader = q.a(userName, password);
                authRequest = request
                        .g()
                        .a("Authorization", authHeader)
                        .a();
            } else {
                authRequest = request;
            }
            return httpClient.a(authRequest).execute();
        }, d_2::a, I::close, false);
    }

    /**
     * Both counts start at byte zero, so on a resumed download they include the bytes already on
     * disk.
     */
    interface ProgressListener {

        void onProgress(long totalBytes,
                        long currentBytes);
    }
}
