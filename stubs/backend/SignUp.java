/*
 * Stand-in for the server's sign-up (part of the backend stand-in, see Backend.java): it keeps the
 * new user, with the car the user signed up with, in state.users and answers the user with a new
 * access token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class SignUp {

    private static final String[] USER_FIELDS = {"name", "email", "mobile", "password"};
    private static final String[] CAR_FIELDS = {"car_maker", "car_model", "car_year", "plate_number", "car_color"};

    private SignUp() {
    }

    static void routes(Backend backend) {
        backend.route("POST /api/v1/signup", request -> signUp(backend, request));
    }

    /** Registers a user and the car; every field is required and an email may be used once. */
    private static JsonObject signUp(Backend backend, Backend.Request request) {
        JsonArray users = backend.state.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", Backend.nextId(users));
        JsonObject car = new JsonObject();
        car.addProperty("id", Backend.nextId(MyCars.allCars(backend)));
        for (String field : USER_FIELDS) {
            user.addProperty(field, Backend.field(request, field));
        }
        for (String field : CAR_FIELDS) {
            car.addProperty(field, Backend.field(request, field));
        }
        for (JsonObject fields : new JsonObject[]{user, car}) {
            for (String field : fields.keySet()) {
                if (fields.get(field).getAsString().isEmpty()) {
                    return Backend.answer(false, "The " + field.replace('_', ' ') + " is required", null);
                }
            }
        }
        String email = user.get("email").getAsString();
        for (JsonElement element : users) {
            if (email.equalsIgnoreCase(element.getAsJsonObject().get("email").getAsString())) {
                return Backend.answer(false, "The email " + email + " is already used", null);
            }
        }
        user.addProperty("access_token", "token-" + UUID.randomUUID());
        JsonArray cars = new JsonArray();
        cars.add(car);
        user.add("cars", cars);
        users.add(user);
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        return Backend.answer(true, "Welcome " + user.get("name").getAsString(), answer);
    }
}
