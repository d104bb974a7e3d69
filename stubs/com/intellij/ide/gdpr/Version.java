// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.gdpr;

/** The version of a user agreement. */
public final class Version {

    public static final Version UNKNOWN = new Version(-1, -1, -1);

    private final int major;
    private final int minor;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean isUnknown() {
        return major < 0;
    }

    @Override
    public String toString() {
        return isUnknown() ? "unknown" : major + "." + minor + "." + patch;
    }
}
