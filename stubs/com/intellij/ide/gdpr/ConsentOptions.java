// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The consents that the user has given or refused; the stand-in host starts with none. */
public final class ConsentOptions {

    private static final ConsentOptions INSTANCE = new ConsentOptions();
    private static final String EAP_FEEDBACK = "eap";

    private final List<Consent> consents = new CopyOnWriteArrayList<>();

    public static ConsentOptions getInstance() {
        return INSTANCE;
    }

    /** Whether a consent is the one for sending feedback from a preview (EAP) build. */
    public static Predicate<Consent> condEAPFeedbackConsent() {
        return consent -> EAP_FEEDBACK.equals(consent.getId());
    }

    /** The consents that meet the filter, and whether the user must confirm them again (never, here). */
    public Pair<List<Consent>, Boolean> getConsents(Predicate<? super Consent> filter) {
        List<Consent> result = new ArrayList<>();
        for (Consent consent : consents) {
            if (filter.test(consent)) result.add(consent);
        }
        return new Pair<>(result, Boolean.FALSE);
    }

    /** Stores the user's decisions, replacing earlier ones with the same id. */
    public void setConsents(Collection<Consent> decisions) {
        for (Consent decision : decisions) {
            consents.removeIf(c -> c.getId().equals(decision.getId()));
            consents.add(decision);
        }
    }
}
