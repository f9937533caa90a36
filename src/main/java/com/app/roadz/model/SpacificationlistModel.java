/*
 * Parses the filter options of a category: car types, category items, brands and the kept sort,
 * all inside one items object. Car types, category items and brands each carry a mark that setters
 * let the device change after parsing, so a filter screen can toggle choices without asking the
 * server.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * What a category's offers can be filtered by, with the device's kept choices marked.
 */
public class SpacificationlistModel extends CodeResponse<SpacificationlistModel.Items> {

    public static class Items {

        private List<Cartype> cartype;
        private List<Specification> specification;
        private List<Categorydate> categorydate;
        private List<Brands> brands;
        /**
         * A single object, not a list: there is one kept sort at a time.
         */
        private Sorting sorting;

        public List<Cartype> getCartype() {
            return cartype;
        }

        public List<Specification> getSpecification() {
            return specification;
        }

        public List<Categorydate> getCategorydate() {
            return categorydate;
        }

        public List<Brands> getBrands() {
            return brands;
        }

        public Sorting getSorting() {
            return sorting;
        }
    }

    /**
     * Adds nothing to CarTypeModel.Items, so a car type here parses and is marked through status
     * just as in CarTypeModel.
     */
    public static class Cartype extends CarTypeModel.Items {
    }

    /**
     * Has no fields, so Gson skips every key inside each specification and the list only keeps how
     * many there are.
     */
    public static class Specification {
    }

    public static class Categorydate {

        private String id;
        private String name;
        /**
         * The mark of a kept choice, spelled as the server's key; the same role as status in
         * Brands and Cartype.
         */
        private String seletedstatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSeletedstatus() {
            return seletedstatus;
        }

        /**
         * Rewrites the mark on the device; the server learns of it only if the filter is sent
         * back.
         */
        public void setSeletedstatus(String seletedstatus) {
            this.seletedstatus = seletedstatus;
        }
    }

    public static class Brands {

        private String id;
        private String name;
        /**
         * The mark of a kept brand choice, changed on the device through setStatus.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /** The kept sort: type "mrp" (price) or "discount", value "ASC" or "DESC". */
    public static class Sorting {

        /**
         * Read as the server sends it: type "mrp" or "discount", value "ASC" or "DESC".
         */
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
