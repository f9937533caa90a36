package com.app.roadz.model.BaseModel;

/**
 * An answer that carries one object.
 */
public class ObjectBaseResponse<T> extends BaseModel {

    private T object;

    public T getObject() {
        return object;
    }
}
