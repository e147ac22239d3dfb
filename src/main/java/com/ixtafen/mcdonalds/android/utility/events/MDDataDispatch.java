/*
 * Holds listeners for one data type and pushes change, state and exception events to each of them
 * in registration order.
 */
package com.ixtafen.mcdonalds.android.utility.events;

import java.util.ArrayList;

public class MDDataDispatch<T> {
    /**
     * Duplicates are allowed: a listener registered twice is notified twice, and unRegister
     * removes only one occurrence.
     */
    private ArrayList<Listener<T>> listeners = new ArrayList<>();

    public interface Listener<T> {
        public void dataChanged(MDDataDispatchEvent event, T data);
    }

    public void register(Listener<T> listener) {
        this.listeners.add(listener);
    }

    public void unRegister(Listener<T> listener) {
        this.listeners.remove(listener);
    }

    public void notifyDataChanged(MDDataDispatchEvent event, T data) {
        // Looping over a shallow copy lets listeners register or unregister during a callback
        // without a ConcurrentModificationException, and such changes take effect from the next
        // notification.
        ArrayList<Listener<T>> listenersCopy = (ArrayList<Listener<T>>) this.listeners.clone();
        for (Listener<T> listener : listenersCopy) {
            listener.dataChanged(event, data);
        }
    }

    public void notifyDataChanged(MDDataDispatchEvent event) {
        ArrayList<Listener<T>> listenersCopy = (ArrayList<Listener<T>>) this.listeners.clone();
        for (Listener<T> listener : listenersCopy) {
            listener.dataChanged(event, null);
        }
    }

    public void notifyDataChanged(Exception exception) {
        ArrayList<Listener<T>> listenersCopy = (ArrayList<Listener<T>>) this.listeners.clone();
        for (Listener<T> listener : listenersCopy) {
            // A new event is built for each listener, so a listener calling setExceptionHandled
            // does not mark the event the others receive.
            listener.dataChanged(new MDDataDispatchEvent(exception), null);
        }
    }
}
