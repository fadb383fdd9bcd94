/*
 * Runs a Google sign-in that ends with an OAuth token set. login() starts the sign-in activity
 * with request code 1001. onActivityResult reads the returned account and passes its p() value as
 * an authorization code to exchangeAuthCodeToAccessToken. That method posts the code, client ID
 * and secret to a token endpoint and parses the JSON reply into an OAuthTokenResponse. Results
 * reach the caller only through the success and error callbacks, and the HTTP reply is handled on
 * OkHttp's background thread. The host activity must forward its results to onActivityResult, and
 * managers come from the Builder, which requires all five settings.
 */
package io.fendaren.core.oauth;

import android.app.Activity;
import android.content.Intent;

import c.c.a.b.h.h_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.common.api.b_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginManager {

    @FunctionalInterface
    public interface GoogleLoginSuccessCallback {
        void onSuccess(OAuthTokenResponse oauthTokenResponse);
    }

    @FunctionalInterface
    public interface GoogleLoginErrorCallback {
        void onError(Exception exception);
    }

    /**
     * Holds the token endpoint's fields as strings. refreshToken stays null when the reply has
     * none.
     */
    public static class OAuthTokenResponse {
        private String accessToken = null;
        private String expiresIn = null;
        private String scope = null;
        private String tokenType = null;
        private String idToken = null;
        private String refreshToken = null;

        public String getAccessToken() {
            return accessToken;
        }

        public String getExpiresIn() {
            return expiresIn;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getScope() {
            return scope;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpiresIn(String expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setIdToken(String idToken) {
            this.idToken = idToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }
    }

    /**
     * Links the startActivityForResult call in login() to the matching case in onActivityResult.
     */
    private final int GOOGLE_SIGN_IN_RC = 1001;
    private Activity activity;
    private GoogleLoginSuccessCallback successCallback;
    private GoogleLoginErrorCallback errorCallback;
    private String googleOAuthClientId;
    private String googleOAuthClientSecret;

    /**
     * Created on the first exchange and reused for later ones.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * Built on the first login() and reused afterwards, so its sign-in options are fixed by the
     * client ID at that time.
     */
    private c_2 googleSignInClient = null;

    private GoogleLoginManager(final Activity activity,
                               final GoogleLoginSuccessCallback successCallback,
                               final GoogleLoginErrorCallback errorCallback,
                               final String googleOAuthClientId,
                               final String googleOAuthClientSecret) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.googleOAuthClientId = googleOAuthClientId;
        this.googleOAuthClientSecret = googleOAuthClientSecret;
    }

    private void exchangeAuthCodeToAccessToken(final String authCode) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }

        // Sends a form-encoded authorization_code grant. The endpoint comes from the system
        // property fendaren.googleTokenUrl, with a fixed Google URL as the default.
        Request request = new Request.Builder()
                .url(System.getProperty("fendaren.googleTokenUrl", "https://www.googleapis.com/oauth2/v4/token"))
                .post(
                        new FormBody.Builder().add(
                                        "grant_type",
                                        "authorization_code")
                                .add("client_id", googleOAuthClientId)
                                .add("client_secret", googleOAuthClientSecret)
                                .add("redirect_uri", "")
                                .add("code", authCode)
                                .build())
                .build();

        // enqueue returns at once. Exactly one of onFailure or onResponse runs later on OkHttp's
        // dispatcher thread, so the caller's callbacks also run off the main thread.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Reached only for transport failures; an HTTP error status still arrives
                        // in onResponse.
                        errorCallback.onError(new Exception("Cannot exchange Google " +
                                "id_token to access_token",
                                e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            JSONObject data = new JSONObject(response.body().string());
                            // An error field takes precedence: the reply is reported as an error
                            // and no token fields are read.
                            if (data.has("error")) {
                                errorCallback.onError(new Exception("Google OAuth endpoint " +
                                        "returned error - " + data.getString("error")));
                                return;
                            }
                            OAuthTokenResponse oauthTokenResponse = new OAuthTokenResponse();
                            // getString throws JSONException when a key is missing, so a reply
                            // lacking any of these five fields goes to the malformed-response
                            // error below instead of to success.
                            oauthTokenResponse.setAccessToken(data.getString("access_token"));
                            oauthTokenResponse.setExpiresIn(data.getString("expires_in"));
                            oauthTokenResponse.setScope(data.getString("scope"));
                            oauthTokenResponse.setTokenType(data.getString("token_type"));
                            oauthTokenResponse.setIdToken(data.getString("id_token"));
                            // refresh_token is optional; without it, refreshToken stays null.
                            if (data.has("refresh_token")) {
                                oauthTokenResponse.setRefreshToken(data.getString("refresh_token"));
                            }
                            successCallback.onSuccess(oauthTokenResponse);
                        } catch (IOException | JSONException e) {
                            errorCallback.onError(new IllegalStateException("Google OAuth endpoint " +
                                    "returned malformed response that raised exception",
                                    e));
                        }
                    }
                });
    }

    public void login() {
        if (googleSignInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                    .a(googleOAuthClientId)
                    .b(googleOAuthClientId)
                    .d()
                    .b()
                    .a();
            googleSignInClient = a_2.a(activity, gso);
        }

        // The intent comes from the cached client, and its result comes back to onActivityResult
        // with GOOGLE_SIGN_IN_RC.
        Intent signInIntent = googleSignInClient.h();
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN_RC);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled; any other code falls through with no callback.
        switch (requestCode) {
            case GOOGLE_SIGN_IN_RC:
                h_2<GoogleSignInAccount> task =
                        a_2.a(data);
                try {
                    // Throws b_2 instead of returning when the result carries an error, and that
                    // case reports e.b() in the message.
                    GoogleSignInAccount googleSignInAccount = task.a(b_2.class);
                    // A null account with no exception is still reported as an error, so every
                    // path through this case ends in either an error callback or the token
                    // exchange.
                    if (googleSignInAccount != null) {
                        exchangeAuthCodeToAccessToken(googleSignInAccount.p());
                    } else {
                        errorCallback.onError(new Exception("Failed to Sign in via Google with no" +
                                " API " +
                                "exception code"));
                    }
                } catch (b_2 e) {
                    errorCallback.onError(new Exception("Failed to Sign in via Google, API " +
                            "exception code: " + e.b()));
                }
                break;
        }
    }

    public static class Builder {
        private Activity activity;

        private GoogleLoginSuccessCallback successCallback = null;
        private GoogleLoginErrorCallback errorCallback = null;
        private String googleOAuthClientId;
        private String googleOAuthClientSecret;

        private GoogleLoginManager googleLoginManager = null;

        public Builder setActivity(final Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSuccessCallback(final GoogleLoginSuccessCallback successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder setErrorCallback(final GoogleLoginErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder setClientId(final String googleOAuthClientId) {
            this.googleOAuthClientId = googleOAuthClientId;
            return this;
        }

        public Builder setClientSecret(final String googleOAuthClientSecret) {
            this.googleOAuthClientSecret = googleOAuthClientSecret;
            return this;
        }

        public GoogleLoginManager build() {
            // All five values are checked before construction. The first missing one, in this
            // order, determines the exception message.
            if (errorCallback == null) {
                throw new IllegalStateException("Error callback must be set");
            }
            if (successCallback == null) {
                throw new IllegalStateException("Success callback must be set");
            }
            if (googleOAuthClientId == null) {
                throw new IllegalStateException("Google OAuth Client ID must be set");
            }
            if (googleOAuthClientSecret == null) {
                throw new IllegalStateException("Google OAuth Client Secret must be set");
            }
            if (activity == null) {
                throw new IllegalStateException("Activity must be set");
            }

            // The first manager built is cached, and later build() calls return it unchanged even
            // if setters were called again.
            if (googleLoginManager == null) {
                googleLoginManager = new GoogleLoginManager(activity,
                        successCallback,
                        errorCallback,
                        googleOAuthClientId,
                        googleOAuthClientSecret);
            }
            return googleLoginManager;
        }
    }

}
