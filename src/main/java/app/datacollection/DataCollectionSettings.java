/*
 * Decides once, at construction, whether data collection is on for one named app instance, and
 * keeps the answer in a public mutable field. The decision reads a per-app preferences file first
 * and the application manifest meta-data second, so the context and preferences must be in place
 * before it runs.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ca.c_2;

public class DataCollectionSettings {

  public final Context context;
  public final SharedPreferences prefs;
  public final c_2 settingsSource;

  /**
   * Filled only by the constructor here; nothing in this class writes a later change back to the
   * preferences file.
   */
  public boolean dataCollectionEnabled;

  public DataCollectionSettings(
      Context context, String appName, c_2 settingsSource) {
    if (Build.VERSION.SDK_INT >= 24) {
      context = z.a_2.d_2.a(context);
    }
    this.context = context;
    // Each app name gets its own file, e.g. appName "main" reads
    // "com.google.firebase.common.prefs:main"; mode 0 keeps the file private to the app.
    prefs =
        context.getSharedPreferences("com.google.firebase.common.prefs:" + appName, 0);
    this.settingsSource = settingsSource;
    this.dataCollectionEnabled = initDataCollectionEnabled();
  }

  // A stored preference wins; otherwise the manifest meta-data is read, defaulting to enabled.
  private boolean initDataCollectionEnabled() {
    if (prefs.contains("firebase_data_collection_default_enabled")) {
      return prefs.getBoolean("firebase_data_collection_default_enabled", true);
    }

    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    // Reached when the package manager is null, the manifest lacks the key, or the package lookup
    // throws.
    return true;
  }
}
