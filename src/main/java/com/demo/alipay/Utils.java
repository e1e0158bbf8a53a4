/*
 * Shared helpers for the HTTP handlers: decode a JSON request body into a given type with Gson,
 * send status-only or text responses, and read one integer from a one-parameter SQL query.
 */
package com.demo.alipay;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Utils {

    public static <T> T getRequestParams(HttpExchange t, Class<T> type) throws IOException {
        return new Gson().fromJson(new InputStreamReader(t.getRequestBody(), "UTF-8"), type);
    }

    public static void respond(HttpExchange t, String body) throws IOException {
        // Length 0 selects chunked transfer, so the body can be written after the headers without
        // knowing its size first.
        t.sendResponseHeaders(200, 0);
        t.getResponseBody().write(body.getBytes());
    }

    public static void respondOk(HttpExchange t) throws IOException {
        t.sendResponseHeaders(200, -1);
    }

    public static void respondNotOk(HttpExchange t) throws IOException {
        t.sendResponseHeaders(400, -1);
    }

    public static Integer getInteger(String param, Connection connection, String sql) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1, param);
        ResultSet resultSet = statement.executeQuery();
        // Returns null when no row matches, so callers can tell a missing row from a zero value;
        // only the first column of the first row is read.
        return resultSet.next() ? resultSet.getInt(1) : null;
    }
}
