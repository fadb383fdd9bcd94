/*
 * Starts the app under Robolectric against the shared update server and checks the first launch. A
 * starting message shows while the activity is only created. Then the web app is downloaded,
 * extracted into a folder named by its checksum and loaded from a local server with a token.
 */
package io.fendaren;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.fendaren.activities.MainActivity;
import io.fendaren.bridge.UpdateDescriptor;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private UpdateDescriptor published;

  @Before
  public void setUp() throws Exception {
    // Publishing the same build again returns its descriptor JSON, which Gson parses so the test
    // can find the checksum folder later.
    published = new Gson().fromJson(Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY")
        .publish(Harness.WEB_APP, "1.0.58", 58, "MANDATORY"), UpdateDescriptor.class);
  }

  @Test
  public void startShowsStartingThenDownloadsExtractsAndLoadsTheWebApp() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    assertNotNull(app.firebaseManager);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    MainActivity activity = controller.get();
    ArrayList<View> starting = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(starting, activity.getString(R.string.starting), View.FIND_VIEWS_WITH_TEXT);
    // Before the activity starts, exactly one view shows the starting text.
    assertEquals(1, starting.size());
    controller.start().postCreate(null).resume().visible();
    await(() -> activity.getWebAppView() != null);
    String url = shadowOf(activity.getWebAppView()).getLastLoadedUrl();
    // The page is served on some localhost port with a 36-character token made of hex digits and
    // dashes.
    assertTrue(url, url.matches("http://localhost:\\d+/\\?token=[0-9a-f-]{36}"));
    TextView percentage = activity.findViewById(R.id.loading_percentage);
    // The loading label reads 100 percent once the download has finished.
    assertEquals(activity.getString(R.string.update_pending_percentage, "100"), percentage.getText().toString());
    assertTrue(new File(activity.getFilesDir(), published.getChecksum() + "/index.html").isFile());
  }
}
