package com.demo.alipay.types.requestbody;

public class CreateUserRequestBody {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
