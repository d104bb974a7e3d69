// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.gdpr;

public final class EndUserAgreement {

    private EndUserAgreement() {
    }

    /** An agreement document: its name and its HTML text. */
    public static final class Document {

        private final String name;
        private final String text;

        public Document(String name, String text) {
            this.name = name;
            this.text = text;
        }
    }
}
