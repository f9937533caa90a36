package com.app.roadz.model.BaseModel;

import java.io.Serializable;

/**
 * The server's answer: whether the request went through, and its message.
 */
public class BaseModel implements Serializable {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
