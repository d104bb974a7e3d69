package com.q.q.G.r.banner;

import com.intellij.util.ui.JBUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

/** The components of a row that are there (nulls left out), each after the first with a gap before it. The key is not used. */
final class ComponentIterable implements Iterable<AssetDecoder> {

    private final List<AssetDecoder> items = new ArrayList<>();

    ComponentIterable(char keyHigh, JComponent[] components, char keyMid, int keyLow) {
        for (JComponent component : components) {
            if (component != null) {
                items.add(new AssetDecoder(component, items.isEmpty() ? null : Box.createHorizontalStrut(JBUI.scale(8))));
            }
        }
    }

    @Override
    public Iterator<AssetDecoder> iterator() {
        return items.iterator();
    }
}
