/*
 * Serves HTTP requests that create a user row with a starting balance, report a user's balance as
 * JSON, and deduct an amount from it, all against balance_tb keyed by user_name. Each handler
 * parses the request body into a typed object with Utils.getRequestParams, borrows a pooled
 * connection in try-with-resources so it goes back to the pool when the handler ends, and replies
 * through the Utils respond helpers.
 */
package com.demo.alipay.controllers;

import com.demo.alipay.HikariCPDataSource;
import com.demo.alipay.Utils;
import com.demo.alipay.types.requestbody.CreateUserRequestBody;
import com.demo.alipay.types.requestbody.MinusBalanceRequestBody;
import com.demo.alipay.types.requestbody.QueryBalanceRequestBody;
import com.sun.net.httpserver.HttpExchange;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UserController {

    /**
     * Starting balance written for every new user by insertIntoUser.
     */
    private static final int DEFAULT_BALANCE = 100000000;

    public void handleCreateUser(HttpExchange t) throws Exception {
        CreateUserRequestBody request = Utils.getRequestParams(t, CreateUserRequestBody.class);
        try (Connection connection = HikariCPDataSource.getConnection()) {
            String userName = request.getUserName();
            // Creating a user who already exists is not an error: the insert is skipped and the
            // reply is still OK.
            if (!userExists(userName, connection)) {
                insertIntoUser(connection, userName);
            }
            Utils.respondOk(t);
        }
    }

    public void handleQueryBalance(HttpExchange t) throws Exception {
        QueryBalanceRequestBody request = Utils.getRequestParams(t, QueryBalanceRequestBody.class);
        try (Connection connection = HikariCPDataSource.getConnection()) {
            String userName = request.getUserName();
            Integer balance = getUserBalance(connection, userName);
            if (balance == null) {
                Utils.respondNotOk(t);
            } else {
                // The JSON body is built by concatenation, so a balance of 500 yields
                // {"balance":500}.
                Utils.respond(t, "{\"balance\":" + balance + "}");
            }
        }
    }

    public void handleMinusBalance(HttpExchange t) throws Exception{
        MinusBalanceRequestBody request = Utils.getRequestParams(t, MinusBalanceRequestBody.class);
        try (Connection connection = HikariCPDataSource.getConnection()) {
            // The BETWEEN clause only matches when 0 <= amount <= current balance, so a deduction
            // can never make the balance negative; e.g. balance 100 with amount 150 updates no
            // row.
            String sql = "update balance_tb set balance=balance-? where user_name=? and ? between 0 and balance";
            PreparedStatement statement = connection.prepareStatement(sql);
            // The amount is bound twice, once as the value subtracted and once for the range
            // check.
            statement.setInt(1, request.getAmount());
            statement.setString(2, request.getUserName());
            statement.setInt(3, request.getAmount());
            int updated = statement.executeUpdate();
            // Zero rows covers an unknown user, a negative amount or an amount above the balance.
            if(updated == 1) {
                Utils.respondOk(t);
            } else Utils.respondNotOk(t);
        }
    }

    private Integer getUserBalance(Connection connection, String userName) throws SQLException {
        return Utils.getInteger(userName, connection, "select balance from balance_tb where user_name=?");
    }

    private void insertIntoUser(Connection connection, String userName) throws SQLException {
        String sql = "insert into balance_tb (user_name, balance) values (?,?)";
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1, userName);
        statement.setInt(2, DEFAULT_BALANCE);
        statement.execute();
    }

    public static boolean userExists(String userName, Connection connection) throws SQLException {
        String sql = "select count(*) from balance_tb where user_name=?";
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1, userName);
        try (ResultSet resultSet = statement.executeQuery()) {
            // A count(*) query always returns exactly one row, so the result of next() is not
            // checked.
            resultSet.next();
            int userCount = resultSet.getInt(1);
            return userCount > 0;
        }
    }
}
