package com.ch999.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shop's back end, which cannot be had: a plain HTTP server on 127.0.0.1 that answers each
 * request, for any host, with the reply file given for its path: a request for /order/getAddress/v1 answers
 * with the file {@code <folder>/order/getAddress/v1.json} (the path plus ".json"; the query is not part of the
 * name), and with 404 and a short JSON body when there is no such file. It prints each request it gets
 * (method, path, query, body) and keeps them for its caller.
 */
public class StandInServer {

    private final File folder;
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public StandInServer(File folder) {
        this.folder = folder;
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The requests received so far, one line each: method, path, query, body. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : " " + body);
        synchronized (this) {
            requests.add(line);
        }
        System.out.println("stand-in: " + line);

        File reply = new File(folder, path + ".json");
        int status = reply.isFile() ? 200 : 404;
        byte[] bytes = status == 200 ? Files.readAllBytes(reply.toPath())
                : ("{\"code\":404,\"data\":null,\"userMsg\":\"no reply file for " + path + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
