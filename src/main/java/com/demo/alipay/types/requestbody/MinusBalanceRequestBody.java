/*
 * Request body for debiting a balance: the inherited userName plus an integer amount.
 */
package com.demo.alipay.types.requestbody;

public class MinusBalanceRequestBody extends QueryBalanceRequestBody {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
