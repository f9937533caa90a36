package com.app.roadz.model;

import java.io.Serializable;

/**
 * A service of a package: a top-level service, or a sub-service under its parent_id. fromto tells
 * whether it needs a destination besides the pickup, iscarservice whether it serves one of the
 * user's cars ("true"/"false" as the server sends them).
 */
public class TService implements Serializable {

    private int id;
    private String parent_id;
    private String title;
    private String comment;
    private String image;
    private String fromto;
    private String iscarservice;
    private boolean demo;
    private int icon;
    /** Kept on the device only: the row the user picked. */
    private transient boolean isslected;

    public int getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }

    public String getFromto() {
        return fromto;
    }

    public String getIscarservice() {
        return iscarservice;
    }

    public boolean isDemo() {
        return demo;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getIsslected() {
        return isslected;
    }

    public void setIsslected(boolean isslected) {
        this.isslected = isslected;
    }
}
