package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View holder for help_fragment, built by hand in HelpFragment. Only the three help texts and
 * the web link are kept; the other views passed in are dropped.
 */
public final class HelpFragmentBinding {

    public final ScrollView rootView;

    public final TextView costTextBodyText;

    public final TextView helpOutTextBody;

    public final TextView noSimBodyText;

    public final TextView watchWebLink;

    /**
     * A plain holder of views with public final fields set once here, so callers must pass the
     * views in this exact order. appName, imageView2, textView6 and textView7 are accepted but not
     * stored, so they cannot be reached through this object.
     */
    public HelpFragmentBinding(ScrollView rootView
            , TextView appName
            , TextView costTextBodyText
            , TextView helpOutTextBody
            , ImageView imageView2
            , TextView noSimBodyText
            , TextView textView6
            , TextView textView7
            , TextView watchWebLink) {
        this.rootView = rootView;
        this.costTextBodyText = costTextBodyText;
        this.helpOutTextBody = helpOutTextBody;
        this.noSimBodyText = noSimBodyText;
        this.watchWebLink = watchWebLink;
    }
}
