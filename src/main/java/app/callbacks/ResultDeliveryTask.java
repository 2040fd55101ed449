/*
 * Stores a DownloadTask, a p5.t_2 response and an i6.k_2 result. It delivers all three in one T
 * call to the DownloadCallbacks receiver given to b.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;
import i6.k_2;
import p5.t_2;

public final class ResultDeliveryTask implements l6.l_2.a_2 {
    public final DownloadTask request;
    public final t_2 response;
    public final k_2 result;

    public ResultDeliveryTask(DownloadTask request, t_2 response, k_2 result) {
        this.request = request;
        this.response = response;
        this.result = result;

    }

    @Override
    public final void b(Object receiver) {
        // The fields are read before the receiver is cast. A receiver that is not a
        // DownloadCallbacks throws ClassCastException.
        DownloadTask request = this.request;
        t_2 response = this.response;
        k_2 result = this.result;
        ((DownloadCallbacks) receiver).T(request, response, result);


    }

}
