package com.app.roadz.CarWashModule.Model;

/**
 * The car wash server's answer: its code ("200" when the request went through) and message.
 */
public class BaseCarWashModel {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
