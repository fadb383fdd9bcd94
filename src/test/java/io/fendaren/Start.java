package io.fendaren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.fendaren.activities.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.UpdateServer;

/**
 * Starts the app under Robolectric against the stand-in update server and keeps it running until
 * stopped (README: "Start"). Its name does not end in Test, so the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    UpdateServer server = new UpdateServer(Integer.getInteger("standin.port", 0));
    server.publish(new File("stubs/webapp"), "1.0.0", 58, "MANDATORY");
    server.start();
    System.setProperty("fendaren.updateDescriptorUrl", server.url(UpdateServer.DESCRIPTOR_PATH));
    System.setProperty("fendaren.googleTokenUrl", server.url(UpdateServer.TOKEN_PATH));
    System.out.println("Stand-in update server at " + server.url("/"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    String loaded = null;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (loaded == null && activity.getWebAppView() != null) {
        loaded = shadowOf(activity.getWebAppView()).getLastLoadedUrl();
        System.out.println("Web app loaded at " + loaded);
      }
      Thread.sleep(100);
    }
  }
}
