// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.gdpr;

/** The version of an agreement document; a negative major version is an unknown one. */
public final class Version {

    private final int major;
    private final int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public boolean isUnknown() {
        return major < 0;
    }

    @Override
    public String toString() {
        return major + "." + minor;
    }
}
