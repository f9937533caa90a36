package com.app.roadz.model.BaseModel;

/**
 * The promotions', car wash's and one-time order answers' form: a code ("200" when the request went
 * through), its message and its items.
 */
public class CodeResponse<T> {

    private String code;
    private String message;
    private T items;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getItems() {
        return items;
    }
}
