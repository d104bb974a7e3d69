// Stand-in for the vendor's license server, which can't be had: it answers every request with a refusal.
package com.jetbrains.ls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A license server on this machine that refuses every request: a request without a credential is told to log
 * in, any other that no license is available. Its address goes into the client's setting
 * ({@code license.server.url}). The names of the requests it got are kept in {@link #received}.
 */
public final class LicenseServerStandIn implements AutoCloseable {

    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LicenseServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String getAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Properties request = new Properties();
        request.load(exchange.getRequestBody());
        String name = exchange.getRequestURI().getPath().substring(1);
        received.add(name);
        boolean signedIn = !request.getProperty("userCode", "").isBlank();
        Properties answer = new Properties();
        answer.setProperty("responseCode", signedIn ? "ERROR" : "NOT_AUTHORIZED");
        answer.setProperty("action", signedIn ? "NONE" : "LOGIN");
        answer.setProperty("message", signedIn ? "No license is available: " + name + " refused" : "Log in to the account again");
        answer.setProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        answer.store(body, null);
        exchange.sendResponseHeaders(200, body.size());
        exchange.getResponseBody().write(body.toByteArray());
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
