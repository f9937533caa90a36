/*
 * Parses a list of entries, each with an id, a name and a description, exposed through getters
 * only, so their values are set by JSON parsing alone.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The car types a wash is priced by.
 */
public class CarTypeModelCarwash extends CodeResponse<List<CarTypeModelCarwash.Items>> {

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
