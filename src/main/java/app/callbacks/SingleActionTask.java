/*
 * Holds one DownloadTask and a kind. When b runs with a DownloadCallbacks receiver, it makes
 * exactly one call with the request: N for kind 0, and H for any other kind.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;

public final class SingleActionTask implements l6.l_2.a_2 {
    public final DownloadTask request;

    public final int kind;

    public SingleActionTask(DownloadTask request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void b(Object receiver) {
        switch (kind) {
            case 0: {
                DownloadTask request = this.request;
                DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
                callbacks.N(request);
                break;
            }
            // Any nonzero kind, including a negative one, reaches H.
            default: {
                DownloadTask request = this.request;
                DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
                callbacks.H(request);
            }
        }
    }
}
