/*
 * Holds one HikariCP connection pool, built from db.properties when the class loads, and hands out
 * pooled JDBC connections to callers.
 */
package com.demo.alipay;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

public class HikariCPDataSource {

    private static final HikariDataSource dataSource = new HikariDataSource(new HikariConfig("/db.properties"));

    public static Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }
}
