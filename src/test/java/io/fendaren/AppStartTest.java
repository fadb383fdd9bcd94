package io.fendaren;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import io.fendaren.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Before
  public void setUp() throws Exception {
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
  }

  @Test
  public void startInjectsTheGraphAndLoadsTheWebAppFromTheUpdateServer() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    assertNotNull(app.firebaseManager);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> activity.getWebAppView() != null);
    String url = shadowOf(activity.getWebAppView()).getLastLoadedUrl();
    assertEquals(true, url.matches("http://localhost:\\d+/"));
  }
}
