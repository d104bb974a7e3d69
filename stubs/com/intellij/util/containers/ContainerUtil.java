// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {

    private ContainerUtil() {
    }

    /** The first element that meets the condition, or null. */
    public static <T> T find(Iterable<? extends T> items, Predicate<? super T> condition) {
        for (T item : items) {
            if (condition.test(item)) return item;
        }
        return null;
    }

    public static <T> boolean exists(Iterable<? extends T> items, Predicate<? super T> condition) {
        for (T item : items) {
            if (condition.test(item)) return true;
        }
        return false;
    }

    public static <T, V> List<V> map(Iterable<? extends T> items, Function<? super T, ? extends V> mapping) {
        List<V> result = new ArrayList<>();
        for (T item : items) result.add(mapping.apply(item));
        return result;
    }

    /** An iterator over the mapped elements, mapping each as it is reached. */
    public static <T, U> Iterator<U> mapIterator(Iterator<? extends T> iterator, Function<? super T, ? extends U> mapping) {
        return new Iterator<U>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public U next() {
                return mapping.apply(iterator.next());
            }
        };
    }
}
