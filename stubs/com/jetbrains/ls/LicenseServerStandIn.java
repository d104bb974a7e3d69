// Stand-in for the vendor's license server, which can't be had: it answers every request with a refusal.
package com.jetbrains.ls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.jetbrains.r.q.LicenseServerClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A license server on this machine that refuses every request: a request without a credential is told to log
 * in, any other that no license is available. Its address goes into the client's setting
 * ({@code license.server.url}); {@link #main} runs a program with it. The names of the requests it got are kept in {@link #received}.
 */
public final class LicenseServerStandIn implements AutoCloseable {

    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LicenseServerStandIn() throws IOException {
        this(0);
    }

    /** Listens on this machine at {@code port} (0: any free port). */
    public LicenseServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * Runs the program whose main class is {@code args[0]} (with the other arguments) while the stand-in listens at
     * the port of the client's setting, by default the stand-in's address on this machine.
     */
    public static void main(String[] args) throws Exception {
        new LicenseServerStandIn(URI.create(LicenseServerClient.address()).getPort());
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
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
        System.out.println("License server stand-in: refused " + exchange.getRequestURI());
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
