/*
 * Implements several callback interfaces. a and c ignore kind, while e and b use it. a turns one
 * track group into i6.f_2.i_2 candidates, flagging each one by whether its pixel count fits the
 * smallest format that nearly fills the bounds o and p of params. c wraps the bandwidth meter and
 * info.k into a ProgressEvent for DownloadCallbacks.j0. e validates a four-digit code into a
 * LiveData, and b forwards target and payload to one DownloadCallbacks method.
 */
package app.callbacks;

import android.graphics.Point;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import app.callbacks.DownloadCallbacks.DownloadTask;
import app.callbacks.DownloadCallbacks.ProgressEvent;
import app.zain.confirm.ZainConfirmViewModel;
import subscribe.sudani.confirm.SudaniConfirmSubscribeViewModel;
import z8.p0_2;

public final class TrackSelectionCallback implements l6.l_2.a_2, l6.l_2.b_2, i6.f_2.h_2.a_2, androidx.lifecycle.v {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TrackSelectionCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public List a(int index, p5.s_2 groups, int[] formatSupport) {

        i6.f_2.d_2 params = (i6.f_2.d_2) this.target;
        int[] mixedMimeSupport = (int[]) this.payload;
        p0_2<Integer> ordering = i6.f_2.d;
        int mixedSupport = mixedMimeSupport[index];
        int maxW = params.o;
        int maxH = params.p;
        boolean isPortrait = params.q;

        // smallest pixel count among formats that fill at least 98% of the bounds
        int maxPixels = Integer.MAX_VALUE;
        // If either bound is Integer.MAX_VALUE, no limit is computed: maxPixels stays at MAX_VALUE
        // and every format later counts as within the limit.
        if (maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {

            for (int i = 0; i < groups.g; i++) {
                com.google.android.exoplayer2.m format = groups.i[i];
                int w = format.w;
                // A format is skipped here if its width or its field x is not positive.
                if (w > 0 && format.x > 0) {

                    int targetW, targetH;

                    // When q is set, the bounds are swapped if the format's orientation differs
                    // from theirs. For example, bounds 1080x1920 and a 1920x1080 format give a
                    // target of 1920x1080.
                    if (isPortrait && (w > format.x) != (maxW > maxH)) {
                        targetW = maxH;
                        targetH = maxW;
                    } else {
                        targetW = maxW;
                        targetH = maxH;
                    }

                    Point param;
                    // Cross-multiplying compares aspect ratios. A format at least as wide as the
                    // target fixes the width at targetW and gets the height from l6.b0_2.g;
                    // otherwise the height is fixed at targetH.
                    if (w * targetH >= targetW * format.x) {
                        param = new Point(targetW, l6.b0_2.g(targetW * format.x, w));
                    } else {
                        param = new Point(l6.b0_2.g(targetH * w, format.x), targetH);
                    }

                    int pixelCount = format.w * format.x;
                    if (pixelCount < Integer.MAX_VALUE) {
                        // The scaled values are truncated to int. For example, with a 1920x1080
                        // target, a 1280x720 format scales to width 1920, so approxW is 1881 and
                        // 1280 < 1881 keeps the format out of maxPixels.
                        int approxW = (int) ((float) param.x * 0.98f);
                        int approxH = (int) ((float) param.y * 0.98f);
                        if (format.w >= approxW && format.x >= approxH) {
                            maxPixels = Math.min(maxPixels, pixelCount);
                        }
                    }
                }

            }
        }

        z8.a_2 defaultValue = z8.w_2.h;
        z8.h_2.b(4, "initialCapacity");
        Object[] candidates = new Object[4];
        int count = 0;

        for (int j = 0; j < groups.g; j++) {
            com.google.android.exoplayer2.m variant = groups.i[j];

            int imgW, imgH, mp;

            imgW = variant.w;
            // imgH is assigned only when the width is not -1. If either dimension is -1, mp
            // becomes -1.
            if (imgW == -1 || (imgH = variant.x) == -1) {
                mp = -1;
            } else {
                mp = imgW * imgH;
            }

            // Once a limit exists, a format with an unknown size fails. For example, with
            // maxPixels 2073600, 1920x1080 and 1280x720 pass and 2560x1440 fails.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || mp != -1 && mp <= maxPixels;
            i6.f_2.i_2 object = new i6.f_2.i_2(index, groups, j, params, formatSupport[j], mixedSupport, withinLimit);
            int newCount = count + 1;
            // grow the backing array when it is full
            if (candidates.length < newCount) {
                // The new size comes from z8.u_2.b_2.a, given the current length and the needed
                // count. copyOf keeps the entries already stored.
                candidates = Arrays.copyOf(candidates, z8.u_2.b_2.a(candidates.length, newCount));
            }
            candidates[count] = object;
            count = newCount;
        }

        return z8.w_2.C(candidates, count);
    }

    @Override
    public void c(Object param, l6.i_2 bandwidthMeter) {
        TrackGroupInfo info = (TrackGroupInfo) this.target;
        com.google.android.exoplayer2.v u = (com.google.android.exoplayer2.v) this.payload;

        DownloadCallbacks cb = (DownloadCallbacks) param;
        cb.j0(u, new ProgressEvent(bandwidthMeter, info.k));
    }

    @Override
    public void e(Object value) {
        switch (kind) {
            case 6: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                SudaniConfirmSubscribeViewModel vm = (SudaniConfirmSubscribeViewModel) payload;
                String text = (String) value;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                xb.h_2.d(text, "it");
                String clean = ec.g_2.B(text, " ", "", false, 4);
                Log.d("AppLog", "It changed");
                // After ec.g_2.B with a space and an empty string, the text must be exactly four
                // digits. For example, "1234" sets true, while "123" and "12345" set false. A log
                // line is written on every change.
                ld.k(Pattern.matches("^\\d{4}$", clean));
                break;
            }
            default: {
                androidx.lifecycle.u_2 ld = (androidx.lifecycle.s_2) target;
                ZainConfirmViewModel vm = (ZainConfirmViewModel) payload;
                String text = (String) value;
                xb.h_2.e(ld, "$this_apply");
                xb.h_2.e(vm, "this$0");
                xb.h_2.d(text, "it");
                String clean = ec.g_2.B(text, " ", "", false, 4);
                Log.d("AppLog", "It changed");
                ld.k(Pattern.matches("^\\d{4}$", clean));
                break;
            }
        }
    }

    @Override
    public void b(Object param) {
        // Kinds 0, 1 and 2 call c, h and A. Any other kind calls h0, and payload must match the
        // cast in its branch.
        switch (kind) {
            case 0: {
                DownloadTask req = (DownloadTask) target;
                com.google.android.exoplayer2.q_2 ex = (com.google.android.exoplayer2.q_2) payload;
                DownloadCallbacks cb = (DownloadCallbacks) param;
                cb.c(req, ex);
                break;
            }
            case 1: {
                DownloadTask req = (DownloadTask) target;
                f5.a_2 info = (f5.a_2) payload;
                DownloadCallbacks cb = (DownloadCallbacks) param;
                cb.h(req, info);
                break;
            }
            case 2: {
                DownloadTask req = (DownloadTask) target;
                Exception error = (Exception) payload;
                DownloadCallbacks cb = (DownloadCallbacks) param;
                cb.A(req, error);
                break;
            }
            default: {
                DownloadTask req = (DownloadTask) target;
                com.google.android.exoplayer2.v.b_2 err = (com.google.android.exoplayer2.v.b_2) payload;
                DownloadCallbacks cb = (DownloadCallbacks) param;
                cb.h0(req, err);
                break;
            }
        }
    }


}
