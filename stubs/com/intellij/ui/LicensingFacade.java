// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

/** What the IDE knows of the current license, as handed to the IDE by a licensing component. */
public class LicensingFacade {
}
