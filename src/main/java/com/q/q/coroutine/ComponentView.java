/*
 * Declares what a product's licensing shows: dialogs for errors, trials, paid licenses and
 * purchase, the texts of its buttons and messages, and its store and product links. Most methods
 * take the product they speak for. The two link defaults read the store endpoints from the
 * plugin's services.
 */
package com.q.q.coroutine;

import com.app.core.coroutine.LicenseAction;
import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.brabelio.ui.LicenseHost;
import com.plugin.core.licensing.PluginServices;
import com.plugin.core.licensing.SiteLinks;

import java.util.List;

/** What the licensing of a product shows to the user: its messages, dialogs, texts and links. */
public interface ComponentView {

    void showErrorDialog(Project2 project);

    void showExceptionDialog(Project2 project, AssetException exception);

    List<String> buildMessageLines(Project2 project, AssetContent content);

    LicenseAction showPaidLicenseDialog(Project2 project, boolean enterprise, boolean brandedMode);

    boolean showTrialDialog(Project2 project, boolean enterprise, boolean brandedMode);

    void showPurchaseDialog(Project2 project, boolean enterprise, boolean brandedMode);

    String getPurchaseUrl(Project2 project, boolean enterprise);

    String getProductUrl(Project2 project, boolean enterprise);

    LicenseHost getHost();

    String getTrialText(Project2 project);

    String getBuyText(Project2 project);

    String getActivateText(Project2 project);

    String getLicenseText(Project2 project, String email);

    String getUrlText(String product);

    /** The store's pages of the product. */
    default SiteLinks getBuilder() {
        return PluginServices.getInstance().getEndpoints().getStore();
    }

    /** The pages of the vendor account. */
    default SiteLinks getAccountLinks() {
        // Both defaults return the same store endpoints, so an implementation that wants distinct
        // account pages overrides this one.
        return PluginServices.getInstance().getEndpoints().getStore();
    }
}
