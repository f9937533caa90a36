package com.app.roadz.CarWashModule.Model;

import java.util.List;

/**
 * The car types a wash is priced by.
 */
public class CarTypeModelCarwash extends BaseCarWashModel {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String id;
        private String name;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
