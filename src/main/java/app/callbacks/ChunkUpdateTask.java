/*
 * Holds a DownloadTask, a tag, an offset and a length, and replays them on the DownloadCallbacks
 * receiver that is later passed to b.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;

public final class ChunkUpdateTask implements l6.l_2.a_2 {
    public final DownloadTask request;
    public final String tag;
    public final long offset;
    public final long length;

    public ChunkUpdateTask(DownloadTask request, String tag, long offset, long length) {
        this.request = request;
        this.tag = tag;
        this.offset = offset;
        this.length = length;

    }

    @Override
    public final void b(Object receiver) {
        DownloadTask request = this.request;
        String tag = this.tag;
        long offset = this.offset;
        long length = this.length;

        // A receiver that is not a DownloadCallbacks makes this cast throw ClassCastException. The
        // calls run in a fixed order: E, then m0, then b0, and b0 always gets the constant 2.
        DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
        callbacks.E(request, tag, offset);
        callbacks.m0(request, tag, length, offset);
        callbacks.b0(request, 2, tag, offset);


    }
}
