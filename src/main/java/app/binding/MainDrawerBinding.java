package app.binding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * View holder for the main drawer layout. rootView and contentDrawer come from separate arguments,
 * and the fragment container is not kept.
 */
public final class MainDrawerBinding {

    public final DrawerLayout rootView;

    public final DrawerLayout contentDrawer;

    public final NavigationView navigationView;

    public final MaterialToolbar toolbar;

    public MainDrawerBinding(DrawerLayout rootView
            , DrawerLayout drawer
            , FragmentContainerView nav_host_fragment_content_main
            , NavigationView nav_view
            , MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.contentDrawer = drawer;
        this.navigationView = nav_view;
        this.toolbar = toolbar;
    }
}
