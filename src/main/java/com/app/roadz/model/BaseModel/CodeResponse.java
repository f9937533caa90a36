package com.app.roadz.model.BaseModel;

/**
 * The promotions and one-time order answers' form: a code ("200" when the request went through) and its items.
 */
public class CodeResponse<T> {

    private String code;
    private T items;

    public String getCode() {
        return code;
    }

    public T getItems() {
        return items;
    }
}
