/*
 * Base request body holding userName, which Gson fills from the JSON field of the same name.
 */
package com.demo.alipay.types.requestbody;

public class QueryBalanceRequestBody {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
