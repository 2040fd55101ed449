/*
 * Cancel button handler for a permission prompt. It cancels the pending permission request if
 * there is one, closes the dialog and finishes the home activity.
 */
package ui.home.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.karumi.dexter.PermissionToken;

import sd.hassabo.apps.miritor.ui.home.HomeActivity;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {
  public final PermissionToken permissionToken;
  public final HomeActivity activity;

  @Override
  public final void onClick(
    final DialogInterface dialogInterface,
    final int i
  ) {
    PermissionToken permissionRequest = this.permissionToken;
    HomeActivity homeActivity = this.activity;
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    // A null token is allowed, in which case only the dismiss and finish run. The activity is
    // finished in every case, so cancelling always ends the screen.
    if (permissionRequest != null) {
      permissionRequest.cancelPermissionRequest();
    }
    dialogInterface.dismiss();
    homeActivity.finish();
  }

  public PermissionCancelListener(
    final PermissionToken permissionToken,
    final HomeActivity activity
  ) {
    this.permissionToken = permissionToken;
    this.activity = activity;
  }
}
