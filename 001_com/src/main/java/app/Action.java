/*
 * Offers a single execute method that does nothing unless overridden.
 */
package app;

public class Action {

    public void execute() {

    }

}
