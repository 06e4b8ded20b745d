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
        // Kinds 0–4 open the drawer and then run a TaskRunnable with ids 6, 9, 8, 7 and 5. Kind 5
        // and any other kind run a DrawerLinkTask instead.
        switch (kind) {
            case 0:
                onMenuItemClick(view, 6)
                ;break;
            case 1:
                onMenuItemClick(view, 9)
                       ;break;
            case 2:
                onMenuItemClick(view, 8)
                ;break;
            case 3:
                onMenuItemClick(view, 7)
                ;break;
            case 4:
                onMenuItemClick(view, 5)
                ;break;
            case 5:
                controller.openDrawerThen(new DrawerLinkTask(view, 1));
                break;
            default:
                controller.openDrawerThen(new DrawerLinkTask(view, 2));
                break;
        }
    }


    void onMenuItemClick(View view, int id) {
        controller.openDrawerThen(new TaskRunnable(id));
    }
}
