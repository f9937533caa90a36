package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * A shop's product: what the wash includes, its features, its gift and the extra services that can
 * go with it.
 */
public class ServiceDetailModel extends CodeResponse<ServiceDetailModel.Items> {

    public static class Items {
        private String name;
        private String logo;
        private String gift;
        private List<DescriptionAr> descriptionAr;
        private List<Feature> feature;
        private List<Extraservice> extraservice;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getGift() {
            return gift;
        }

        public List<DescriptionAr> getDescriptionAr() {
            return descriptionAr;
        }

        public List<Feature> getFeature() {
            return feature;
        }

        public List<Extraservice> getExtraservice() {
            return extraservice;
        }
    }

    public static class DescriptionAr {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** A feature of the shop: id "1" a power generator, "2" a water tank. */
    public static class Feature extends DescriptionAr {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class Extraservice extends Feature {
        private String amount;
        /** How many the user picked on screen; not sent by the server. */
        private int quantity;

        public String getAmount() {
            return amount;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
