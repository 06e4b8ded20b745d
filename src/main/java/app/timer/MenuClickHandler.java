package app.timer;

import android.view.View;


/**
 * MenuClickHandler is an OnClickListener class that runs a drawer-menu action chosen by 'kind'.
 */
public final class MenuClickHandler implements View.OnClickListener {

    public final DrawerMenuController controller;
    public final int kind;

    public MenuClickHandler(DrawerMenuController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0–4 close the drawer and then run a TaskRunnable with ids 6, 9, 8, 7 and 5. Kind 5
        // and any other kind run a DrawerLinkTask instead.
        switch (kind) {
            case 0:
                closeDrawerThenRun(view, 6);
                break;
            case 1:
                closeDrawerThenRun(view, 9);
                break;
            case 2:
                closeDrawerThenRun(view, 8);
                break;
            case 3:
                closeDrawerThenRun(view, 7);
                break;
            case 4:
                closeDrawerThenRun(view, 5);
                break;
            case 5:
                controller.closeDrawerThen(new DrawerLinkTask(view, 1));
                break;
            default:
                controller.closeDrawerThen(new DrawerLinkTask(view, 2));
                break;
        }
    }

    void closeDrawerThenRun(View view, int id) {
        controller.closeDrawerThen(new TaskRunnable(id));
    }
}
