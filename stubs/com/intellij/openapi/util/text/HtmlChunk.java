// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A piece of HTML: raw text or an element with attributes and children. */
public abstract class HtmlChunk {

    public static Element tag(String name) {
        return new Element(name);
    }

    public static Element html() {
        return tag("html");
    }

    public static Element body() {
        return tag("body");
    }

    public static Element div() {
        return tag("div");
    }

    public static HtmlChunk raw(String html) {
        return new HtmlChunk() {
            @Override
            void appendTo(StringBuilder out) {
                out.append(html);
            }
        };
    }

    /** An element holding this chunk as its last child. */
    public Element wrapWith(Element element) {
        return element.child(this);
    }

    abstract void appendTo(StringBuilder out);

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        appendTo(out);
        return out.toString();
    }

    public static final class Element extends HtmlChunk {

        private final String name;
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final List<HtmlChunk> children = new ArrayList<>();

        private Element(String name) {
            this.name = name;
        }

        /**
         * Adds the attribute to this element and returns the same element, unlike the platform's
         * immutable Element, where attr and child give a new copy and leave the original
         * unchanged.
         */
        public Element attr(String attribute, String value) {
            attributes.put(attribute, value);
            return this;
        }

        public Element addRaw(String html) {
            return child(raw(html));
        }

        public Element child(HtmlChunk chunk) {
            children.add(chunk);
            return this;
        }

        @Override
        void appendTo(StringBuilder out) {
            out.append('<').append(name);
            // Attribute values are written as given, without the XML escaping that the platform's
            // Element applies.
            attributes.forEach((key, value) -> out.append(' ').append(key).append("=\"").append(value).append('"'));
            out.append('>');
            children.forEach(child -> child.appendTo(out));
            out.append("</").append(name).append('>');
        }
    }
}
