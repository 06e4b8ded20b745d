package app.dropdown;

/**
 * The drop-down end icon's state that TouchHandler's default kind reads: the time the popup was
 * last activated and whether it was just toggled. Nothing in the app constructs such a handler.
 */
public abstract class DropdownDelegate {
    public long activatedAt;
    public boolean dirty;

    public abstract void toggleDropdown();
}
