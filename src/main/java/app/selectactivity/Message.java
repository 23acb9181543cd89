/*
 * Immutable holder for one text string, set at construction.
 */
package app.selectactivity;

public final class Message {
    public final String text;

    public Message(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
