/*
 * The three stored objects have different types depending on which method runs. f treats them as a
 * fragment and two nc.m handlers, and posts a Runnable built from one handler to the fragment's
 * d_5. b treats them as a request, a source and a response, and forwards them to a
 * DownloadCallbacks receiver.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;
import java.util.List;

public final class DownloadCompletionCallback implements l6.l_2.a_2, nc.m {
    public final Object target;
    public final Object success;
    public final Object failure;

    public DownloadCompletionCallback(Object target, Object success, Object failure) {
        this.target = target;
        this.success = success;
        this.failure = failure;
    }


    @Override
    public void f(Object value) {
        sc.f_2 fragment = (sc.f_2) target;
        nc.m onSuccess = (nc.m) success;
        nc.m onFailure = (nc.m) failure;
        List result = (List) value;
        xb.h_2.e(fragment, "this$0");
        xb.h_2.e(result, "result");
        // An empty list posts a Runnable built only from onSuccess. Otherwise the element picked
        // by nb.j_2.y decides the branch: an h other than mc.e_2.NONE posts onSuccess with that
        // item, and NONE posts onFailure with it.
        if (!result.isEmpty()) {
            mb.e_2 item = (mb.e_2) nb.j_2.y(result);
            if (item.h != mc.e_2.NONE) {
                Runnable action = new a1.a_2(onSuccess, item, 7);
                fragment.d_5.post(action);
            } else {
                Runnable action = new p4.f_2(onFailure, item, 2);
                fragment.d_5.post(action);
            }
        } else {
            fragment.d_5.post(new androidx.activity.c_2(onSuccess, 5));
        }
    }

    @Override
    public void b(Object value) {
        DownloadTask request = (DownloadTask) target;
        p5.g_2 source = (p5.g_2) success;
        p5.h_2 response = (p5.h_2) failure;
        DownloadCallbacks callbacks = (DownloadCallbacks) value;
        callbacks.I(request, source, response);
    }
}
