/*
 * Plain data entry; ItemTitleAdapter displays only its title field.
 */
package app.ui;

public class ListItem {
    public String title;
    public String description;
}
