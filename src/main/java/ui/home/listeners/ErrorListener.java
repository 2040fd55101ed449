package ui.home.listeners;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import sd.hassabo.apps.miritor.ui.home.HomeActivity;

/**
 * Logs a failure of the permission request itself.
 */
public final class ErrorListener implements PermissionRequestErrorListener {
  public final HomeActivity activity;

  public ErrorListener(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(DexterError error) {
    activity.getLogger().logError(new IllegalStateException("Permission request failed: " + error.name()));
  }
}
