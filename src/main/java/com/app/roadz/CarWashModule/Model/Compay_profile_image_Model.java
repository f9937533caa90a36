package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's image groups, each with its images and their descriptions.
 */
public class Compay_profile_image_Model extends CodeResponse<List<Compay_profile_image_Model.Items>> {

    public static class Items {
        private String image;
        private List<Sub> sub;

        public String getImage() {
            return image;
        }

        public List<Sub> getSub() {
            return sub;
        }
    }

    /** Serializable, as the group's images travel to the detail page in its arguments. */
    public static class Sub implements Serializable {
        private String image;
        private String description;

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }
    }
}
