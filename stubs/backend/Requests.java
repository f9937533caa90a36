/*
 * Stand-in for the app's server, part "requests": the emergency and one-time service packages,
 * emergency requests (kept as orders of the emergency package) and
 * one-time orders, their invoices, coupons and payment checks, guest registration and the rating
 * of an order's vendor. The payment gateway is not rebuilt: an invoice with something to pay stays
 * unpaid until a test marks it paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

final class Requests {

    private Requests() {
    }

    static void routes(Backend backend) {
        JsonObject state = backend.state;
        backend.route("GET /api/v1/packages", request -> Backend.list(packages(state, request.fields.get("type_id"))));
        backend.route("GET /api/v1/get_subscribed_status", request -> {
            JsonObject items = new JsonObject();
            items.addProperty("isSubscribed", subscribed(state, backend.user(request)) ? "yes" : "no");
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        backend.route("POST /api/v1/make_subscription", request -> {
            JsonObject user = backend.user(request);
            JsonObject order = new JsonObject();
            String refusal = order(state, request, user, "emergency", order);
            if (refusal != null) {
                return Backend.answer(false, refusal, null);
            }
            boolean covered = subscribed(state, user);
            JsonObject car = Backend.byId(user.getAsJsonArray("cars"), order.get("car_id").getAsString());
            if (!covered && car != null) {
                // The request subscribes the car for a year; My cars reads its status from this order's invoice.
                car.addProperty("subscription_status", "Unpaid");
                car.addProperty("subscription_start", LocalDate.now().toString());
                car.addProperty("subscription_end", LocalDate.now().plusYears(1).minusDays(1).toString());
                car.addProperty("order_id", order.get("id").getAsString());
                car.addProperty("reference", "REF-" + order.get("id").getAsString());
            }
            return invoice(state, order, covered ? 0 : order.get("price").getAsDouble());
        });
        backend.route("POST /api/v1/create_order_ot", request -> {
            JsonObject order = new JsonObject();
            String refusal = order(state, request, backend.user(request), "onetime", order);
            return refusal != null ? Backend.answer(false, refusal, null) : Backend.answer(true, "Success", shown(state, order));
        });
        backend.route("POST /api/v1/check_payment", request -> {
            JsonObject invoice = Backend.byId(state.getAsJsonArray("invoices"), request.fields.get("order_id"));
            boolean paid = invoice != null && invoice.get("paid").getAsBoolean();
            return Backend.answer(paid, paid ? "Paid" : "Not paid", null);
        });
        backend.route("POST /api/v1/get_price_ot", request -> {
            JsonObject order = Backend.byId(state.getAsJsonArray("orders"), request.fields.get("order_id"));
            JsonObject answer = code(order == null ? "404" : "200");
            if (order != null) {
                JsonObject items = new JsonObject();
                items.addProperty("servicename_ot", order.get("service_name").getAsString());
                items.addProperty("customername_ot", Backend.byId(state.getAsJsonArray("users"), order.get("user_id").getAsString()).get("name").getAsString());
                items.addProperty("price_ot", order.get("price").getAsString());
                answer.add("items", items);
            }
            return answer;
        });
        backend.route("POST /api/v1/check_coupon_onetime", request -> {
            JsonObject coupon = Backend.find(state.getAsJsonArray("coupons"), "coupon", request.fields.get("coupon"));
            String refusal = refusal(coupon, request.fields.get("year"));
            return Backend.answer(true, refusal == null ? "success" : refusal, refusal == null ? coupon : null);
        });
        backend.route("POST /api/v1/onetimeinvoice", request -> {
            JsonObject order = Backend.byId(state.getAsJsonArray("orders"), request.fields.get("order_id"));
            if (order == null || order.get("user_id").getAsInt() != id(backend.user(request))) {
                return Backend.answer(false, "No such order", null);
            }
            if ("cancelled".equals(status(state, order))) {
                return Backend.answer(false, "This order is cancelled", null);
            }
            JsonObject coupon = Backend.find(state.getAsJsonArray("coupons"), "coupon", request.fields.get("coupon"));
            double discount = 0;
            if (refusal(coupon, request.fields.get("year")) == null) {
                discount = coupon.get("discount_percentage").getAsDouble();
                coupon.addProperty("used", coupon.get("used").getAsInt() + 1);
            }
            return invoice(state, order, order.get("price").getAsDouble() * (100 - discount) / 100);
        });
        backend.route("POST /api/v1/force_payment_ontime", request -> {
            JsonObject invoice = null;
            for (JsonElement element : state.getAsJsonArray("invoices")) {
                if (element.getAsJsonObject().get("order_id").getAsString().equals(request.fields.get("order_id"))) {
                    invoice = element.getAsJsonObject();
                }
            }
            if (invoice == null || invoice.get("amount").getAsDouble() > 0) {
                return Backend.answer(false, "This order has to be paid", null);
            }
            invoice.addProperty("paid", true);
            return Backend.answer(true, "Success", null);
        });
        backend.route("POST /api/v1/cancel_order_ot", request -> {
            JsonObject order = Backend.byId(state.getAsJsonArray("orders"), request.fields.get("order_id"));
            if (order == null || !"pending".equals(status(state, order))) {
                return code("400");
            }
            order.addProperty("status", "cancelled");
            return code("200");
        });
        backend.route("POST /api/v1/order_status_ot", request -> {
            JsonObject order = Backend.byId(state.getAsJsonArray("orders"), request.fields.get("order_id"));
            return order == null || order.get("user_id").getAsInt() != id(backend.user(request))
                    ? Backend.answer(false, "No such order", null) : Backend.answer(true, "Success", shown(state, order));
        });
        backend.route("POST /api/v1/rate_onetime_vendor", request -> {
            JsonObject order = Backend.byId(state.getAsJsonArray("orders"), request.fields.get("order_id"));
            if (order == null || !order.get("user_id").getAsString().equals(request.fields.get("customer_id"))
                    || !order.get("vendor_id").getAsString().equals(request.fields.get("vendor_id"))) {
                return code("400");
            }
            JsonObject rating = new JsonObject();
            for (String field : new String[]{"order_id", "vendor_id", "customer_id", "rating", "comment"}) {
                rating.addProperty(field, request.fields.get(field));
            }
            state.getAsJsonArray("vendor_ratings").add(rating);
            return code("200");
        });
        backend.route("POST /api/v1/requestunregister_user", request -> {
            String name = Backend.field(request, "full_name");
            String mobile = Backend.field(request, "mobile");
            if (name.isEmpty() || mobile.isEmpty()) {
                return code("400");
            }
            JsonArray users = state.getAsJsonArray("users");
            JsonObject guest = Backend.find(users, "mobile", mobile);
            if (guest == null || !guest.has("guest")) {
                guest = new JsonObject();
                guest.addProperty("id", Backend.nextId(users));
                guest.addProperty("mobile", mobile);
                guest.addProperty("email", "");
                guest.addProperty("password", "");
                guest.addProperty("access_token", UUID.randomUUID().toString());
                guest.addProperty("guest", true);
                guest.add("cars", new JsonArray());
                users.add(guest);
            }
            guest.addProperty("name", name);
            JsonObject items = new JsonObject();
            items.add("id", guest.get("id"));
            items.add("access_token", guest.get("access_token"));
            JsonObject answer = code("200");
            answer.add("items", items);
            return answer;
        });
    }

    /** The packages, those of one type when the type_id is given. */
    private static JsonArray packages(JsonObject state, String typeId) {
        JsonArray out = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("packages")) {
            if (typeId == null || element.getAsJsonObject().get("type_id").getAsString().equals(typeId)) {
                out.add(element);
            }
        }
        return out;
    }

    /**
     * Fills the order from the request, a service of a package of the given type, the user's car
     * that car_id names (0 or none: an order without a car, as a guest's car service comes), the pickup, and the destination when the service takes the car
     * somewhere; keeps it and returns null, or returns why it is refused.
     */
    private static String order(JsonObject state, Backend.Request request, JsonObject user, String type, JsonObject order) {
        JsonObject tPackage = Backend.byId(state.getAsJsonArray("packages"), request.fields.get("package_id"));
        JsonObject service = tPackage == null || !type.equals(tPackage.get("type").getAsString())
                ? null : Backend.byId(tPackage.getAsJsonArray("services"), request.fields.get("service_id"));
        String carId = Backend.field(request, "car_id");
        JsonObject car = user == null ? null : Backend.byId(user.getAsJsonArray("cars"), carId);
        String pickup = Backend.field(request, "pickup");
        String destination = Backend.field(request, "destination");
        if (user == null) {
            return "Please log in";
        } else if (service == null || !service.has("price") && type.equals("onetime")) {
            return "Please choose a service";
        } else if (car == null && !carId.equals("0") && !carId.isEmpty()) {
            return "Please choose a car";
        } else if (pickup.isEmpty()) {
            return "The pickup address is required";
        } else if (destination.isEmpty() && service.get("fromto").getAsString().equals("true")) {
            return "The destination address is required";
        }
        JsonArray orders = state.getAsJsonArray("orders");
        order.addProperty("id", Backend.nextId(orders));
        order.add("user_id", user.get("id"));
        order.addProperty("package_type", type);
        order.add("service_id", service.get("id"));
        order.add("service_name", service.get("title"));
        order.add("price", service.has("price") ? service.get("price") : tPackage.get("price"));
        order.add("vendor_id", service.get("vendor_id"));
        order.addProperty("car_id", car == null ? 0 : car.get("id").getAsInt());
        order.addProperty("car_name", car == null ? "" : car.get("car_maker").getAsString() + " "
                + car.get("car_model").getAsString() + " " + car.get("car_year").getAsString());
        order.addProperty("pickup", pickup);
        order.addProperty("destination", destination);
        order.addProperty("created_at", System.currentTimeMillis() / 1000);
        orders.add(order);
        return null;
    }

    /** A new invoice of the order; with nothing to pay it has no payment page. */
    private static JsonObject invoice(JsonObject state, JsonObject order, double amount) {
        JsonArray invoices = state.getAsJsonArray("invoices");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", Backend.nextId(invoices));
        invoice.add("order_id", order.get("id"));
        invoice.addProperty("amount", amount);
        invoice.addProperty("paid", amount == 0 && order.get("package_type").getAsString().equals("emergency"));
        invoices.add(invoice);
        JsonObject object = new JsonObject();
        object.addProperty("link", amount == 0 ? "" : "http://localhost:8080/api/v1/pay/" + invoice.get("id").getAsString());
        object.addProperty("order_id", invoice.get("id").getAsString());
        return Backend.answer(true, "Success", object);
    }

    /** "cancelled" or "completed" as kept, else "paid" when an invoice of it is paid, else "pending". */
    private static String status(JsonObject state, JsonObject order) {
        if (order.has("status")) {
            return order.get("status").getAsString();
        }
        for (JsonElement element : state.getAsJsonArray("invoices")) {
            JsonObject invoice = element.getAsJsonObject();
            if (invoice.get("order_id").getAsInt() == order.get("id").getAsInt() && invoice.get("paid").getAsBoolean()) {
                return "paid";
            }
        }
        return "pending";
    }

    /** Whether the user holds a paid subscription of a car or a paid emergency request. */
    private static boolean subscribed(JsonObject state, JsonObject user) {
        for (JsonElement car : user == null ? new JsonArray() : user.getAsJsonArray("cars")) {
            if (car.getAsJsonObject().has("subscription_status")
                    && car.getAsJsonObject().get("subscription_status").getAsString().equals("Paid")) {
                return true;
            }
        }
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user_id").getAsInt() == id(user) && order.get("package_type").getAsString().equals("emergency")
                    && status(state, order).equals("paid")) {
                return true;
            }
        }
        return false;
    }

    /** The order as the app reads it, with the seconds since it was placed and its status. */
    private static JsonObject shown(JsonObject state, JsonObject order) {
        JsonObject shown = order.deepCopy();
        shown.addProperty("time", System.currentTimeMillis() / 1000 - order.get("created_at").getAsLong());
        shown.addProperty("status", status(state, order));
        return shown;
    }

    /** Why the coupon can't be used in the year, as the app names it; null when it can. */
    private static String refusal(JsonObject coupon, String year) {
        if (coupon == null) {
            return "failed coupon";
        } else if (coupon.has("year") && !coupon.get("year").getAsString().equals(year)) {
            return "not eligible coupon";
        } else if (coupon.get("used").getAsInt() >= coupon.get("max_usage").getAsInt()) {
            return "Coupon maximum usage exceeded";
        }
        return null;
    }

    private static int id(JsonObject user) {
        return user == null ? -1 : user.get("id").getAsInt();
    }




    private static JsonObject code(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }
}
