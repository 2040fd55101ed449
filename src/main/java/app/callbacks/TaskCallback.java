package app.callbacks;

import app.callbacks.DownloadCallbacks.DownloadTask;
import java.util.List;
import java.util.regex.Pattern;
import login.LoginViewModel;
import midevo.MideVoViewModel;
import subject.SubjectViewModel;
import subscribe.SudaniSubscribeViewModel;
import subscribe.zain.ZainSubscribeViewModel;

/**
 * Serves several callbacks in one class, selected by kind. b handles kinds 0 and 1, and any other
 * kind as an error delivery. e handles kinds 3 to 6, and any other kind as the Zain subscribe
 * case.
 */
public final class TaskCallback implements l6.l_2.a_2, androidx.lifecycle.v {
    public final Object target;
    public final Object payload;
    public final int kind;

    public TaskCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void e(Object it) {

        // The casts assume target and payload were built for this kind. A mismatched pair throws
        // ClassCastException.
        switch (kind) {
            case 3: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                MideVoViewModel vm = (MideVoViewModel) payload;
                Integer count = (Integer) it;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                // Publishes a value derived from the emitted count and the view model's current
                // questionCount.
                ld.i(xb.h_2.a(count, (Object) vm.questionCount.d()));
                break;
            }
            case 4: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                LoginViewModel vm = (LoginViewModel) payload;
                String text = (String) it;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                xb.h_2.d(text, "it");
                String clean = ec.g_2.B(text, " ", "", false, 4);
                // After ec.g_2.B runs on the text with a space argument, only exactly ten digits
                // starting with 0 match. For example, "0912345678" passes and "912345678" fails.
                ld.k(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
            case 5: {
                SubjectViewModel vm = (SubjectViewModel) target;
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) payload;
                Integer page = (Integer) it;
                xb.h_2.e(vm, "this$0");
                xb.h_2.e(ld, "$this_apply");
                Integer pageCount = vm.pageCount.d();
                Integer currentCount = vm.currentCount.d();

                // The label is blank only when a count is known to be zero. A null count does not
                // blank it and prints as "null" in the text.
                if (pageCount != null && pageCount == 0 || currentCount != null && currentCount == 0) {
                    ld.i("");
                } else {
                    ld.i(" تحميل " + vm.currentCount.d() + " من " + vm.pageCount.d() + " سؤال"
                    );
                }
                break;
            }
            case 6: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                SudaniSubscribeViewModel vm = (SudaniSubscribeViewModel) payload;
                String text = (String) it;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                xb.h_2.d(text, "it");
                String clean = ec.g_2.B(text, " ", "", false, 4);
                ld.k(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
            default: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                ZainSubscribeViewModel vm = (ZainSubscribeViewModel) payload;
                String text = (String) it;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                xb.h_2.d(text, "it");
                String clean = ec.g_2.B(text, " ", "", false, 4);
                ld.k(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
        }

    }

    @Override
    public void b(Object receiver) {
        switch (kind) {
            case 0: {
                DownloadTask request = (DownloadTask) target;
                String line = (String) payload;
                DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
                callbacks.J(request, line);
                break;
            }
            case 1: {
                DownloadTask request = (DownloadTask) target;
                List lines = (List) payload;
                DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
                callbacks.i0(request, lines);
                break;
            }
            // Any kind other than 0 or 1 lands here, so payload must be an Exception.
            default: {
                DownloadTask request = (DownloadTask) target;
                Exception error = (Exception) payload;
                DownloadCallbacks callbacks = (DownloadCallbacks) receiver;
                callbacks.W(request, error);
                break;
            }
        }
    }
}
