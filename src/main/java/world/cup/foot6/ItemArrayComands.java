/*
 * A plain holder pairing a row's text with its picture text; both fields are public and can be
 * changed.
 */
package world.cup.foot6;

/**
 * One row of a list: its text and its image, given as text (a resource id or a file path).
 */
public class ItemArrayComands {
    public String com;
    public String pic;

    public ItemArrayComands(String com, String pic) {
        this.com = com;
        this.pic = pic;
    }
}
