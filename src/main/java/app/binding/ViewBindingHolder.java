package app.binding;

/**
 * View binding of activity_main (kind 3: root, adBanner, drawer_layout, exitPrompt, main_view,
 * nav_view) and of activity_loader (kind 2: root, copyright, imageView, loaderLayout, progressBar,
 * textView2), slots in layout order.
 */
public final class ViewBindingHolder {
    public final Object root;
    public final Object childView;
    public final Object drawer;
    public final Object fourthView;
    public final Object content;
    public final Object sixthView;
    public final int kind;

    public ViewBindingHolder(Object root, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.root = root;
        this.childView = second;
        this.drawer = third;
        this.fourthView = fourth;
        this.content = fifth;
        this.sixthView = sixth;
        this.kind = kind;
    }
}
