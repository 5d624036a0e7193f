// Stands in for the IM SDK's event delivery: observers by event, called on the main thread.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Hub {
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();

    synchronized void clear() {
        observers.clear();
    }

    synchronized void register(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <T> void emit(String event, final T payload) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            return;
        }
        for (final Observer<?> observer : new ArrayList<>(list)) {
            Call.post(new Runnable() {
                @Override
                public void run() {
                    ((Observer<T>) observer).onEvent(payload);
                }
            });
        }
    }
}
