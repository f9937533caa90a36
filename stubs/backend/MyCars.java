/*
 * Stand-in for the app's server, my cars part: the logged-in user's cars, kept inside the user in
 * the state's users[].cars, each with its subscription (subscription_status, _start, _end,
 * order_id, reference), which a subscription request (part "requests") puts on the car. The
 * payment gateway is not rebuilt: a subscription stays unpaid unless a test marks it, or the
 * invoice of its order, paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BiFunction;

final class MyCars {

    private static final String PLATE_USED = "The plate number is already exist";
    private static final String GATEWAY = "https://gateway.roadz.example/pay?order_id=";

    private MyCars() {
    }

    static void routes(Backend backend) {
        backend.route("POST /api/v1/add_car", request -> addCar(backend, request));
        backend.route("GET /api/v1/my_cars", request -> myCars(backend, request));
        backend.route("POST /api/v1/add_plate_number", request -> withCar(backend, request, (user, car) -> {
            String plate = Backend.field(request, "plate_number");
            if (plate.isEmpty()) {
                return Backend.answer(false, "The plate number is required", null);
            }
            if (plateUsed(backend, plate)) {
                return Backend.answer(false, PLATE_USED, null);
            }
            car.addProperty("plate_number", plate);
            return Backend.answer(true, "The plate number is added", car);
        }));
        backend.route("POST /api/v1/delete_car", request -> withCar(backend, request, (user, car) -> {
            cars(user).remove(car);
            return Backend.answer(true, "The car is deleted", null);
        }));
        backend.route("POST /api/v1/pay_subscription", request -> withCar(backend, request, (user, car) -> {
            status(backend, car);
            if (!car.has("order_id")) {
                return Backend.answer(false, "This car has no subscription", null);
            }
            boolean paid = "Paid".equals(car.get("subscription_status").getAsString());
            JsonObject invoice = new JsonObject();
            invoice.addProperty("order_id", car.get("order_id").getAsString());
            invoice.addProperty("link", paid ? "" : GATEWAY + car.get("order_id").getAsString());
            return Backend.answer(true, paid ? "The subscription is already paid" : "Unpaid", invoice);
        }));
    }

    private static JsonObject myCars(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.answer(false, "Please log in", null);
        }
        JsonArray cars = new JsonArray();
        for (JsonElement car : cars(user)) {
            status(backend, car.getAsJsonObject());
            // A car is washed as a sedan (car wash car type 1) until it is given a type.
            JsonObject copy = car.getAsJsonObject().deepCopy();
            if (!copy.has("car_type")) {
                copy.addProperty("car_type", "1");
            }
            cars.add(copy);
        }
        return Backend.list(cars);
    }

    /** A subscription with an invoice of its order is "Paid" once that invoice is paid, else "Unpaid". */
    private static void status(Backend backend, JsonObject car) {
        for (JsonObject invoice : Backend.objects(backend.state.get("invoices"))) {
            if (car.has("order_id") && invoice.get("order_id").getAsString().equals(car.get("order_id").getAsString())) {
                car.addProperty("subscription_status", invoice.get("paid").getAsBoolean() ? "Paid" : "Unpaid");
            }
        }
    }

    /** Answers about the user's car that the car_id field names. */
    private static JsonObject withCar(Backend backend, Backend.Request request,
                                      BiFunction<JsonObject, JsonObject, JsonObject> answer) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.answer(false, "Please log in", null);
        }
        for (JsonElement car : cars(user)) {
            if (car.getAsJsonObject().get("id").getAsString().equals(request.fields.get("car_id"))) {
                return answer.apply(user, car.getAsJsonObject());
            }
        }
        return Backend.answer(false, "No such car", null);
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
            String value = Backend.field(request, field);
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
    static JsonArray allCars(Backend backend) {
        JsonArray cars = new JsonArray();
        for (JsonElement user : backend.state.getAsJsonArray("users")) {
            cars.addAll(cars(user.getAsJsonObject()));
        }
        return cars;
    }

    private static JsonArray cars(JsonObject user) {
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
