// Small working replacement for androidx.core's FileProvider URI helper under the names the app calls.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Gives files {@code content://} URIs under an authority. */
public final class FileProvider {
  private FileProvider() {}

  /** {@code content://<authority>/<the file's absolute path>}. */
  public static Uri a(Context context, String authority, File file) {
    return new Uri.Builder()
        .scheme("content")
        .authority(authority)
        .path(file.getAbsolutePath())
        .build();
  }
}
