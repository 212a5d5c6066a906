/*
 * Wraps one Action reference in a final, package-visible field.
 */
package app;

class ActionHolder {

    final Action action;

    private ActionHolder(Action action) {
        this.action = action;
    }
}
