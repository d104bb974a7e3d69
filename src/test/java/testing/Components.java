package testing;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/** Finds the components of a type in a panel, in the panel's order. */
public final class Components {

    private Components() {
    }

    public static <T> List<T> of(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(of((Container) child, type));
        }
        return found;
    }
}
