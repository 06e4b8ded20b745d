package app.ui;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The AppCompat activity base (also app.ui.n_2): I.g() = getSupportFragmentManager(),
 * k() = getOnBackPressedDispatcher().
 */
public class ThemedActivity extends AppCompatActivity {
    public final FragmentHost I = new FragmentHost();

    public final OnBackPressedDispatcher k() {
        return getOnBackPressedDispatcher();
    }

    public final class FragmentHost {
        public FragmentManager g() {
            return getSupportFragmentManager();
        }
    }
}
