/*
 * Stores a DownloadTask and a boolean. When b is given a DownloadCallbacks receiver, it passes
 * both to that receiver's q0 in a single call.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;

public final class FlagSetTask implements l6.l_2.a_2 {
    public final DownloadTask request;
    public final boolean enabled;

    public FlagSetTask(DownloadTask request, boolean enabled) {
        this.request = request;
        this.enabled = enabled;

    }

    @Override
    public final void b(Object receiver) {
        DownloadTask request = this.request;
        boolean enabled = this.enabled;
        ((DownloadCallbacks) receiver).q0(request, enabled);


    }
}
