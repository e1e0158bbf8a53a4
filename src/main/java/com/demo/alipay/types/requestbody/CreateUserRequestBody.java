/*
 * Request body for creating a user; carries only the inherited userName.
 */
package com.demo.alipay.types.requestbody;

public class CreateUserRequestBody extends QueryBalanceRequestBody {
}
