/*
 * Tests the login flows MainActivity starts when the page posts a Facebook or Google login request
 * event. request() posts the event by name and waits for the activity started for result; answer()
 * delivers a result to it and returns the text of the expected success or failure event. Google
 * tokens come from exchanging the server auth code at the URL held in the fendaren.googleTokenUrl
 * property.
 */
package io.fendaren.core.oauth;

import static io.fendaren.Harness.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.a_2;
import com.facebook.login.P;
import com.google.android.gms.auth.api.signin.c_2;

import io.fendaren.Harness;
import io.fendaren.activities.MainActivity;
import io.fendaren.bridge.android.FacebookLoginFailedAndroidEvent;
import io.fendaren.bridge.android.FacebookLoginSucceededAndroidEvent;
import io.fendaren.bridge.android.GoogleLoginFailedAndroidEvent;
import io.fendaren.bridge.android.GoogleLoginSucceededAndroidEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  private static final String GOOGLE = "GoogleLoginRequestedWebEvent";
  private static final String FACEBOOK = "FacebookLoginRequestedWebEvent";
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    // a_2 keeps its current token in a static field, so a token left by another test would make
    // Facebook requests answer without a login screen; it is cleared before and after each test.
    a_2.setCurrent(null);
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
    activity = Harness.ready(null);
  }

  @After
  public void tearDown() {
    a_2.setCurrent(null);
  }

  private ShadowActivity.IntentForResult request(String javaType) throws Exception {
    Harness.post(activity, javaType, "");
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    // Harness.await polls the condition; the one-element array lets the lambda hand the started
    // request back.
    Harness.await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
    return started[0];
  }

  private String answer(String javaType, int resultCode, Intent data, Class<?> event) throws Exception {
    ShadowActivity.IntentForResult started = request(javaType);
    shadowOf(activity).receiveResult(started.intent, resultCode, data);
    return page(activity, event);
  }

  @Test
  public void facebookLoginGivesTheTokenToThePage() throws Exception {
    ShadowActivity.IntentForResult started = request(FACEBOOK);
    assertEquals(P.ACTION_LOGIN, started.intent.getAction());
    assertEquals(P.REQUEST_CODE, started.requestCode);
    // P's handler takes RESULT_OK with a token extra, stores it as the current token (no expiry
    // extra means it never expires) and reports success.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
        new Intent().putExtra(P.EXTRA_ACCESS_TOKEN, "fb-token"));
    assertTrue(page(activity, FacebookLoginSucceededAndroidEvent.class).contains("\"accessToken\":\"fb-token\""));
  }

  @Test
  public void facebookCancelAndErrorsFailAndAValidCurrentTokenAnswersAtOnce() throws Exception {
    // P treats RESULT_CANCELED as cancel, any other code but RESULT_OK (here RESULT_FIRST_USER) as
    // an error, and RESULT_OK without a token extra as an error; each must reach the page as a
    // failure.
    answer(FACEBOOK, Activity.RESULT_CANCELED, null, FacebookLoginFailedAndroidEvent.class);
    answer(FACEBOOK, Activity.RESULT_FIRST_USER, null, FacebookLoginFailedAndroidEvent.class);
    answer(FACEBOOK, Activity.RESULT_OK, new Intent(), FacebookLoginFailedAndroidEvent.class);
    // A token that expired a second ago makes a_2.n() true, so it is ignored and the login screen
    // still opens.
    a_2.setCurrent(new a_2("expired", System.currentTimeMillis() - 1000));
    answer(FACEBOOK, Activity.RESULT_CANCELED, null, FacebookLoginFailedAndroidEvent.class);

    // A token valid for another minute answers the request straight away, and no login screen is
    // started.
    a_2.setCurrent(new a_2("current", System.currentTimeMillis() + 60_000));
    Harness.post(activity, FACEBOOK, "");
    assertTrue(page(activity, FacebookLoginSucceededAndroidEvent.class).contains("\"accessToken\":\"current\""));
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void googleLoginExchangesTheCodeAndGivesTheTokensToThePage() throws Exception {
    ShadowActivity.IntentForResult started = request(GOOGLE);
    assertEquals(c_2.ACTION_SIGN_IN, started.intent.getAction());
    assertEquals(1001, started.requestCode);
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
        .putExtra(com.google.android.gms.auth.api.signin.a_2.EXTRA_SERVER_AUTH_CODE, "abc"));
    // Each expected token carries the code "abc", showing the reply comes from exchanging that
    // code.
    assertTrue(page(activity, GoogleLoginSucceededAndroidEvent.class).contains("\"details\":{"
        + "\"accessToken\":\"access-abc\",\"expiresIn\":\"3599\",\"idToken\":\"id-abc-google-server-client-id\","
        + "\"refreshToken\":\"refresh-abc\",\"scope\":\"openid email profile\",\"tokenType\":\"Bearer\"}"));
  }

  @Test
  public void eachGoogleErrorPathFails() throws Exception {
    String code = com.google.android.gms.auth.api.signin.a_2.EXTRA_SERVER_AUTH_CODE;
    // Failure paths in order: a cancelled sign-in with a status code, an empty auth code, a token
    // reply that is not JSON, and a stopped token server.
    answer(GOOGLE, Activity.RESULT_CANCELED, new Intent().putExtra(
        com.google.android.gms.auth.api.signin.a_2.EXTRA_STATUS_CODE, 7), GoogleLoginFailedAndroidEvent.class);
    answer(GOOGLE, Activity.RESULT_OK, new Intent().putExtra(code, ""), GoogleLoginFailedAndroidEvent.class);
    String tokenUrl = System.getProperty("fendaren.googleTokenUrl");
    try {
      // Points the token exchange at a path on the Harness server whose reply is not JSON.
      System.setProperty("fendaren.googleTokenUrl", Harness.server().url("/not-json"));
      answer(GOOGLE, Activity.RESULT_OK, new Intent().putExtra(code, "abc"), GoogleLoginFailedAndroidEvent.class);
      System.setProperty("fendaren.googleTokenUrl", tokenUrl);
      Harness.stopServer();
      answer(GOOGLE, Activity.RESULT_OK, new Intent().putExtra(code, "abc"), GoogleLoginFailedAndroidEvent.class);
    } finally {
      // Restores the saved token URL and calls Harness.server() again, even when an assertion
      // above fails.
      System.setProperty("fendaren.googleTokenUrl", tokenUrl);
      Harness.server();
    }
  }
}
