/*
 * Parses the car-type list answer into one Items entry per type, taken from the server's code-form
 * reply.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The car types that service offers are for; status "1" marks the chosen one.
 */
public class CarTypeModel extends CodeResponse<List<CarTypeModel.Items>> {

    public static class Items {

        private String id;
        private String name;
        private String image;
        /**
         * A second image for the same type, kept beside image.
         */
        private String imagewhite;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getImagewhite() {
            return imagewhite;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter here: status is rewritten on the device after parsing, so a type can be
         * marked "1" or cleared without asking the server.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
