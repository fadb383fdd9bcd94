/*
 * Wraps a login flow behind three callbacks. login() either reports an existing token at once or
 * starts the flow with the public_profile and email permissions. In the second case the result
 * arrives later through the callback registered in the constructor, and only if the host activity
 * forwards its onActivityResult here. Instances come only from the Builder, which requires an
 * activity, a success callback and an error callback; the cancel callback is optional.
 */
package io.fendaren.core.oauth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.A;
import com.facebook.a_2;
import com.facebook.login.P;
import com.facebook.login.S;
import com.facebook.r;
import com.facebook.w;

import java.util.Arrays;

public class FacebookLoginManager {

    private Activity activity;
    private FacebookLoginSuccessCallback successCallback;
    private FacebookLoginErrorCallback errorCallback;
    private FacebookLoginCancelCallback cancelCallback;

    private r callbackManager;

    public void login() {
        // If a_2.b() returns a non-null token whose n() is false, its k() goes straight to the
        // success callback and no new flow starts.
        a_2 currentToken = a_2.b();
        //check if the user is already login with the access token not expired
        if (currentToken != null && ! currentToken.n()){
                successCallback.onSuccess(currentToken.k());
            return;
        }
        // Nothing is returned here; the outcome is delivered through callbackManager to the
        // callback registered in the constructor.
        P.a().a(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's own onActivityResult; without it, none of the
        // registered callbacks run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private FacebookLoginManager(final Activity activity,
                                 final FacebookLoginSuccessCallback successCallback,
                                 final FacebookLoginErrorCallback errorCallback,
                                 final FacebookLoginCancelCallback cancelCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.cancelCallback = cancelCallback;

        // Created once per manager and registered before login() can be called, so any result
        // forwarded by onActivityResult reaches the callbacks below.
        this.callbackManager = r.a_2.a();
        P.a()
                .a(callbackManager, new w<S>() {
                    @Override
                    public void onSuccess(S loginResult) {
                        successCallback.onSuccess(loginResult.a().k());
                    }

                    @Override
                    public void onCancel() {
                        // Null-checked because the Builder accepts a missing cancel callback,
                        // while it rejects a missing success or error callback.
                        if (cancelCallback != null) {
                            cancelCallback.onCancel();
                        }
                    }

                    @Override
                    public void onError(A error) {
                        errorCallback.onError(error);
                    }
                });
    }

    @FunctionalInterface
    public interface FacebookLoginSuccessCallback {
        void onSuccess(String accessToken);
    }

    @FunctionalInterface
    public interface FacebookLoginErrorCallback {
        void onError(A error);
    }

    @FunctionalInterface
    public interface FacebookLoginCancelCallback {
        void onCancel();
    }

    public static class Builder {
        private Activity activity;
        private FacebookLoginSuccessCallback successCallback = null;
        private FacebookLoginErrorCallback errorCallback = null;
        private FacebookLoginCancelCallback cancelCallback = null;

        private FacebookLoginManager facebookLoginManager = null;

        public Builder setActivity(final Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSuccessCallback(final FacebookLoginSuccessCallback successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder setErrorCallback(final FacebookLoginErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder setCancelCallback(final FacebookLoginCancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public FacebookLoginManager build() {
            if (activity == null) {
                throw new IllegalStateException("Context must be set");
            }
            if (errorCallback == null) {
                throw new IllegalStateException("Error callback must be set");
            }
            if (successCallback == null) {
                throw new IllegalStateException("Success callback must be set");
            }

            // The first manager built is cached and returned by every later build() call, even if
            // setters were called since. Later calls therefore register no additional callback.
            if (facebookLoginManager == null) {
                facebookLoginManager = new FacebookLoginManager(activity,
                        successCallback,
                        errorCallback,
                        cancelCallback);
            }
            return facebookLoginManager;
        }

    }

}
