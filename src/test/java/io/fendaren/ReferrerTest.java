/*
 * Checks that an install referrer, supplied here by a system property, is saved once in the store
 * and sent to the page as a GooglePlayReferrerDetectedAndroidEvent. Later starts keep the first
 * value.
 */
package io.fendaren;

import static io.fendaren.Harness.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import io.fendaren.activities.AppState;
import io.fendaren.activities.MainActivity;
import io.fendaren.bridge.android.GooglePlayReferrerDetectedAndroidEvent;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
  private static final String PROPERTY = "installreferrer.referrer";

  @Before
  public void setUp() throws Exception {
    // Cleared both before and after each test, so a referrer set here never leaks into another
    // test.
    System.clearProperty(PROPERTY);
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
  }

  @After
  public void tearDown() {
    System.clearProperty(PROPERTY);
  }

  private static String stored() {
    // Dereferences the stored AppState, so this fails when no appState was saved; a null result
    // means the state exists without a referrer.
    return Paper.book().<AppState>read("appState").getInstallReferrerHref();
  }

  @Test
  public void theReferrerIsReadOnceStoredAndSentToThePage() throws Exception {
    System.setProperty(PROPERTY, "utm_source%3Dads");
    MainActivity first = Harness.ready(null);
    assertTrue(page(first, GooglePlayReferrerDetectedAndroidEvent.class).contains("\"referrerHref\":\"utm_source%3Dads\""));
    assertEquals("utm_source%3Dads", stored());

    System.setProperty(PROPERTY, "utm_source%3Dother");
    MainActivity second = Harness.ready(null);
    // The store is not reset between the two starts, so the first referrer survives even though
    // the property changed.
    assertEquals("utm_source%3Dads", stored());
    String js = shadowOf(second.getWebAppView()).getLastEvaluatedJavascript();
    assertFalse(js != null && js.contains("referrerHref"));
  }

  @Test
  public void withoutAReferrerNothingIsStored() throws Exception {
    Harness.ready(null);
    assertNull(stored());
  }
}
