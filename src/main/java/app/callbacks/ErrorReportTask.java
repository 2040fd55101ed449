/*
 * Keeps the arguments of one error report: a DownloadTask, a source, an info object, the
 * IOException and a retryable flag. When b runs with a DownloadCallbacks receiver, it passes all
 * five unchanged to s.
 */
package app.callbacks;

import java.io.IOException;

import app.callbacks.DownloadCallbacks.DownloadTask;
import p5.g_2;
import p5.h_2;

public final class ErrorReportTask implements l6.l_2.a_2 {
    public final DownloadTask request;
    public final g_2 source;
    public final h_2 info;
    public final IOException error;
    public final boolean retryable;

    public ErrorReportTask(DownloadTask request, g_2 source, h_2 info, IOException error, boolean retryable) {
        this.request = request;
        this.source = source;
        this.info = info;
        this.error = error;
        this.retryable = retryable;

    }

    @Override
    public final void b(Object receiver) {
        DownloadTask request = this.request;
        g_2 source = this.source;
        h_2 info = this.info;
        IOException error = this.error;
        boolean retryable = this.retryable;

        // Any other receiver type makes this cast throw ClassCastException, so s is never reached.
        DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
        callbacks.s(request, source, info, error, retryable);


    }
}
