/*
 * Parses the filter answer into one Items object: lists of services, extra services and features,
 * a sorting value and a fav string. Carwashextra inherits every field of Carwashservice, so extras
 * parse with the same id, name, selectedstatus and descriptionAr keys. Only the Carwashservice and
 * Carwashextra selections can change in place, through setSelectedstatus; features have no setter.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The shop list filter's options, each with whether the user's kept filter selects it.
 */
public class FilterModel extends CodeResponse<FilterModel.Items> {

    public static class Items {
        private List<Carwashservice> carwashservice;
        private List<Carwashextra> carwashextra;
        private List<CarwashFeature> carwashFeature;
        private Sorting sorting;
        /**
         * fav is a single string, unlike the list-valued filter parts above it.
         */
        private String fav;

        public List<Carwashservice> getCarwashservice() {
            return carwashservice;
        }

        public List<Carwashextra> getCarwashextra() {
            return carwashextra;
        }

        public List<CarwashFeature> getCarwashFeature() {
            return carwashFeature;
        }

        public Sorting getSorting() {
            return sorting;
        }

        public String getFav() {
            return fav;
        }
    }

    /** A service to filter by; "selectedstatus" is "1" when selected. */
    public static class Carwashservice {
        private String id;
        private String name;
        private String selectedstatus;
        /**
         * A list of name wrappers rather than one string; each DescriptionAr entry contributes one
         * name.
         */
        private List<DescriptionAr> descriptionAr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSelectedstatus() {
            return selectedstatus;
        }

        /**
         * Changes the parsed option in place, and through inheritance also works on Carwashextra
         * entries.
         */
        public void setSelectedstatus(String selectedstatus) {
            this.selectedstatus = selectedstatus;
        }

        public List<DescriptionAr> getDescriptionAr() {
            return descriptionAr;
        }
    }

    /** An extra service to filter by, in the same form as a service. */
    public static class Carwashextra extends Carwashservice {
    }

    public static class CarwashFeature {
        private String name;
        private String selectedstatus;

        public String getName() {
            return name;
        }

        public String getSelectedstatus() {
            return selectedstatus;
        }
    }

    /**
     * Wraps one value string, so the sort choice is read as getSorting().getValue().
     */
    public static class Sorting {
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Shaped like ServiceDetailModel.DescriptionAr but a separate class, so the two are not
     * interchangeable.
     */
    public static class DescriptionAr {
        private String name;

        public String getName() {
            return name;
        }
    }
}
