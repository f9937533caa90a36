package com.app.roadz.CarWashModule.Model;

import java.util.List;

/**
 * A shop's reviews, each with the replies under it.
 */
public class ReviewModel extends BaseCarWashModel {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items extends Sub {
        private String created_at;
        private List<Sub> sub;

        public String getCreated_at() {
            return created_at;
        }

        public List<Sub> getSub() {
            return sub;
        }
    }

    public static class Sub {
        private String name;
        private String comment;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }
    }
}
