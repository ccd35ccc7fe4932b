/*
 * Sink for text messages, with a separate method for error messages.
 */
package core.dup;

public interface Outputter {
    public void output(String s);
    public void outputError(String s);
}
