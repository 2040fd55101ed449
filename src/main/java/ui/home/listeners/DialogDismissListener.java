/*
 * Dialog button listener that closes the dialog it is attached to.
 */
package ui.home.listeners;

import android.content.DialogInterface;


import sd.hassabo.apps.miritor.ui.home.HomeActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  /**
   * The two shared instances use kind 0 and kind 1. Both kinds take a path that only dismisses, so
   * either instance gives the same result.
   */
  public static final DialogDismissListener HOME_DISMISS = new DialogDismissListener(0);
  public static final DialogDismissListener SUBSCRIBE_STATUS_DISMISS = new DialogDismissListener(1);

  public final int kind;

  public DialogDismissListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(
    DialogInterface dialog,
    int which
  ) {
    switch (kind) {
      case 0:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
