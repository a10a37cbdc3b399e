/*
 * Holds the text of one joke, which the list and pager adapters display.
 */
package app.jokes.core.model;

/**
 * One joke of a list.
 */
public class Joke {
    public String text;

    public Joke(String text) {
        this.text = text;
    }
}
