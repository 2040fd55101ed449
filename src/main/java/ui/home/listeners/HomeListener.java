/*
 * Answers the permission library's callbacks for HomeActivity's storage request. A rationale opens
 * a dialog that back presses and outside taps can't dismiss. The pending token therefore always
 * reaches one of the two button listeners: one continues the request, the other cancels it with
 * the activity.
 */
package ui.home.listeners;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.ui.home.HomeActivity;

/**
 * Outcome of HomeActivity's storage permission request. When Android asks for a rationale, a
 * dialog lets the user continue the request or leave the app.
 */
public final class HomeListener implements MultiplePermissionsListener {
  public final HomeActivity activity;

  public HomeListener(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report) {
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
    // The dialog is built on the activity, so it shows over the home screen while the request
    // waits.
    new AlertDialog.Builder(activity)
        .setMessage(R.string.storage_permission_rationale)
        .setPositiveButton(R.string.ok_label, new PermissionContinueListener(token))
        .setNegativeButton(R.string.cancel_label, new PermissionCancelListener(token, activity))
        .setCancelable(false)
        .show();
  }
}
