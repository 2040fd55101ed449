package app.input.content;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.lifecycle.v;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessors.g_2;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.q_2;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import databinding.FragmentExamChaptersBinding;
import databinding.FragmentRunExamBinding;
import databinding.FragmentVimeoPlayerBinding;

import examchapters.ExamChapterItem;
import valvavex.ExamChapterViewModel;
import examchapters.ExamChaptersFragment;

import j0.d0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.input.content.e_2;

import m6.k_2;

import ui.listeners.m;

import midevo.MideVoViewModel;

import sd.hassabo.apps.miritor.data.models.ExamChapterProjection;
import sd.hassabo.apps.miritor.ui.home.HomeActivity;
import sd.hassabo.apps.miritor.ui.home.content.midevo.MideVoFragment;
import sd.hassabo.apps.miritor.ui.home.content.vimeo_player.VimeoPlayerFragment;

import app.util.ViewUtilsKt;

import app.runtime.h_2;

import z8.q0_2;
import z8.w_2;

// Shared callback target for several listener types; kind selects the handler in e().
public final class CallbackDispatcher implements e_2, l_2.e_2, l6.l_2.a_2, com.google.android.exoplayer2.source.l_2.a_2, k_2.b_2.a_2, PermissionRequestErrorListener, v {
  public final int kind;
  public final Object target;

