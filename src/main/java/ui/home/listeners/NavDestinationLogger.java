/*
 * Logs a screen view each time navigation reaches a new destination. The log pairs the
 * destination's numeric id with the class name of the fragment currently held by the nav host. Any
 * failure while finding that fragment is logged as an error instead of being thrown back into
 * navigation.
 */
package ui.home.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

import sd.hassabo.apps.miritor.ui.home.HomeActivity;

public final class NavDestinationLogger implements NavController.OnDestinationChangedListener {
  public final NavHostFragment navHostFragment;
  public final HomeActivity activity;

  @Override
  public final void onDestinationChanged(
    final NavController __unused,
    NavDestination navDestination,
    Bundle __unused1
  ) {
    NavHostFragment navHostFragment = this.navHostFragment;
    HomeActivity homeActivity = this.activity;
    Intrinsics.checkNotNullParameter(navHostFragment, "$navHostFragment");
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    Intrinsics.checkNotNullParameter(navDestination, "destination");
    try {
      // Only the first child fragment is used. With no children, get(0) throws
      // IndexOutOfBoundsException, which the catch below turns into an error log.
      Fragment fragment = (Fragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
      if (fragment != null) {
        String className = fragment.getClass().getName();
        // The destination id is sent as its decimal string, not as a resource name.
        homeActivity.getLogger().logScreenView(String.valueOf(navDestination.getId()), className);
      }
    } catch (Exception e) {
      homeActivity.getLogger().logError(e);
    }
  }

  public NavDestinationLogger(
    final NavHostFragment navHostFragment,
    final HomeActivity activity
  ) {
    this.navHostFragment = navHostFragment;
    this.activity = activity;
  }
}
