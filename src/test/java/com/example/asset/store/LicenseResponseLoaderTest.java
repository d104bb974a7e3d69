/*
 * Tests LicenseResponseLoader against the LicenseServer extension, using a loader for product code
 * PX whose task returns no view. It checks four things. Every request reaches the server in call
 * order and each refusal arrives as a LicenseException. A logged-out settings object is rejected
 * with LicenseError before any request. The server's request for a new login becomes a
 * LicenseError. createLicense picks the license code class, and sets its dates and state, from an
 * encoded asset. The server's record of requests is emptied before each test.
 */
package com.example.asset.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.client.core.ProjectInfo;
import com.brabelio.ui.LicenseSettings;
import com.dalvarel.client.core.ProductContext;
import com.intellij.ide.gdpr.Version;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.r.q.E;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.LicenseException;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.LicenseServer;

class LicenseResponseLoaderTest {

    /**
     * Both values present, so these settings count as logged in; the logged-out cases pass nulls
     * instead.
     */
    private static final LicenseSettings SIGNED_IN = new LicenseSettings("credential", "Ann");
    private static final Version VERSION = new Version(1, 0, 0);
    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    /**
     * The anonymous LicenseTask supplies PX as its code and null from getView.
     */
    private final LicenseResponseLoader loader = new LicenseResponseLoader(
            new ActionState(new LicenseTask(() -> "PX") {
                @Override
                public ComponentView getView() {
                    return null;
                }
            }), "PX", 7, new Date(), new Date());

    @BeforeEach
    void forgetRequests() {
        server.received().clear();
    }

    @Test
    void eachRequestReachesTheServerAndItsRefusalIsTheCodesError() {
        for (LicenseType type : LicenseType.values()) {
            LicenseException refused = assertThrows(LicenseException.class,
                    () -> loader.requestLicense(new LicenseRequest(SIGNED_IN, type, List.of("ann@example.org"))));
            assertInstanceOf(E.class, refused.getCause());
        }
        assertInstanceOf(E.class, assertThrows(LicenseException.class, () -> loader.loadLicenseForProduct(SIGNED_IN)).getCause());
        LicenseException agreement = assertThrows(LicenseException.class, () -> loader.getAgreementDocument(SIGNED_IN, "px", VERSION));
        // The agreement refusal is not a LicenseError, and its message names the refused request.
        assertFalse(agreement instanceof LicenseError);
        assertEquals("No license is available: obtainAgreement refused", agreement.getMessage());
        // The server records requests in the order the calls were made, so this list also fixes
        // that order.
        assertEquals(List.of("obtainLicense", "obtainFreeLicense", "obtainTrial", "obtainTrial", "obtainAgreement"), server.received());
    }

    @Test
    void notLoggedInIsReportedBeforeAnyRequest() {
        LicenseSettings loggedOut = new LicenseSettings(null, null);
        // Each call fails with LicenseError and none reaches the server.
        assertThrows(LicenseError.class, () -> loader.requestLicense(new LicenseRequest(loggedOut, LicenseType.TRIAL, List.of())));
        assertThrows(LicenseError.class, () -> loader.loadLicenseForProduct(loggedOut));
        assertThrows(LicenseError.class, () -> loader.getAgreementDocument(loggedOut, "px", VERSION));
        assertEquals(List.of(), server.received());
    }

    @Test
    void serverThatAsksToLogInAgainGivesTheLicenseError() {
        // With a blank first settings value, the server answers with a request to log in again,
        // which the loader raises as LicenseError with that message.
        LicenseError error = assertThrows(LicenseError.class, () -> loader.getAgreementDocument(new LicenseSettings(" ", "Ann"), "px", VERSION));
        assertEquals("Log in to the account again", error.getMessage());
    }

    @Test
    void licenseCodesAreBuiltFromTheServersAssetAndAnswerFromTheirData() throws Exception {
        Date start = PlainAssetTest.date("2024-01-01");
        Date end = PlainAssetTest.date("2095-01-01");
        // A product binding on the asset yields ProductBoundLicenseCode, dated from the product's
        // entry in the token rather than from the end date passed in.
        LicenseCode bound = LicenseResponseLoader.createLicense("Ann", "credential", "PX", start, end, asset(PlainAssetTest.TOKEN, "PX", null));
        assertInstanceOf(ProductBoundLicenseCode.class, bound);
        assertEquals(PlainAssetTest.date("2090-06-30"), bound.getDate());
        // With a start before the product date, the code is expiring but valid; a start after that
        // date makes it invalid.
        assertTrue(bound.isExpiring());
        assertFalse(bound.isInvalid());
        assertTrue(LicenseResponseLoader.createLicense("Ann", "credential", "PX", PlainAssetTest.date("2091-01-01"), end,
                asset(PlainAssetTest.TOKEN, "PX", null)).isInvalid());

        // With no binding but an expiry date, the code is a DatedLicenseCode, expired here because
        // that expiry lies in the past.
        LicenseCode dated = LicenseResponseLoader.createLicense("Ann", "credential", "PX", start, end,
                asset(PlainAssetTest.TOKEN, null, PlainAssetTest.date("2001-01-01")));
        assertInstanceOf(DatedLicenseCode.class, dated);
        assertTrue(dated.isExpired());
        // With neither, the code is an UndatedLicenseCode: perpetual, and invalid for data that is
        // not a token.
        LicenseCode undated = LicenseResponseLoader.createLicense("Ann", "credential", "PX", start, end, asset("{\"name\":\"x\"}", null, null));
        assertInstanceOf(UndatedLicenseCode.class, undated);
        assertTrue(undated.isPerpetual());
        assertTrue(undated.isInvalid());
    }

    /**
     * Wraps the data with a License carrying the optional product binding and expiry, the two
     * fields that decide createLicense's choice above.
     */
    private static EncodedAsset asset(String data, String binding, Date expires) {
        return new EncodedAsset(data, new License(binding, expires));
    }
}
