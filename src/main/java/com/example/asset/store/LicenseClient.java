package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.brabelio.ui.LicenseSettings;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.r.q.LicenseServerClient;
import com.jetbrains.r.q.U;
import com.plugin.core.licensing.store.TokenRequest;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.LicenseException;
import com.telnemex.ui.LicenseStateHolder;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The license source of a license server: the license that the server lends the product. A server may first want
 * the user to confirm in the browser, at the server's address; the source then asks again every second, and once
 * the server no longer waits for the confirmation, gives its answer to the request, whose caller tries again.
 */
public final class LicenseClient implements ItemCard<String>, Releasable {

    private static final long RETRY_DELAY = 1000L;

    private final Element2 element;
    private final LicenseTask task;
    private volatile AssetContent asset;
    private volatile String serverUrl;
    private volatile Future<?> confirmation;

    public LicenseClient(Element2 element, LicenseTask task) {
        this.element = element;
        this.task = task;
    }

    @Override
    public AssetContent getAsset() {
        return asset;
    }

    @Override
    public void setAsset(AssetContent content) throws AssetException {
        if (content != null && content.isExpired()) throw new AssetException("");
        asset = content;
    }

    /** The address of the license server that was asked last, or null. */
    public String getServerUrl() {
        return serverUrl;
    }

    /** Starts asking for a license: a confirmation that an earlier attempt waits for is no longer waited for. */
    public void begin() {
        abort();
    }

    /**
     * Asks the license server at the request's address for a license, for the logged-in account when there is one.
     * The server's license must carry the server's signature. A server that wants a confirmation in the browser gives
     * a {@link LicenseError} with its address, and is asked again until it no longer wants it.
     */
    public void submit(TokenRequest request) throws LicenseException {
        serverUrl = request.getUrl();
        ObtainLicenseResponse response = ask(serverUrl);
        if (wantsConfirmation(response)) {
            confirmation = AppExecutorUtil.getAppScheduledExecutorService().scheduleWithFixedDelay(
                    () -> askAgain(request), RETRY_DELAY, RETRY_DELAY, TimeUnit.MILLISECONDS);
            throw new LicenseError(response.getMessage(), serverUrl);
        }
        if (response.getResponseCode() != ResponseCode.OK) {
            throw new LicenseException(response.getMessage(), serverUrl);
        }
        try {
            LicenseServerClient.verify(LicenseServerClient.digest(0L, response), response.getSignature(), 0L, new U[] {U.W});
            EncodedAsset license = response.getAssets().get(0);
            asset = LicenseResponseLoader.createLicense(null, serverUrl, element.getProject().getProductCode(),
                    element.getDate(), element.getDate(), license);
        } catch (LicenseException e) {
            throw e;
        } catch (Exception e) {
            throw LicenseException.wrap(e, 0L);
        }
    }

    /** Gives up the attempt: the confirmation is no longer waited for. */
    public void abort() {
        Future<?> waiting = confirmation;
        confirmation = null;
        if (waiting != null) waiting.cancel(false);
    }

    /** Gives the borrowed license back. */
    @Override
    public void release() {
        abort();
        asset = null;
    }

    private void askAgain(TokenRequest request) {
        try {
            ObtainLicenseResponse response = ask(request.getUrl());
            if (!wantsConfirmation(response)) {
                abort();
                request.accept(response);
            }
        } catch (LicenseException e) {
            // the server can't be reached now: it is asked again
        }
    }

    private ObtainLicenseResponse ask(String url) throws LicenseException {
        LicenseSettings account = LicenseStateHolder.getInstance().getAccount();
        try {
            return LicenseServerClient.obtainLicense(url, account.getUserCode(),
                    element.getProject().getProductCode());
        } catch (IOException e) {
            throw LicenseException.wrap(e, 0L);
        }
    }

    private static boolean wantsConfirmation(ObtainLicenseResponse response) {
        return response.getResponseCode() == ResponseCode.NOT_AUTHORIZED && response.getAction() == Action.LOGIN;
    }
}
