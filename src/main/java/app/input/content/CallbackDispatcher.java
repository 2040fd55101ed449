/*
 * Routes callbacks from an ExoPlayer listener set, a Dexter permission request, a LiveData
 * observer and an input-method content commit to one stored target object, which each method casts
 * to the type it needs: a View, a Player, a long array, a fragment or an activity. Only onChanged
 * looks at kind, choosing between an exam chapter list, a progress bar and a video player. The
 * creator must pair target with the callback that will be used, since a mismatched pair fails with
 * a ClassCastException at call time.
 */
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

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import app.binding.ExamsBindingBase;
import app.binding.QuestionDetailBinding;
import databinding.FragmentVimeoPlayerBinding;

import examchapters.ExamChapterItem;
import valvavex.ExamChapterViewModel;
import examchapters.ExamChaptersFragment;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import midevo.MideVoViewModel;

import sd.hassabo.apps.miritor.data.models.ExamChapterProjection;
import sd.hassabo.apps.miritor.ui.home.HomeActivity;
import sd.hassabo.apps.miritor.ui.home.content.midevo.MideVoFragment;
import sd.hassabo.apps.miritor.ui.home.content.vimeo_player.VimeoPlayerFragment;

import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

// Shared callback target for several listener types; kind selects the handler in e().
public final class CallbackDispatcher implements ListenerSet.Event<Object>, PermissionRequestErrorListener, Observer<Object> {
  /**
   * Read only by onChanged; 8 and 9 pick the chapter-list and progress cases, and any other value
   * picks the video player case.
   */
  public final int kind;
  public final Object target;