  /**
   * obj must match the type that the method called for this kind casts to.
   */
  public CallbackDispatcher(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  /**
   * Turns IME content into a content payload for the view. Returns true only when d0_2.x returns
   * null.
   */
  public boolean a(InputContentInfoWrapper inputContentInfo, int i, Bundle bundle) {
    View view = (View) target;
    // Bit 1 of the flags asks for a permission request before the content is used.
    if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
      // If the permission request throws, the content is rejected and the view is never called.
      try {
        inputContentInfo.content.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo info = (InputContentInfo) inputContentInfo.content.getContentInfo();
      // A copy is made so the caller's bundle is not changed; a null bundle becomes an empty one.
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
    }
    ClipData clipData = new ClipData(inputContentInfo.content.getDescription(), new ClipData.Item(inputContentInfo.content.getContentUri()));
    j0.c_2.b_2 builder;
    // Both builder variants get the same ClipData and source 2; only the class differs by API
    // level.
    if (Build.VERSION.SDK_INT >= 31) {
      builder = new j0.c_2.a_2(clipData, 2);
    } else {
      builder = new j0.c_2.c_3(clipData, 2);
    }
    builder.c(inputContentInfo.content.getLinkUri());
    builder.b(bundle);
    return d0_2.x(view, builder.a()) == null;
  }

  @Override
  public void b(Object obj) {
    j_2.c_2 c2 = (j_2.c_2) this.target;
    ((com.google.android.exoplayer2.v.d_2) obj).r0(c2.this$0.O);
  }

  /**
   * Stores the display's frame period in nanoseconds, plus 80% of it. At 60 Hz, 1e9 / 60 gives
   * 16,666,666, and the second value is 13,333,332.
   */
  public void c(Display display) {
    long j;
    k_2 videoFrameReleaseHelper = (k_2) this.target;
    Objects.requireNonNull(videoFrameReleaseHelper);
    if (display != null) {
      double refreshRate = (double) display.getRefreshRate();
      Double.isNaN(refreshRate);
      Double.isNaN(refreshRate);
      Double.isNaN(refreshRate);
      // A refresh rate of 0 gives Infinity, which the cast turns into Long.MAX_VALUE.
      j = (long) (1.0E9d / refreshRate);
    } else {
      Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      // Without a display, this marker is written to both fields instead of a period.
      j = -9223372036854775807L;
    }
    videoFrameReleaseHelper.k = j;
    videoFrameReleaseHelper.l = j != -9223372036854775807L ? (j * 80) / 100 : -9223372036854775807L;
  }

  @Override
  public void e(Object obj) {
    switch (this.kind) {
      // obj is the chapter list. One item is built per chapter. A missing viewModel or binding
      // ends in an exception either way, because of the throw null.
      case 8:
        ExamChaptersFragment examChaptersFragment = (ExamChaptersFragment) this.target;
        List<ExamChapterProjection> list = (List) obj;
        ExamChaptersFragment.Companion companion = ExamChaptersFragment.Companion;
        h_2.e(examChaptersFragment, "this$0");
        h_2.d(list, "it");
        ArrayList arrayList = new ArrayList(nb.f_2.u(list, 10));
        for (ExamChapterProjection examChapterProjection : list) {
          ExamChapterViewModel examChapterViewModel = examChaptersFragment.viewModel;
          if (examChapterViewModel != null) {
            arrayList.add(new ExamChapterItem(examChapterProjection, examChapterViewModel));
          } else {
            h_2.k("viewModel");
            throw null;
          }
        }
        // A new adapter and layout manager are installed on every emission, replacing the previous
        // ones.
        ua.d_2 groupieAdapter = new ua.d_2<>();
        groupieAdapter.s(arrayList);
        FragmentExamChaptersBinding chaptersBinding = examChaptersFragment.binding;
        if (chaptersBinding == null) {
          h_2.k("binding");
          throw null;
        }
        RecyclerView recyclerView = chaptersBinding.examRecyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(groupieAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        return;
      // obj is the new maximum; null is ignored. The maximum is set first, then the current
      // progress from the view model is re-applied against it.
      case 9:
        MideVoFragment mideVoFragment = (MideVoFragment) this.target;
        Integer num = (Integer) obj;
        g_2<Object>[] kPropertyArr = MideVoFragment.delegatedProperties;
        h_2.e(mideVoFragment, "this$0");
        if (num != null) {
          int intValue = num.intValue();
          FragmentRunExamBinding examBinding = mideVoFragment.binding;
          if (examBinding == null) {
            h_2.k("binding");
            throw null;
          }
          examBinding.progressBar.setMax(intValue);
          FragmentRunExamBinding examBinding2 = mideVoFragment.binding;
          if (examBinding2 == null) {
            h_2.k("binding");
            throw null;
          }
          s2.a_2 progressBar = examBinding2.progressBar;
          MideVoViewModel mideVoViewModel = mideVoFragment.viewModel;
          if (mideVoViewModel != null) {
            Object value = mideVoViewModel.progress.d();
            h_2.c(value);
            progressBar.setProgress((float) ((Number) value).intValue());
            return;
          }
          h_2.k("viewModel");
          throw null;
        }
        return;
      // obj is a stream URL; null does nothing. Any exception while building or starting the
      // player is printed, and playback does not start.
      default:
        VimeoPlayerFragment vimeoPlayerFragment = (VimeoPlayerFragment) this.target;
        String str = (String) obj;
        g_2<Object>[] kPropertyArr2 = VimeoPlayerFragment.delegatedProperties;
        h_2.e(vimeoPlayerFragment, "this$0");
        if (str != null) {
          try {
            Context context2 = vimeoPlayerFragment.y1();
            m playerBuilder = new m(context2);
            l6.a_2.d(!playerBuilder.q);
            playerBuilder.q = true;
            j_2 player = new j_2(playerBuilder, null);
            FragmentVimeoPlayerBinding playerBinding = vimeoPlayerFragment.binding;
            h_2.c(playerBinding);
            playerBinding.playerView.setPlayer(player);
            p_2.d_2.a_2 configBuilder = new p_2.d_2.a_2();
            p_2.f_2.a_2 optionalConfigBuilder = new p_2.f_2.a_2(null);
            List emptyList = Collections.emptyList();
            w_2<Object> emptyImmutableList = q0_2.k;
            p_2.g_2.a_2 settingsBuilder = new p_2.g_2.a_2();
            Uri uri = Uri.parse(str);
            l6.a_2.d(optionalConfigBuilder.b == null || optionalConfigBuilder.a != null);
            p_2.i_2 sourceConfig;
            if (uri != null) {
              p_2.f_2 optionalConfig = optionalConfigBuilder.a != null ? new p_2.f_2(optionalConfigBuilder, null) : null;
              // The stream is declared as DASH by MIME type, whatever the URL looks like.
              sourceConfig = new p_2.i_2(uri, "application/dash+xml", optionalConfig, null, emptyList, null, emptyImmutableList, null, null);
            } else {
              sourceConfig = null;
            }
            p_2.e_2 config = configBuilder.a();
            p_2.g_2 settings = settingsBuilder.a();
            q_2 details = q_2.N;
            player.Y(new p_2("", config, sourceConfig, settings, details, null));
            // Prepares, starts playing once ready, and registers the fragment as a listener, in
            // that order.
            player.f();
            player.i(true);
            player.l(vimeoPlayerFragment);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return;
    }
  }

  @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
  public void onError(DexterError dexterError) {
    HomeActivity homeActivity = (HomeActivity) this.target;
    g_2<Object>[] kPropertyArr = HomeActivity.delegatedProperties;
    h_2.e(homeActivity, "this$0");
    // The toast shows the enum constant's name as-is.
    ViewUtilsKt.showToast(homeActivity, dexterError.name());
  }
}
