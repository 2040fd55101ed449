/*
 * Stores a DownloadTask and a boolean. Once b receives a DownloadCallbacks, it passes the same
 * pair first to P and then to e0.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;

public final class FlagUpdateTask implements l6.l_2.a_2 {
    public final DownloadTask request;
    public final boolean enabled;

    public FlagUpdateTask(DownloadTask request, boolean enabled) {
        this.request = request;
        this.enabled = enabled;

    }

    @Override
    public final void b(Object receiver) {
        DownloadTask request = this.request;
        boolean enabled = this.enabled;

        // This cast throws ClassCastException for any other receiver, before either call runs.
        DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
        callbacks.P(request, enabled);
        callbacks.e0(request, enabled);


    }

}
