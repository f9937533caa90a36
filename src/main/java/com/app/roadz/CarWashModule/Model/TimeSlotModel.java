package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The time slots that can be booked on a day.
 */
public class TimeSlotModel extends CodeResponse<List<TimeSlotModel.Items>> {

    public static class Items {
        private String id;
        private String from_time;
        private String to_time;
        /** Whether the user picked this slot on screen; not sent by the server. */
        private boolean isslected;

        public String getId() {
            return id;
        }

        public String getFrom_time() {
            return from_time;
        }

        public String getTo_time() {
            return to_time;
        }

        public boolean getIsslected() {
            return isslected;
        }

        public void setIsslected(boolean isslected) {
            this.isslected = isslected;
        }
    }
}
