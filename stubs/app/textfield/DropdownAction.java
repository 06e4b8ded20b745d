/**
 * Stand-in for Material's dropdown-menu end icon delegate, as the unused kind 8 of
 * app.config.ActionClickListener names it: toggleDropdown = show or hide the dropdown.
 */
package app.textfield;

public class DropdownAction {
    public void toggleDropdown() {
    }
}
