// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.gdpr;

/** A data-sharing consent that the user may give or refuse. */
public final class Consent {

    private final String id;
    private final String name;
    private final String text;
    private final boolean accepted;

    public Consent(String id, String name, String text, boolean accepted) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.accepted = accepted;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
