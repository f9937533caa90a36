/*
 * Parses reviews one level deep: Items extends Sub, so each review has a name and a comment plus a
 * date and a list of replies. The replies are plain Sub entries, with no date and no replies of
 * their own.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * A shop's reviews, each with the replies under it.
 */
public class ReviewModel extends CodeResponse<List<ReviewModel.Items>> {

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
