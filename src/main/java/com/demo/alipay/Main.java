/*
 * Starts an HTTP server on port 8080 whose single root context sends three exact paths to one
 * shared UserController instance.
 */
package com.demo.alipay;

import com.demo.alipay.controllers.UserController;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class Main {

    public static void main(String[] args) throws Exception {
        UserController controller = new UserController();
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", t -> {
            try {
                // Paths not listed match no case, so no response headers are sent before the
                // exchange is closed.
                switch (t.getRequestURI().getPath()) {
                    case "/createUser" -> controller.handleCreateUser(t);
                    case "/queryBalance" -> controller.handleQueryBalance(t);
                    case "/minusBalance" -> controller.handleMinusBalance(t);
                }
            } catch (Exception e) {
                // Any exception from a handler becomes a 500 with no body, since length -1
                // declares none.
                t.sendResponseHeaders(500, -1);
            } finally {
                // Closing in finally ends the exchange on every path, unmatched ones included.
                t.close();
            }
        });
        server.start();
    }
}
