/*
 * Plain holder of the five views of the main fragment layout. Every field is typed as Object, so
 * each use must cast to the real view type, and the class does no lookups of its own.
 */
package app.binding;

/**
 * View binding of fragment_main_view (MainView); mainBannerFrame is the frame that
 * MainView.setToolbar fills.
 */
public final class FragmentMainViewBinding {
    public final Object root;
    public final Object fragmentContainerView;
    public final Object drawerLayout;
    public final Object mainBannerFrame;
    public final Object navigationView;

    public FragmentMainViewBinding(Object root, Object fragmentContainerView, Object drawerLayout, Object mainBannerFrame, Object navigationView) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
        this.drawerLayout = drawerLayout;
        this.mainBannerFrame = mainBannerFrame;
        this.navigationView = navigationView;
    }
}
