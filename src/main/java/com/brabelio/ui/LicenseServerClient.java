package com.brabelio.ui;

import com.example.asset.store.LicenseClient;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;

/**
 * Finds the license server of a product's license-server source and checks that a server answers. The license
 * server's address is named by the setting {@code license.server.url} (by default the stand-in's on this machine),
 * which discovery finds when the source has asked no server yet. The keys are not used.
 */
public final class LicenseServerClient {

    /** The setting that names the license server. */
    public static final String ADDRESS = com.jetbrains.r.q.LicenseServerClient.ADDRESS;
    private static final int TIMEOUT = 5000;

    private final LicenseClient source;

    public LicenseServerClient(LicenseClient source) {
        this.source = source;
    }

    /** The address of the license server: the one the source asked last, else the setting's. */
    public CompletableFuture<String> discover(long key) {
        return CompletableFuture.supplyAsync(() -> source.getServerUrl() != null ? source.getServerUrl()
                : com.jetbrains.r.q.LicenseServerClient.address(), AppExecutorUtil.getAppExecutorService());
    }

    /** Whether a server answers at {@code url}; it fails with a {@link TimeoutException} when the server is too slow. */
    public CompletableFuture<Boolean> check(String url, long key) {
        CompletableFuture<Boolean> reachable = new CompletableFuture<>();
        AppExecutorUtil.getAppExecutorService().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.getResponseCode();
                connection.disconnect();
                reachable.complete(true);
            } catch (SocketTimeoutException e) {
                reachable.completeExceptionally(new TimeoutException(e.getMessage()));
            } catch (IOException | IllegalArgumentException e) {
                reachable.complete(false);
            }
        });
        return reachable;
    }
}
