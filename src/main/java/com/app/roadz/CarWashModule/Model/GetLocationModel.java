/*
 * Parses the location answer into one Items object with two lists: the user's saved addresses, and
 * locations that each hold their cities by id and name. Useraddress is also the address type of
 * the cart, of the order detail and of the saved address list, so changing its fields changes all
 * of those parses. Every field is a string that only parsing sets.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * Where a wash can take place: the user's saved addresses and the cities of each area.
 */
public class GetLocationModel extends CodeResponse<GetLocationModel.Items> {

    public static class Items {
        private List<Useraddress> useraddress;
        private List<Locations> locations;

        public List<Useraddress> getUseraddress() {
            return useraddress;
        }

        public List<Locations> getLocations() {
            return locations;
        }
    }

    /** A saved address of the user, as every car wash answer gives it. */
    public static class Useraddress {
        /**
         * Gson fills each field by matching its name to a JSON key, so renaming any field here
         * without a serialized-name annotation leaves it null.
         */
        private String id;
        private String type;
        private String area;
        private String address;
        private String block;
        private String avenue;
        private String buildingno;
        private String apartment;
        private String mobile;
        private String extradiraction;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getBlock() {
            return block;
        }

        public String getAvenue() {
            return avenue;
        }

        public String getBuildingno() {
            return buildingno;
        }

        public String getApartment() {
            return apartment;
        }

        public String getMobile() {
            return mobile;
        }

        public String getExtradiraction() {
            return extradiraction;
        }
    }

    /**
     * Each location carries its own name and a nested list of cities, so the cities come back
     * already grouped.
     */
    public static class Locations {
        private String name;
        private List<Cities> cities;

        public String getName() {
            return name;
        }

        public List<Cities> getCities() {
            return cities;
        }
    }

    public static class Cities {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
