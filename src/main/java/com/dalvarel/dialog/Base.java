package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The state of a license dialog component: values under typed keys, their listeners, and keys kept derived from
 * others. A key has no value until it is set to one that is not null; listeners and derived keys start from that
 * value, so a new listener does not pass on a null that a key holds. The state is used on the UI thread.
 */
public abstract class Base implements LicenseComponent {

    private final Map<Key<?>, Object> values = new HashMap<>();
    private final Map<Key<?>, List<Consumer<Object>>> listeners = new HashMap<>();
    /** Where the component is shown. */
    protected final ButtonAction action;

    protected Base(ButtonAction action) {
        this.action = action;
    }

    @Override
    public void setValue(Key<?> key, long k, Object value) {
        boolean had = values.containsKey(key);
        Object previous = values.put(key, value);
        if (had && Objects.equals(previous, value)) {
            return;
        }
        for (Consumer<Object> listener : new ArrayList<>(listeners.getOrDefault(key, List.of()))) {
            // A listener that set the key again has had the newer value passed on already.
            if (!Objects.equals(values.get(key), value)) {
                return;
            }
            listener.accept(value);
        }
    }

    @Override
    public Object getValue(char keyHigh, char keyMid, int keyLow, Key<?> key) {
        return values.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addListener(Key<?> key, long k, Consumer<?> consumer) {
        Consumer<Object> listener = (Consumer<Object>) consumer;
        listeners.computeIfAbsent(key, unused -> new ArrayList<>()).add(listener);
        if (values.get(key) != null) {
            listener.accept(values.get(key));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void derive(Key<?> target, Key<?> source, Function<?, ?> function, long k) {
        Function<Object, Object> compute = (Function<Object, Object>) function;
        addListener(source, k, value -> setValue(target, k, compute.apply(value)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void combine(Key<?> target, long k, Key<?> first, Key<?> second, BiFunction<?, ?, ?> function) {
        BiFunction<Object, Object, Object> compute = (BiFunction<Object, Object, Object>) function;
        observePair((char) 0, first, second, (char) 0,
                (Consumer<Pair<Object, Object>>) pair -> setValue(target, k, compute.apply(pair.first, pair.second)), 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void observePair(char keyHigh, Key<?> first, Key<?> second, char keyMid, Consumer<?> consumer, int keyLow) {
        Consumer<Object> listener = (Consumer<Object>) consumer;
        Consumer<Object> change = unused -> listener.accept(new Pair<>(values.get(first), values.get(second)));
        listeners.computeIfAbsent(first, unused -> new ArrayList<>()).add(change);
        listeners.computeIfAbsent(second, unused -> new ArrayList<>()).add(change);
        if (values.containsKey(first) || values.containsKey(second)) {
            change.accept(null);
        }
    }
}
