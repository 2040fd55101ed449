/*
 * One class serves three callback interfaces. kind picks the branch in b and e, while f ignores
 * kind. b forwards target and fallback to a DownloadCallbacks method, e recomputes a LiveData
 * value from a view model when a page value arrives, and f turns a list of downloads into one
 * handler call. target and fallback hold different types in each branch, so kind must match the
 * way the instance is used.
 */
package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;
import java.util.List;
import midevo.MideVoViewModel;
import subject.SubjectViewModel;

public final class MultiResultCallback implements l6.l_2.a_2, nc.m, androidx.lifecycle.v {
    public final Object target;
    public final Object fallback;
public final int kind;
    public MultiResultCallback(Object target, Object fallback, int kind) {
        this.kind = kind;
        this.target = target;
        this.fallback = fallback;
    }

    @Override
    public void b(Object callback) {
        // Kind 0 passes an exoplayer error to o, and kind 1 passes an Exception to j. A cast that
        // does not match the stored object throws ClassCastException.
        switch (kind){
            case 0:
            {
                DownloadTask request = (DownloadTask) target;
                com.google.android.exoplayer2.i_2 error = (com.google.android.exoplayer2.i_2) fallback;
                DownloadCallbacks callbacks = (DownloadCallbacks) callback;
                callbacks.o(request,error);
                break;
            }case 1:
            {
                DownloadTask request = (DownloadTask) target;
                Exception failures = (Exception) fallback;
                DownloadCallbacks callbacks = (DownloadCallbacks) callback;
                callbacks.j(request, failures);
                break;
            }
            // Every kind except 0 and 1 ends up here, so fallback must be an m6.r_2. F runs before
            // k0, and k0 gets the result's fields g, h, i and j.
            default:
            DownloadTask request = (DownloadTask) target;
            m6.r_2 result = (m6.r_2) fallback;
            DownloadCallbacks callbacks = (DownloadCallbacks) callback;
            callbacks.F(request, result);
            callbacks.k0(request, result.g, result.h, result.i, result.j);
        }

    }

    @Override
    public void e(Object it) {
        switch (kind)
       {case 4:
           {
               androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
               MideVoViewModel vm = (MideVoViewModel) fallback;
               Integer page = (Integer) it;
               xb.h_2.e(ld, "$this_apply");
               xb.h_2.e(vm, "this$0");
               // ld.i receives the result of xb.h_2.a applied to the incoming page and the view
               // model's current pageNumber value.
               ld.i(xb.h_2.a(page, (Object) vm.pageNumber.d()));
               break;
           }
           default:
           {
               SubjectViewModel vm = (SubjectViewModel) target;
               androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) fallback;
               Integer page = (Integer) it;
               xb.h_2.e(vm, "this$0");
               xb.h_2.e(ld, "$this_apply");
               Integer pageCount = vm.pageCount.d();
               Integer currentCount = vm.currentCount.d();

               // The text is blank only when a count is exactly 0. For example, currentCount 3 and
               // pageCount 10 give the Arabic text with 3 first and then 10.
               if (pageCount != null && pageCount == 0 || currentCount != null && currentCount == 0) {
                   ld.i("");
               } else {
                   ld.i(" تحميل " + vm.currentCount.d() + " من " + vm.pageCount.d() + " سؤال"
                   );
               }
               break;
           }
       }

    }

    @Override
    public void f(Object it) {
        nc.m onCompleted = (nc.m) target;
        nc.m onError = (nc.m) fallback;
        List downloads = (List) it;
        xb.h_2.e(downloads, "downloads");
        // A non-empty list passes the element picked by nb.j_2.y to onCompleted. An empty list
        // reports mc.e_2.REQUEST_DOES_NOT_EXIST to onError. If the handler for the branch taken is
        // null, nothing happens.
        if (!downloads.isEmpty()) {
            if (onCompleted != null) {
                onCompleted.f(nb.j_2.y(downloads));
            }
        } else if (onError != null) {
            onError.f(mc.e_2.REQUEST_DOES_NOT_EXIST);
        }
    }
}
