/*
 * Acts both as an ExoPlayer ListenerSet event and as a LiveData Observer, and kind decides what
 * target and payload hold. onChanged updates a MediatorLiveData from the new value: kind 3
 * compares a count, kind 5 builds progress text, and kinds 4, 6 and every other kind validate a
 * ten-digit number. invoke forwards an EventTime and the payload to an AnalyticsListener. The two
 * methods read kind separately, so kind must fit the method the instance is registered for.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import java.util.List;
import java.util.regex.Pattern;
import app.login.LoginViewModel;
import midevo.MideVoViewModel;
import subject.SubjectViewModel;
import subscribe.SudaniSubscribeViewModel;
import subscribe.zain.ZainSubscribeViewModel;

public final class TaskCallback implements com.google.android.exoplayer2.util.ListenerSet.Event<Object>, androidx.lifecycle.Observer<Object> {
    public final Object target;
    public final Object payload;
    public final int kind;

    public TaskCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onChanged(Object it) {

        // Kinds 0 to 2, and any kind without its own case here, fall to the default phone check,
        // which casts payload to ZainSubscribeViewModel.
        switch (kind) {
            case 3: {
                androidx.lifecycle.MediatorLiveData<Boolean> ld = (androidx.lifecycle.MediatorLiveData<Boolean>) target;
                MideVoViewModel vm = (MideVoViewModel) payload;
                Integer count = (Integer) it;
                // checkNotNullParameter throws if either object is null, and the given name
                // appears in the message, so nothing is posted in that case.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ld, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                // areEqual accepts nulls, so a null count equal to a null questionCount gives
                // true. For example, count 20 with questionCount 20 posts true, and 19 posts
                // false. postValue hands the value to the main thread, so observers see it later.
                ld.postValue(kotlin.jvm.internal.Intrinsics.areEqual(count, (Object) vm.questionCount.getValue()));
                break;
            }
            case 4: {
                androidx.lifecycle.MediatorLiveData<Boolean> ld = (androidx.lifecycle.MediatorLiveData<Boolean>) target;
                LoginViewModel vm = (LoginViewModel) payload;
                String text = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ld, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                // This throws if the observed text is null, so replace always gets a string.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "it");
                String clean = kotlin.text.StringsKt.replace(text, " ", "", false);
                // With the spaces removed, only exactly ten digits
                // starting with 0 match. For example, "0912345678" passes and "912345678" fails.
                ld.setValue(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
            case 5: {
                SubjectViewModel vm = (SubjectViewModel) target;
                androidx.lifecycle.MediatorLiveData<String> ld = (androidx.lifecycle.MediatorLiveData<String>) payload;
                Integer page = (Integer) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ld, "$this_apply");
                Integer pageCount = vm.pageCount.getValue();
                Integer currentCount = vm.currentCount.getValue();

                // A null count is not treated as 0 here. With currentCount 3 and pageCount 10, the
                // posted Arabic text contains 3 followed by 10.
                if (pageCount != null && pageCount == 0 || currentCount != null && currentCount == 0) {
                    ld.postValue("");
                } else {
                    ld.postValue(" تحميل " + currentCount + " من " + pageCount + " سؤال"
                    );
                }
                break;
            }
            case 6: {
                androidx.lifecycle.MediatorLiveData<Boolean> ld = (androidx.lifecycle.MediatorLiveData<Boolean>) target;
                SudaniSubscribeViewModel vm = (SudaniSubscribeViewModel) payload;
                String text = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ld, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "it");
                // This uses the same ten-digit rule as kind 4. Unlike the postValue calls in kinds
                // 3 and 5, setValue updates ld at once and must run on the main thread.
                String clean = kotlin.text.StringsKt.replace(text, " ", "", false);
                ld.setValue(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
            default: {
                androidx.lifecycle.MediatorLiveData<Boolean> ld = (androidx.lifecycle.MediatorLiveData<Boolean>) target;
                ZainSubscribeViewModel vm = (ZainSubscribeViewModel) payload;
                String text = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ld, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "it");
                String clean = kotlin.text.StringsKt.replace(text, " ", "", false);
                // For example, "09 1234 5678" becomes "0912345678" and sets true. Any text with a
                // letter or a plus sign sets false.
                ld.setValue(Pattern.matches("^0\\d{9}$", clean));
                break;
            }
        }

    }

    // ExoPlayer analytics events, one AnalyticsListener callback per kind; nothing in the app sends
    // these events.
    @Override
    public void invoke(Object receiver) {
        // payload must have the type cast in the chosen branch, a String, a List or an Exception,
        // or the cast throws ClassCastException before the listener is called.
        switch (kind) {
            case 0: {
                EventTime request = (EventTime) target;
                String line = (String) payload;
                com.google.android.exoplayer2.analytics.AnalyticsListener callbacks = (com.google.android.exoplayer2.analytics.AnalyticsListener) receiver;
                callbacks.onAudioDecoderReleased(request, line);
                break;
            }
            case 1: {
                EventTime request = (EventTime) target;
                List lines = (List) payload;
                com.google.android.exoplayer2.analytics.AnalyticsListener callbacks = (com.google.android.exoplayer2.analytics.AnalyticsListener) receiver;
                callbacks.onCues(request, lines);
                break;
            }
            default: {
                EventTime request = (EventTime) target;
                Exception error = (Exception) payload;
                com.google.android.exoplayer2.analytics.AnalyticsListener callbacks = (com.google.android.exoplayer2.analytics.AnalyticsListener) receiver;
                callbacks.onAudioCodecError(request, error);
                break;
            }
        }
    }
}
