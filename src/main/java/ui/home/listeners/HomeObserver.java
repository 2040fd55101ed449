/*
 * Serves two callbacks for the home activity, acting only through the activity passed to the
 * constructor. As a task listener, it stores a formatted date two months ahead in the session
 * preferences once a task finishes. As a lifecycle observer, it reacts to connection-state values
 * by calling the activity's onConnected.
 */
package ui.home.listeners;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.logging.ConnectionState;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtilsKt;
import app.util.SessionPrefs;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import sd.hassabo.apps.miritor.ui.home.HomeActivity;

public final class HomeObserver implements Observer, OnCompleteListener<Void> {
  public final HomeActivity activity;

  @Override
  public void onComplete(final Task<Void> event) {
    HomeActivity homeActivity = activity;
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    Intrinsics.checkNotNullParameter(event, "<anonymous parameter 0>");
    SessionPrefs sessionPrefs = homeActivity.getPref();
    Objects.requireNonNull(sessionPrefs);
    Calendar calendar = Calendar.getInstance();
    // The date is computed from the current time. Calendar clamps the day: a completion on the
    // 31st, two months before a 30-day month, stores the 30th of that month.
    calendar.add(Calendar.MONTH, 2);
    SharedPreferences.Editor editor = sessionPrefs.getPrefs().edit();
    Date time = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
    // apply() writes asynchronously, so the new value is visible in memory at once but may reach
    // disk later.
    editor.putString("REVIEW_SHOWED_DATE", ViewUtilsKt.formatDate(time)).apply();
  }

  @Override
  public void onChanged(final Object value) {
    HomeActivity homeActivity = activity;
    // A non-null value that is not a ConnectionState fails this cast with a ClassCastException.
    ConnectionState connectionState = (ConnectionState) value;
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    // Null and every state other than CONNECTED are ignored.
    if (connectionState != null && connectionState == ConnectionState.CONNECTED) {
      homeActivity.onConnected();
    }
  }

  public HomeObserver(final HomeActivity activity) {
    this.activity = activity;
  }
}
