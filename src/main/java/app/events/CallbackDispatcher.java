/*
 * Runs every callback in the public list from last added to first; one that throws stops the rest.
 */
package app.events;

import java.util.ArrayList;

public final class CallbackDispatcher {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public final void invokeAll() {
        for (int index = this.callbacks.size() - 1; index >= 0; index--) {
            this.callbacks.get(index).invoke();
        }
    }
}
