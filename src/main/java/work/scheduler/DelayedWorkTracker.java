/*
 * Holds the work scheduler, a t_2 value and an initially empty map of pending runnables keyed by
 * string.
 */
package work.scheduler;

import androidx.lifecycle.t_2;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class DelayedWorkTracker {

  public static final String TAG;

  public final WorkScheduler scheduler;

  public final t_2 timer;

  public final Map<String, Runnable> pendingRuns;

  public DelayedWorkTracker(
    final WorkScheduler scheduler, final t_2 timer
  ) {
    this.scheduler = scheduler;
    this.timer = timer;
    this.pendingRuns = new HashMap<>();
  }

  static {
    // The tag is built once when the class loads, and ScheduleWorkRunnable also logs under it.
    TAG = Logger.createTag("DelayedWorkTracker");
  }
}
