package com.telnemex.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** Finds the consent that the login asks for once the user is logged in. */
final class ConsentLookup {

    private ConsentLookup() {
    }

    /** The consent to send feedback from a preview build, when the IDE knows one; the key is not used. */
    @Nullable
    static Consent find(char keyHigh, char keyMid, int keyLow) {
        List<Consent> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
        return consents.isEmpty() ? null : consents.get(0);
    }
}
