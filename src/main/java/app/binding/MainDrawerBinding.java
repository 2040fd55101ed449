/*
 * Inflates the home activity layout and wraps its drawer, navigation view and toolbar. inflate
 * adds the view to the parent only when asked, then hands the root to bind, which looks each view
 * up by id. Views are stored exactly as findViewById returns them, so a view missing from the
 * layout leaves its field null instead of throwing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * View holder for the main drawer layout (activity_home). rootView and drawerLayout come from
 * separate arguments, and the fragment container is not kept.
 */
public final class MainDrawerBinding implements ViewBinding {

    public final DrawerLayout rootView;

    public final DrawerLayout drawerLayout;

    public final NavigationView navView;

    public final MaterialToolbar toolBar;

    public MainDrawerBinding(DrawerLayout rootView
            , DrawerLayout drawer
            , FragmentContainerView nav_host_fragment_content_main
            , NavigationView nav_view
            , MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.drawerLayout = drawer;
        this.navView = nav_view;
        this.toolBar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only provides layout params; the addView below does the
        // attaching when requested.
        View root = inflater.inflate(sd.hassabo.apps.miritor.R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainDrawerBinding bind(View rootView) {
        // The root is cast to DrawerLayout, so bind throws ClassCastException for any other root
        // type. The fragment container is looked up but only passed to the constructor, which does
        // not keep it.
        return new MainDrawerBinding((DrawerLayout) rootView,
                rootView.findViewById(sd.hassabo.apps.miritor.R.id.drawer),
                rootView.findViewById(sd.hassabo.apps.miritor.R.id.fragment),
                rootView.findViewById(sd.hassabo.apps.miritor.R.id.nav_view),
                rootView.findViewById(sd.hassabo.apps.miritor.R.id.toolbar));
    }
}
