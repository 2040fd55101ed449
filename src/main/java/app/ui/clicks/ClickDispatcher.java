/*
 * Gives two fragments one click listener class, chosen by kind: 0 calls into a
 * VimeoPlayerFragment, and any other value builds a browser intent for a fixed web address and
 * hands it to a HelpFragment. The constructor accepts any Fragment, but onClick casts it by kind,
 * so a mismatched pair throws a ClassCastException.
 */
package app.ui.clicks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.accessors.g_2;

import sd.hassabo.apps.miritor.ui.home.content.vimeo_player.VimeoPlayerFragment;
import sd.hassabo.apps.miritor.ui.home.help.HelpFragment;

import app.runtime.h_2;

// Click listener shared by several fragments; kind selects the handler.
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(Fragment fragment, int i) {
    this.kind = i;
    this.target = fragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        VimeoPlayerFragment vimeoPlayerFragment = (VimeoPlayerFragment) target;
        g_2<Object>[] kPropertyArr = VimeoPlayerFragment.delegatedProperties;
        h_2.e(vimeoPlayerFragment, "this$0");
        vimeoPlayerFragment.G1();
        return;
      default:
        Fragment helpFragment = (HelpFragment) target;
        g_2<Object>[] kPropertyArr2 = HelpFragment.delegatedProperties;
        h_2.e(helpFragment, "this$0");
        try {
          // The address is encoded and then decoded again before being parsed into the intent's
          // data URI.
          String encode = Uri.encode("http://app-home.example/", "UTF-8");
          h_2.d(encode, "encode(url, \"UTF-8\")");
          Intent intent = new Intent("android.intent.category.BROWSABLE", Uri.parse(Uri.decode(encode)));
          // The constructor took the browsable category string as the action; this replaces it,
          // leaving a VIEW intent for the URI.
          intent.setAction("android.intent.action.VIEW");
          helpFragment.E1(intent);
          return;
        } catch (Exception e) {
          String message = e.getMessage();
          h_2.c(message);
          Log.d("AppLog", message);
          return;
        }
    }
  }
}
