// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util;

import java.util.ArrayList;

/** A list made for few elements; the stand-in is a plain array list. */
public class SmartList<E> extends ArrayList<E> {
}
