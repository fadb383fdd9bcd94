package io.fendaren.core.evergreen;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.io.File;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests through httpClient, adding an Authorization header when the request carries
 * credentials, and downloads files with resume support.
 */
public class Net {

    private static final String TAG = "Net";

    private final OkHttpClient httpClient;
    private final Gson gson;

    public Net(final OkHttpClient httpClient,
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
     * @return A {@link Single} that will emit the downloaded file as its value
     */
    public Single<File> download(final Request request,
                                          final File destinationFile,
                                          final ProgressListener progressListener) {
        // If destinationFile exists, its length becomes the resume offset, but only after an
        // OPTIONS pre-check with the same Range header succeeds and answers Accept-Ranges with
        // "bytes". Every other case downloads the whole file again from byte zero.
        return Single.create(emitter -> {
            // When emitter.isDisposed() is true, no request is sent and destinationFile is emitted
            // as it is, complete or not.
            if (emitter.isDisposed()) {
                emitter.onSuccess(destinationFile);
                return;
            }

            final Request rangeRequest;
            final long startOffset;
            final boolean append;
            if (destinationFile.exists()) {
                final long existingFileBytes = destinationFile.length();
                // Open-ended range starting at the first missing byte; for example, a 500-byte
                // partial file gives "bytes=500-".
                final String byteRange = String.format("bytes=%s-", existingFileBytes);

                // Check the capability of the server by sending an options request with a range,
                // and check the "accept-ranges" response header
                final Request preCheckRequest = request
                        .newBuilder()
                        .method("OPTIONS", null)
                        .header("Range", byteRange)
                        .build();
                final boolean canAppend;
                final Response preCheckResponse = makeRequest(preCheckRequest).blockingGet();
                if (preCheckResponse.isSuccessful()) {
                    // Only the exact value "bytes" allows resuming; a missing header also counts
                    // as no.
                    canAppend = "bytes".equals(preCheckResponse.header("Accept-Ranges"));

                    if (canAppend) {
                        // Construct a range request with the desired range
                        rangeRequest = request
                                .newBuilder()
                                .header("Range", byteRange)
                                .build();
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
                                    preCheckResponse.code(),
                                    preCheckResponse.message(),
                                    preCheckRequest.method(),
                                    preCheckRequest.url().toString()));
                    rangeRequest = request;
                    startOffset = 0;
                    append = false;
                }
            } else {
                rangeRequest = request;
                startOffset = 0;
                append = false;
            }

            // Checked again because the pre-check is a full request of its own; if
            // emitter.isDisposed() is now true, the main request is skipped.
            if (emitter.isDisposed()) {
                emitter.onSuccess(destinationFile);
                return;
            }

            makeRequest(rangeRequest)
                    .map(new FileDownloadFunction(rangeRequest,
                            destinationFile,
                            append,
                            startOffset,
                            emitter,
                            progressListener))
                    .blockingGet();
            emitter.onSuccess(destinationFile);
        });
    }

    /**
     * Send a request and convert the response to the desired type
     *
     * @param request The request to send
     * @param type    The {@link Class} to convert the response to
     * @param <T>     The type of the entity to convert to
     * @return A {@link Single} that will emit a T as its value upon successful conversion
     */
    public <T> Single<T> makeJsonRequest(final Request request, final Class<T> type) {
        Log.i(TAG, "Reading JSON from " + request.url().toString());
        return makeRequest(request)
                .map(response -> gson.fromJson(response.body().string(), type));
    }

    /**
     * Send a request using the HTTP client
     *
     * @param request The request to be sent
     * @return A {@link Single} that will emit the {@link Response} that is returned by the server
     * in response to the request
     */
    public Single<Response> makeRequest(final Request request) {
        // userName and password must be non-null, since isEmpty is called on both. The header is
        // added when either one is non-empty; otherwise the request goes out unchanged.
        return Single.using(() -> {
            final String userName = request.url().username();
            final String password = request.url().password();

            final Request authRequest;
            if (!userName.isEmpty() || !password.isEmpty()) {
                final String authHeader = Credentials.basic(userName, password);
                authRequest = request
                        .newBuilder()
                        .header("Authorization", authHeader)
                        .build();
            } else {
                authRequest = request;
            }
            return httpClient.newCall(authRequest).execute();
        }, Single::just, Response::close, false);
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
