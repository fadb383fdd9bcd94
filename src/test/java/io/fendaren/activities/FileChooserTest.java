/*
 * Drives the main activity's WebChromeClient in Robolectric to check how page file-chooser and
 * geolocation prompts are answered. Each test builds a fresh MainActivity after Harness.reset,
 * waits for its web view, and calls the client's callbacks directly. Android permission prompts
 * and picker launches are seen as activity starts recorded by the shadow activity, and the test
 * answers them by hand. The page-side callbacks all append into one shared answers list, so the
 * list's order and size show what the page received and how often.
 */
package io.fendaren.activities;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import io.fendaren.Harness;
import io.fendaren.core.util.Permissions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
  private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
  private MainActivity activity;
  private WebChromeClient chrome;
  /**
   * Shared by the file callback and the geolocation lambdas, so its size counts every answer the
   * page received.
   */
  private final List<Object> answers = new ArrayList<>();
  /**
   * A chooser answer is appended as is, so a cancel shows up as a null entry.
   */
  private final ValueCallback<Uri[]> files = answers::add;

  @Before
  public void setUp() throws Exception {
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The web view is created asynchronously, so the chrome client cannot be read until this poll
    // succeeds.
    await(() -> activity.getWebAppView() != null);
    chrome = shadowOf(activity.getWebAppView()).getWebChromeClient();
  }

  /**
   * Opens a single-file chooser for images with no capture; the returned flag tells whether the
   * client took charge of the callback.
   */
  private boolean choose() {
    return chrome.onShowFileChooser(activity.getWebAppView(), files, new WebChromeClient.FileChooserParams() {
      public int getMode() { return MODE_OPEN; }
      public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      public boolean isCaptureEnabled() { return false; }
      public CharSequence getTitle() { return null; }
      public String getFilenameHint() { return null; }
      public Intent createIntent() { return null; }
    });
  }

  /**
   * Replies to the most recent permission request with 0, which is
   * PackageManager.PERMISSION_GRANTED, for exactly two permissions, matching the two-permission
   * requests in these tests.
   */
  private ShadowActivity.PermissionsRequest answerPermissions() {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});
    return request;
  }

  @Test
  public void chosenFileOrCancelReachesThePage() throws Exception {
    ComponentName gallery = new ComponentName("com.gallery", "com.gallery.Pick");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
    IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addCategory(Intent.CATEGORY_OPENABLE);
    filter.addDataType("image/*");
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, filter);

    assertTrue(choose());
    // Robolectric records a runtime permission request as a started activity with this action.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
    // READ is granted before the answer, and the request asks for both read storage and camera.
    assertArrayEquals(new String[] {READ, Manifest.permission.CAMERA}, answerPermissions().requestedPermissions);
    ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals("com.gallery", picker.intent.getPackage());
    assertEquals("image/*", picker.intent.getType());
    Uri file = Uri.parse("content://com.gallery/photo/1");
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
    // An OK result carrying a data URI reaches the page as a one-element array.
    assertArrayEquals(new Uri[] {file}, (Uri[]) answers.get(0));

    choose();
    // The next recorded start is used as the picker for this second chooser.
    picker = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().setData(file));
    // A second result for the same request code, sent after the cancel, must not reach the page:
    // the list stays at two entries with null as the second.
    activity.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(file));
    assertEquals(2, answers.size());
    assertNull(answers.get(1));
  }

  @Test
  public void noPickerAppAnswersCancelAtOnce() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
    choose();
    // With no activity registered for GET_CONTENT, nothing is started and the page gets null
    // straight away.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    assertEquals(1, answers.size());
    assertNull(answers.get(0));
  }

  @Test
  public void geolocationPromptAnsweredWhenPermissionIsOrBecomesGranted() {
    String fine = Manifest.permission.ACCESS_FINE_LOCATION;
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
    // With fine location already granted the callback runs at once; the string concatenates
    // origin, allow and retain, giving allow true and retain false.
    chrome.onGeolocationPermissionsShowPrompt("https://a.example", (o, allow, retain) -> answers.add(o + allow + retain));
    assertEquals(List.of("https://a.exampletruefalse"), answers);
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(fine);
    // With fine location denied, no answer is given yet; this lambda records origin and allow
    // only.
    chrome.onGeolocationPermissionsShowPrompt("https://b.example", (o, allow, retain) -> answers.add(o + allow));
    assertEquals(1, answers.size());
    // The prompt asks for fine and coarse location together.
    assertArrayEquals(new String[] {fine, Manifest.permission.ACCESS_COARSE_LOCATION},
        answerPermissions().requestedPermissions);
    answerPermissions();
    // After the permission results, origin b is answered once with allow true.
    assertEquals(List.of("https://a.exampletruefalse", "https://b.exampletrue"), answers);
    // The helper returns true while the permission is missing and false once it is granted.
    assertTrue(Permissions.requestMissingPermissions(activity, 1, fine));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
    assertFalse(Permissions.requestMissingPermissions(activity, 1, fine));
  }
}
