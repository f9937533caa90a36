/*
 * Stand-in for the app's server, my cars part: the logged-in user's cars, kept inside the user in
 * the state's users[].cars.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MyCars {

    private static final String PLATE_USED = "The plate number is already exist";

    private MyCars() {
    }

    static void routes(Backend backend) {
        backend.route("POST /api/v1/add_car", request -> addCar(backend, request));
    }

    /** Keeps a new car for the user; maker, model, year and colour are required, a plate may follow later. */
    private static JsonObject addCar(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.answer(false, "Please log in", null);
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", Backend.nextId(allCars(backend)));
        for (String field : new String[]{"car_maker", "car_model", "car_year", "car_color", "plate_number"}) {
            String value = request.fields.getOrDefault(field, "").trim();
            if (value.isEmpty() && !field.equals("plate_number")) {
                return Backend.answer(false, "The " + field.replace('_', ' ') + " is required", null);
            }
            car.addProperty(field, value);
        }
        if (plateUsed(backend, car.get("plate_number").getAsString())) {
            return Backend.answer(false, PLATE_USED, null);
        }
        cars(user).add(car);
        return Backend.answer(true, "The car is added", car);
    }

    /** The cars of every user: car ids and plate numbers are unique across them. */
    private static JsonArray allCars(Backend backend) {
        JsonArray cars = new JsonArray();
        for (JsonElement user : backend.state.getAsJsonArray("users")) {
            cars.addAll(cars(user.getAsJsonObject()));
        }
        return cars;
    }

    /** The user's cars; a user kept without any gets an empty list. */
    private static JsonArray cars(JsonObject user) {
        if (!user.has("cars")) {
            user.add("cars", new JsonArray());
        }
        return user.getAsJsonArray("cars");
    }

    private static boolean plateUsed(Backend backend, String plate) {
        for (JsonElement car : allCars(backend)) {
            JsonElement used = car.getAsJsonObject().get("plate_number");
            if (!plate.isEmpty() && used != null && plate.equalsIgnoreCase(used.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
