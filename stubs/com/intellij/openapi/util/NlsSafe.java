// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a text that needs no translation. */
@Retention(RetentionPolicy.CLASS)
public @interface NlsSafe {
}
