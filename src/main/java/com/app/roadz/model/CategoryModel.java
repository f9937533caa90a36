/*
 * Parses a company's category list, one Items entry per category, from the code-form reply.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * A company's categories; a category's type is "service" or "product".
 */
public class CategoryModel extends CodeResponse<List<CategoryModel.Items>> {

    public static class Items {

        private String id;
        private String name;
        private String image;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /**
         * Compared as text; a category is told apart as a service or a product only by this value.
         */
        public String getType() {
            return type;
        }
    }
}
