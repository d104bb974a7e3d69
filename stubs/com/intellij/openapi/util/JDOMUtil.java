// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.StringReader;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class JDOMUtil {

    private JDOMUtil() {
    }

    public static Element load(String text) throws IOException, JDOMException {
        return new SAXBuilder().build(new StringReader(text)).getRootElement();
    }
}
