package com.app.roadz.model;

import java.io.Serializable;

/**
 * A notification kept for the user: its title, text, image ("no_image" for none) and time.
 */
public class TNotification implements Serializable {

    private String title;
    private String body;
    private String imgurl;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getCreated_at() {
        return created_at;
    }
}
