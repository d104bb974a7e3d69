// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

/** Collects chunks of HTML in order. */
public final class HtmlBuilder {

    private final List<HtmlChunk> chunks = new ArrayList<>();

    public HtmlBuilder append(HtmlChunk chunk) {
        chunks.add(chunk);
        return this;
    }

    /** The given element with every chunk collected so far as its children. */
    public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
        chunks.forEach(element::child);
        return element;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        chunks.forEach(chunk -> out.append(chunk));
        return out.toString();
    }
}
