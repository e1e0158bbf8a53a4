/*
 * Integration tests that boot the real server once and drive it over HTTP with JSON bodies,
 * checking status codes and balance replies for create, query and debit. Each test gets a fresh
 * user name, so tests do not share accounts.
 */
package com.demo.alipay;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

public class MainTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own nanoTime-based name.
     */
    private final String user = "u" + System.nanoTime();

    @BeforeClass
    public static void start() throws Exception {
        Main.main(null);
    }

    private static String post(String path, String userName, int amount) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"userName\":\"" + userName + "\",\"amount\":" + amount + "}").getBytes());
        int code = connection.getResponseCode();
        // Returns the status code, followed by the body only on 200, for example
        // "200{\"balance\":5}" or just "400".
        return code + (code == 200 ? new String(connection.getInputStream().readAllBytes()) : "");
    }

    @Test
    public void createUser() throws Exception {
        post("/createUser", user, 0);
        post("/minusBalance", user, 1);
        // Creating an existing user again still answers 200 but keeps the debited balance:
        // 100000000 - 1 = 99999999.
        assertEquals("200", post("/createUser", user, 0));
        assertEquals("200{\"balance\":99999999}", post("/queryBalance", user, 0));
    }

    @Test
    public void queryBalance() throws Exception {
        post("/createUser", user, 0);
        assertEquals("200{\"balance\":100000000}", post("/queryBalance", user, 0));
        assertEquals("400", post("/queryBalance", "no" + user, 0));
    }

    @Test
    public void minusBalance() throws Exception {
        post("/createUser", user, 0);
        assertEquals("200", post("/minusBalance", user, 250));
        // Only the 250 debit is expected to apply: 100000000 - 250 = 99999750, so the negative
        // amount and the 99999751 overdraft must both leave the balance unchanged.
        post("/minusBalance", user, -1);
        post("/minusBalance", user, 99999751);
        assertEquals("200{\"balance\":99999750}", post("/queryBalance", user, 0));
        assertEquals("400", post("/minusBalance", "no" + user, 1));
    }
}
