package app.events;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public final void invokeAll() {
        List<Callback> reversible = this.callbacks;
        // Runs from last to first, so the latest added callback fires first. An empty list does
        // nothing.
        for (int index = reversible.size() - 1; -1 < index; index--) {
            this.callbacks.get(index).invoke();
        }
    }
}
