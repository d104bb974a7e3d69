/*
 * Checks the message lines and choice dialogs of LicenseDialogs for one fixed product. Each dialog
 * call is preceded by DialogAnswer.clickLater with the index of the button to press, and
 * BrowserUtil.OPENED and VarargEventId.LOG record what the dialog did, so tests read the newest
 * entry or compare sizes taken around a call.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.core.coroutine.LicenseAction;
import com.app.license.content.AssetContent;
import com.intellij.ide.BrowserUtil;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.plugin.app.ui.value.EncodedSource;
import com.q.q.coroutine.Project2;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import testing.DialogAnswer;

class LicenseDialogsTest {

    private final Project2 product = new Project2("PX", "Product X", "PX", true, true);
    private final LicenseDialogs dialogs = new LicenseDialogs(new EncodedSource(0x9745febcd36L, "PX"));

    /**
     * Builds a license that is enabled and neither expired nor expiring, with the given date,
     * perpetual flag and label; NotificationHelperTest reuses it.
     */
    static AssetContent content(Date date, boolean perpetual, String label) {
        return new AssetContent() {
            public boolean isEnabled() { return true; }
            public Date getDate() { return date; }
            public boolean isExpired() { return false; }
            public boolean isExpiring() { return false; }
            public boolean isPerpetual() { return perpetual; }
            public String getLabel() { return label; }
        };
    }

    @Test
    void licenseIsDescribedInOneLineWithItsLabel() {
        // A label gives exactly one line holding just the label.
        assertEquals(List.of("Team"), dialogs.buildMessageLines(product, content(null, false, "Team")));
        // With no label and a date there is still one line, and it is empty.
        assertEquals(List.of(""), dialogs.buildMessageLines(product, content(new Date(), false, null)));
    }

    @Test
    void paidLicenseDialogOpensTheProductPageAndIsCounted() {
        DialogAnswer.clickLater(1);
        // Button 1 answers EnterPaidLicense, and the product page for the enterprise flag is the
        // last URL opened.
        assertEquals(LicenseAction.EnterPaidLicense, dialogs.showPaidLicenseDialog(product, true, false));
        assertEquals(dialogs.getProductUrl(product, true), BrowserUtil.OPENED.get(BrowserUtil.OPENED.size() - 1));
        // The event line carries both flags as passed: enterprise true, branded false.
        assertTrue(VarargEventId.LOG.stream().anyMatch(line -> line.equals("paid.license.dialog [enterprise=true, branded=false]")));
    }

    @Test
    void trialDialogTellsWhetherTheTrialWasTakenAndCanOpenTheTrialPage() {
        DialogAnswer.clickLater(0);
        // Button 0 means the trial was taken, so the call returns true.
        assertTrue(dialogs.showTrialDialog(product, false, false));
        DialogAnswer.clickLater(1);
        assertFalse(dialogs.showTrialDialog(product, true, false));
        // The opened page equals trialUrl from a separate EncodedSource with another key, so the
        // trial page depends only on the product code passed in.
        assertEquals(new EncodedSource(0, "x").trialUrl("PX"), BrowserUtil.OPENED.get(BrowserUtil.OPENED.size() - 1));
    }

    @Test
    void purchaseDialogOpensTheDefaultPageOnlyWhenBuyIsChosen() {
        // The size before the calls marks where the first new URL will land.
        int opened = BrowserUtil.OPENED.size();
        DialogAnswer.clickLater(1);
        dialogs.showPurchaseDialog(product, false, false);
        // Button 1 declines, so nothing was opened.
        assertEquals(opened, BrowserUtil.OPENED.size());
        DialogAnswer.clickLater(0);
        dialogs.showPurchaseDialog(product, false, false);
        // Button 0 buys: its page is the entry at the old size, the first opened since.
        assertEquals(dialogs.getProductUrl(product, false), BrowserUtil.OPENED.get(opened));
    }
}
