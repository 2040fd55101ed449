/*
 * Receives the referrer client's setup result after HomeActivity opens the connection. Only an OK
 * response stores the flag in the activity's preferences. A lost service connection takes no
 * action.
 */
package ui.home.listeners;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import sd.hassabo.apps.miritor.ui.home.HomeActivity;

/**
 * Once the store reports the install referrer, the INSTALL_REFERRER flag is set so the connection
 * is not opened again. Without the store service it ends quietly and the next start tries again.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
  public final InstallReferrerClient referrerClient;
  public final HomeActivity activity;

  public InstallReferrerListener(final InstallReferrerClient referrerClient, final HomeActivity activity) {
    this.referrerClient = referrerClient;
    this.activity = activity;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
      activity.getPref().getPrefs().edit().putBoolean("INSTALL_REFERRER", true).apply();
    }
    // The connection is ended for every response code, not only OK, so no setup result leaves it
    // open.
    referrerClient.endConnection();
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
  }
}
