package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The partner companies, as the server lists them; code "200" when it could.
 */
public class CompanieslistModel extends CodeResponse<List<CompanieslistModel.Items>> {

    public static class Items {

        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
