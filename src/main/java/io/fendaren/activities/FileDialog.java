package io.fendaren.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import f.b.c_2;

import io.fendaren.core.util.Intents;
import io.fendaren.core.util.Permissions;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds an {@link android.content.Intent} that lets the user acquire a file, either from the
 * camera or from another application.
 */
public class FileDialog {
  private static final String TAG = "FileDialog";

  private Context context;
  /**
   * Camera capture file from the last newIntent call. getResultUri compares results against it, so
   * both calls must use the same instance.
   */
  private File file;

  /**
   * Constructs a {@link FileDialog} object.
   *
   * @param context the context to use.
   */
  public FileDialog(Context context) {
    this.context = context;
  }

  /**
   * Returns the final result URI.
   *
   * @param resultCode {@link Activity#RESULT_OK} if the result is ok, else some other value.
   * @param resultData the {@link Intent} returned to {@link Activity#onActivityResult}.
   * @return the result URI, if {@code resultCode} is {@link Activity#RESULT_OK}.
   */
  public Uri getResultUri(int resultCode, Intent resultData) {
    // A returned URI whose path contains the capture file's path is treated as the camera result.
    // If no data URI comes back, the capture file is returned, or null if newIntent created none.
    if (resultCode == Activity.RESULT_OK) {
      if (resultData != null && resultData.getData() != null
          && (file == null || !resultData.getData().getPath().contains(file.getPath()))) {
        return resultData.getData();
      } else {
        // Otherwise the result is taken to be the camera capture file.
        return file != null ? Uri.fromFile(file) : null;
      }
    } else {
      return null;
    }
  }

  /**
   * Returns a new {@link android.content.Intent} that merges multiple extension
   * {@link Intent} instances.
   * <p>
   * May return {@code null} if no compatible application that can acquire the specified
   * {@code mimeType} is installed, or if the application lacks the necessary permissions to acquire
   * data, or if the temporary file for an image capture could not be created.
   *
   * @param mimeType the MIME type.
   * @return a new {@link Intent} that merges multiple extension {@link Intent} instances.
   */
  public Intent newIntent(String mimeType) {
    final List<Intent> mergedIntents = new LinkedList<>();
    final PackageManager packageManager = context.getPackageManager();

    // Offer the camera for image types when it is available and external storage is mounted.
    if (mimeType != null && mimeType.contains("image")
        && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        && Permissions.isGranted(context, Manifest.permission.CAMERA)
        && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

      File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      try {
        // When dir is null, createTempFile uses the default temporary directory.
        file = File.createTempFile("camera", ".jpg", dir);
      } catch (IOException e) {
        file = null;
        Log.e(TAG, "Failed to create storage file for image capture intent", e);
      }
      // A failed temp file aborts the whole intent, so the gallery and content pickers are not
      // offered either.
      if (file == null) {
        return null;
      }
      file.deleteOnExit();

      // Now we'll try to get the URI from the file.
      Uri uri = FileProvider.a(context, "io.fendaren.fileprovider", file);
      // Without a URI the camera option is dropped, but the pickers below are still offered.
      if (uri != null) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri);
        Intents.mergeIntent(packageManager, mergedIntents, cameraIntent);
      } else {
        c_2.a("Couldn't get URI for temporary file: " + file.getAbsolutePath());
      }
    }

    // Both picker intents need READ_EXTERNAL_STORAGE. Without it and without a camera intent, the
    // result is null.
    if (Permissions.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      Intent pickIntent =
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
          .setType(mimeType);
      Intents.mergeIntent(packageManager, mergedIntents, pickIntent);

      Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT)
          .addCategory(Intent.CATEGORY_OPENABLE)
          .setType(mimeType);
      Intents.mergeIntent(packageManager, mergedIntents, getContentIntent);
    }

    // Empty when no intent was added through mergeIntent or the needed permissions were missing.
    if (mergedIntents.isEmpty()) {
      Log.w(TAG, "Failed to find application that can acquire " + mimeType
          + " or not enough permissions were granted");
      return null;
    } else {
      return Intents.unionIntents(mergedIntents);
    }
  }
}
