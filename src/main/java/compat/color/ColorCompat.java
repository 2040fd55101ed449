package compat.color;

import res.ColorStateListInflater;
import res.ResourcesCompat;

import sync.SyncLocks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

/**
 * Loads color state lists and drawables from resources.
 */
@SuppressLint("RestrictedAPI")
public final class ColorCompat {

  /**
   * Loads a {@link ColorStateList} from a color resource, caching lists inflated from XML
   * per resources and theme.
   *
   * @param context <b>Context</b> whose resources and theme are used
   * @param resId   <b>Resource ID</b> of the color state list to load
   */
  public static ColorStateList loadColorStateList(final Context context, final int resId) {
    Object lock = SyncLocks.lock;
    Resources resources = context.getResources();
    Resources.Theme theme = context.getTheme();
    ThreadLocal<TypedValue> typedValueHolder = ResourcesCompat.tempTypedValue;
    // The key pairs resources with theme, so each pair keeps its own entries per resource id.
    ResourcesCompat.ColorStateListCacheKey key = new ResourcesCompat.ColorStateListCacheKey(resources, theme);
    Object cacheLock = ResourcesCompat.colorStateCacheLock;
    ColorStateList list;
    ColorStateList result;
    lookup: {
      synchronized (cacheLock) {
        SparseArray<ResourcesCompat.ColorStateListCacheEntry> entries = ResourcesCompat.colorStateCaches.get(key);
        list = null;
        if (entries != null && entries.size() > 0) {
          ResourcesCompat.ColorStateListCacheEntry entry = entries.get(resId);
          if (entry != null) {
            // An entry is served only if it was built for the current configuration and the same
            // theme hash, with 0 standing for no theme.
            if (entry.configuration.equals(resources.getConfiguration())
                && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
              result = entry.value;
              break lookup;
            }
            // Stale entry for another configuration or theme
            entries.remove(resId);
          }
        }
        result = null;
      }
    }
    if (result == null) {
      // One TypedValue is reused per thread and created on first use, so a call allocates nothing
      // after that.
      ThreadLocal<TypedValue> holder = ResourcesCompat.tempTypedValue;
      TypedValue value = holder.get();
      if (value == null) {
        value = new TypedValue();
        holder.set(value);
      }
      // resolveRefs is true, so references are followed to the final value and its type.
      resources.getValue(resId, value, true);
      int type = value.type;
      // Plain color int values are not inflated from XML
      if ((type < 28 || type > 31 ? 0 : 1) == 0) {
        // Any other type is read as XML. An inflation failure is only logged, which leaves list
        // null and sends the id to the framework path below.
        XmlResourceParser xml = resources.getXml(resId);
        try {
          list = ColorStateListInflater.createFromXml(resources, xml, theme);
        } catch (Exception e) {
          Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
      }
      // Only lists inflated here are cached. Framework results are returned without caching.
      if (list != null) {
        // The key's array is looked up again under the lock because another thread may have
        // created it since the first lookup.
        synchronized (ResourcesCompat.colorStateCacheLock) {
          WeakHashMap<ResourcesCompat.ColorStateListCacheKey, SparseArray<ResourcesCompat.ColorStateListCacheEntry>> caches =
              ResourcesCompat.colorStateCaches;
          SparseArray<ResourcesCompat.ColorStateListCacheEntry> entries = caches.get(key);
          if (entries == null) {
            entries = new SparseArray<>();
            caches.put(key, entries);
          }
          // append replaces any entry already stored for resId, so concurrent loads of the same id
          // leave only the last one.
          entries.append(resId, new ResourcesCompat.ColorStateListCacheEntry(list, key.resources.getConfiguration(), theme));
          result = list;
        }
      } else if (Build.VERSION.SDK_INT >= 23) {
        result = ResourcesCompat.ImplApi23.getColorStateList(resources, resId, theme);
      } else {
        result = resources.getColorStateList(resId);
      }
    }
    return result;
  }

  /**
   * Returns the <b>Drawable</b> for the given resource.
   *
   * @param context <b>Context</b> to use for loading the drawable
   * @param resId   <b>Resource ID</b> of the Drawable to obtain.
   */
  public static Drawable loadDrawable(final Context context, final int resId) {
    return ResourceManagerInternal.get().getDrawable(context, resId);
  }
}
