/*
 * A single no-argument action, run by CallbackDispatcher.invokeAll.
 */
package app.events;

public interface Callback {
    void invoke();
}
