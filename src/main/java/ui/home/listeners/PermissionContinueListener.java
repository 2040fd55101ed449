/*
 * Continue button handler for a permission prompt. It closes the dialog first, then lets the
 * pending permission request proceed.
 */
package ui.home.listeners;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionContinueListener implements DialogInterface.OnClickListener {
  public final PermissionToken permissionToken;

  @Override
  public final void onClick(
    final DialogInterface dialogInterface,
    final int i
  ) {
    PermissionToken permissionRequest = this.permissionToken;
    dialogInterface.dismiss();
    // With a null token, only the dialog is closed and no request continues.
    if (permissionRequest != null) {
      permissionRequest.continuePermissionRequest();
    }
  }

  public PermissionContinueListener(final PermissionToken permissionToken) {
    this.permissionToken = permissionToken;
  }
}
