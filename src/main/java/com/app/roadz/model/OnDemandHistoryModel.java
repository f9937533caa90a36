/*
 * Parses the one-time order history, one Items entry per order, each holding its service's title
 * and image.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's one-time service orders.
 */
public class OnDemandHistoryModel extends CodeResponse<List<OnDemandHistoryModel.Items>> {

    /**
     * Serializable together with Service, so a whole order can be put in an Intent extra or a
     * Bundle.
     */
    public static class Items implements Serializable {

        private String id;
        private String created_at;
        private Service service;

        public String getId() {
            return id;
        }

        /**
         * The creation time as the server formats it; it is not parsed here.
         */
        public String getCreated_at() {
            return created_at;
        }

        public Service getService() {
            return service;
        }
    }

    /**
     * Only the service's image and title are read; any other keys in the JSON are ignored.
     */
    public static class Service implements Serializable {

        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
