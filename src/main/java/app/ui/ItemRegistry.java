/*
 * Static list of ListItem entries, shared across the process by any reader.
 */
package app.ui;

import java.util.ArrayList;

public class ItemRegistry {
    public static ArrayList<ListItem> items = new ArrayList<>();
}