  public CallbackDispatcher(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  /**
   * Turns content committed by an input method into a ContentInfoCompat and offers it to the
   * target view; returns true only when the view consumes all of it, and false when the permission
   * request throws.
   */
  public boolean a(InputContentInfoWrapper inputContentInfo, int i, Bundle bundle) {
    View view = (View) target;
    // Bit 1 of the flags asks for a permission request before the content is used.
    if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
      try {
        inputContentInfo.content.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo info = (InputContentInfo) inputContentInfo.content.getContentInfo();
      // The caller's bundle is copied rather than changed, and a null one becomes empty, before
      // the platform content info is added to it.
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
    }
    ClipData clipData = new ClipData(inputContentInfo.content.getDescription(), new ClipData.Item(inputContentInfo.content.getContentUri()));
    ContentInfoCompat.Builder builder;
    if (Build.VERSION.SDK_INT >= 31) {
      // Source 2 tags the payload as coming from an input method.
      builder = new ContentInfoCompat.Builder(clipData, 2);
    } else {
      builder = new ContentInfoCompat.Builder(clipData, 2);
    }
    builder.setLinkUri(inputContentInfo.content.getLinkUri());
    builder.setExtras(bundle);
    // performReceiveContent returns whatever the view did not take, so null means everything was
    // accepted.
    return ViewCompat.performReceiveContent(view, builder.build()) == null;
  }

  @Override
  public void invoke(Object obj) {
    Player c2 = (Player) this.target;
    ((Player.Listener) obj).onMediaMetadataChanged(c2.getMediaMetadata());
  }

  /**
   * Writes the display's frame period in nanoseconds to slot 0 and 80 percent of it to slot 1;
   * with no display both slots get the sentinel value instead.
   */
  public void c(Display display) {
    long j;
    long[] videoFrameReleaseHelper = (long[]) this.target;
    Objects.requireNonNull(videoFrameReleaseHelper);
    if (display != null) {
      double refreshRate = (double) display.getRefreshRate();
      Double.isNaN(refreshRate);
      Double.isNaN(refreshRate);
      Double.isNaN(refreshRate);
      // At 60 Hz, 1e9 / 60 gives 16,666,666 ns, and slot 1 becomes 16,666,666 * 80 / 100 =
      // 13,333,332 in integer math.
      j = (long) (1.0E9d / refreshRate);
    } else {
      Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      j = -9223372036854775807L;
    }
    videoFrameReleaseHelper[0] = j;
    // Multiplying before dividing loses less precision than dividing first; the sentinel is copied
    // through unchanged rather than scaled.
    videoFrameReleaseHelper[1] = j != -9223372036854775807L ? (j * 80) / 100 : -9223372036854775807L;
  }

  @Override
  public void onChanged(Object obj) {
    switch (this.kind) {
      // obj is the chapter list; one item is built per projection, all sharing the fragment's view
      // model, and a fresh adapter and layout manager replace the old ones on every emission. An
      // empty list leaves an empty list on screen; an unset view model or binding throws.
      case 8:
        ExamChaptersFragment examChaptersFragment = (ExamChaptersFragment) this.target;
        List<ExamChapterProjection> list = (List) obj;
        ExamChaptersFragment.Companion companion = ExamChaptersFragment.Companion;
        Intrinsics.checkNotNullParameter(examChaptersFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        ArrayList arrayList = new ArrayList(list.size());
        for (ExamChapterProjection examChapterProjection : list) {
          ExamChapterViewModel examChapterViewModel = examChaptersFragment.viewModel;
          if (examChapterViewModel != null) {
            arrayList.add(new ExamChapterItem(examChapterProjection, examChapterViewModel));
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
        }
        com.xwray.groupie.GroupAdapter groupieAdapter = new com.xwray.groupie.GroupAdapter<>();
        groupieAdapter.update(arrayList);
        ExamsBindingBase chaptersBinding = examChaptersFragment.binding;
        if (chaptersBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        RecyclerView recyclerView = chaptersBinding.examRecyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(groupieAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        return;
      // obj is the progress bar's maximum and null is ignored; the current value comes from the
      // view model's progress, which must be non-null. For example, max 20 with progress 5 shows
      // the bar a quarter full.
      case 9:
        MideVoFragment mideVoFragment = (MideVoFragment) this.target;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(mideVoFragment, "this$0");
        if (num != null) {
          int intValue = num.intValue();
          QuestionDetailBinding examBinding = mideVoFragment.binding;
          if (examBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          examBinding.progressBar.setMax(intValue);
          QuestionDetailBinding examBinding2 = mideVoFragment.binding;
          if (examBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          RoundCornerProgressBar progressBar = examBinding2.progressBar;
          MideVoViewModel mideVoViewModel = mideVoFragment.viewModel;
          if (mideVoViewModel != null) {
            Object value = mideVoViewModel.progress.getValue();
            Intrinsics.checkNotNull(value);
            progressBar.setProgress((float) ((Number) value).intValue());
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        return;
      // obj is a stream URL; null does nothing. Any exception while building or starting the
      // player is printed and shown as the screen's error, and playback does not start.
      default:
        VimeoPlayerFragment vimeoPlayerFragment = (VimeoPlayerFragment) this.target;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(vimeoPlayerFragment, "this$0");
        if (str != null) {
          try {
            Context context2 = vimeoPlayerFragment.requireContext();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context2);
            // A new player is built for every non-null URL delivered.
            ExoPlayer player = playerBuilder.build();
            FragmentVimeoPlayerBinding playerBinding = vimeoPlayerFragment.binding;
            Intrinsics.checkNotNull(playerBinding);
            playerBinding.playerView.setPlayer(player);
            Uri uri = Uri.parse(str);
            // The MIME type makes the player treat the URL as a DASH manifest whatever its
            // extension.
            player.setMediaItem(new MediaItem.Builder().setUri(uri).setMimeType("application/dash+xml").build());
            player.prepare();
            player.setPlayWhenReady(true);
            // The fragment is added as a listener after prepare and play are requested.
            player.addListener(vimeoPlayerFragment);
          } catch (Exception e) {
            e.printStackTrace();
            vimeoPlayerFragment.showErrorMessage(String.valueOf(e.getMessage()));
          }
        }
        return;
    }
  }

  @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
  public void onError(DexterError dexterError) {
    HomeActivity homeActivity = (HomeActivity) this.target;
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    ViewUtilsKt.showToast(homeActivity, dexterError.name());
  }
}
