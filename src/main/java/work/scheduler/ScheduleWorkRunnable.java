/*
 * Runnable that logs a debug line naming the work spec's id, then hands that spec to the tracker's
 * scheduler.
 */
package work.scheduler;

import logging.Logger;

import data.WorkSpec;

public class ScheduleWorkRunnable implements Runnable {

  public final DelayedWorkTracker tracker;
  public final WorkSpec workSpec;

  public ScheduleWorkRunnable(
    final DelayedWorkTracker tracker, final WorkSpec workSpec
  ) {
    this.tracker = tracker;
    this.workSpec = workSpec;
  }

  @Override
  public void run() {
    Logger.get().debug(
      DelayedWorkTracker.TAG,
      String.format("Scheduling work %s", workSpec.id)
    );
    // Scheduling happens only when run is called, on whatever thread calls it. Constructing the
    // runnable schedules nothing.
    tracker.scheduler.schedule(workSpec);
  }
}
