// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.dsl.builder.components;

public enum DslLabelType {
    LABEL
}
