/*
 * Gives the content screen's views as fields, so callers reach the tabs, the pager and the help
 * button without looking them up again. inflate builds the layout and passes its root to bind.
 * bind finds the three children once and keeps them with the root.
 */
package sd.hassabo.apps.miritor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import sd.hassabo.apps.miritor.R;

/**
 * View binding of fragment_content: the tabs, the pager of the subject's pages and the help button.
 */
public final class FragmentContentBinding implements ViewBinding {

    public final View rootView;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;
    public final FloatingActionButton helpFab;

    private FragmentContentBinding(View rootView, TabLayout tabs, ViewPager2 viewPager, FloatingActionButton helpFab) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
        this.helpFab = helpFab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when asked, so the parent
        // receives the root at most once. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContentBinding bind(View rootView) {
        return new FragmentContentBinding(rootView, rootView.findViewById(R.id.tabs),
                rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.helpFab));
    }
}
