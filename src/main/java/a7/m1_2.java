package a7;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * h(View,int) = ViewBindings.findChildViewById.
 */
public final class m1_2 {
    public static View h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
