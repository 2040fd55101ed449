/*
 * Gives callers one interface over content sent by an input method: its content URI, description,
 * optional link URI, a permission request and the raw platform object. On API 25 and up the public
 * constructor wraps a platform InputContentInfo and backs every call with it; below that a plain
 * holder keeps the three values, returns null for the platform object and ignores permission
 * requests. CallbackDispatcher.a reads the content through this wrapper.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper {
  /**
   * Chosen once in a constructor and never replaced.
   */
  public final InputContent content;

  // Used below API 25, where InputContentInfo is unavailable.
  public static final class LegacyInputContent implements InputContent {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public LegacyInputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
      this.contentUri = uri;
      this.description = clipDescription;
      this.linkUri = uri2;
    }

    @Override
    public Object getContentInfo() {
      // No platform object exists at this API level, so there is nothing to hand out.
      return null;
    }

    @Override
    public Uri getContentUri() {
      return this.contentUri;
    }

    @Override
    public ClipDescription getDescription() {
      return this.description;
    }

    @Override
    public Uri getLinkUri() {
      return this.linkUri;
    }

    @Override
    public void requestPermission() {
    }
  }

  public interface InputContent {
    Object getContentInfo();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();
  }

  public static final class PlatformInputContent implements InputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
      this.info = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override
    public Object getContentInfo() {
      return this.info;
    }

    @Override
    public Uri getContentUri() {
      return this.info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
      return this.info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
      return this.info.getLinkUri();
    }

    @Override
    public void requestPermission() {
      this.info.requestPermission();
    }

    /**
     * Wraps an existing platform object; obj must be an InputContentInfo or the cast throws.
     */
    public PlatformInputContent(Object obj) {
      this.info = (InputContentInfo) obj;
    }
  }

  public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
    if (Build.VERSION.SDK_INT >= 25) {
      this.content = new PlatformInputContent(uri, clipDescription, uri2);
    } else {
      this.content = new LegacyInputContent(uri, clipDescription, uri2);
    }
  }

  /**
   * Uses the given implementation as-is, with no API level check.
   */
  public InputContentInfoWrapper(InputContent inputContent) {
    this.content = inputContent;
  }
}
