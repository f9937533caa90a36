/*
 * The order history part of the backend stand-in, standing in for the server's order lists,
 * receipts, reorders and ratings. It reads what the other parts keep: the promotion orders that
 * the user accepted ("promo_orders"), the car wash invoices that are paid ("carwash" "invoices",
 * with the shops, carts, addresses and favourites beside them), and the one-time orders that the requests
 * part keeps ("orders"). A car wash rating is kept as a review of its shop, with its order id,
 * so the shop's review list shows it and the order counts as rated.
 */
package backend;

import static backend.Backend.answer;
import static backend.Backend.array;
import static backend.Backend.field;
import static backend.Backend.objects;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class Orders {

    private final Backend backend;
    private final JsonObject carwash;

    private Orders(Backend backend) {
        this.backend = backend;
        this.carwash = backend.state.getAsJsonObject("carwash");
    }

    static void routes(Backend backend) {
        Orders orders = new Orders(backend);
        backend.route("POST /api/orderlist", orders::promotionOrders);
        backend.route("GET /api/v1/get_history_onetime_orders", orders::oneTimeOrders);
        backend.route(CarWash.PATH + "orderlist", orders::carWashOrders);
        backend.route(CarWash.PATH + "orderdetail", orders::carWashOrder);
        backend.route(CarWash.PATH + "repeatorder", orders::reorder);
        backend.route(CarWash.PATH + "rating", orders::rate);
    }

    /** The objects that pass, newest (last kept) first. */
    private static JsonArray newestFirst(List<JsonObject> objects, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>(objects);
        kept.removeIf(keep.negate());
        Collections.reverse(kept);
        return array(kept);
    }

    /** The user's promotion orders that were accepted, as the receipt shows them. */
    private JsonObject promotionOrders(Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return answer("401", "Please log in", null);
        }
        return answer("200", "Success", newestFirst(objects(backend.state.get("promo_orders")),
                order -> text(order, "customer_id").equals(text(user, "id")) && text(order, "status").equals("accepted")));
    }

    /** The one-time orders of the user whom the access token names. */
    private JsonObject oneTimeOrders(Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return answer("401", "Please log in", null);
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : objects(backend.state.get("orders"))) {
            if (text(order, "user_id").equals(text(user, "id")) && text(order, "package_type").equals("onetime")) {
                orders.add(oneTimeOrder(order));
            }
        }
        return answer("200", "Success", newestFirst(orders, order -> true));
    }

    /** A one-time order as the history reads it: its id, its time (UTC) and its service's title and image (none for an order without a service). */
    private JsonObject oneTimeOrder(JsonObject order) {
        JsonObject service = new JsonObject();
        service.add("title", order.get("service_name"));
        for (JsonObject tPackage : objects(backend.state.get("packages"))) {
            for (JsonObject offered : objects(tPackage.get("services"))) {
                if (text(offered, "id").equals(text(order, "service_id"))) {
                    service.add("image", offered.get("image"));
                }
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", order.get("id"));
        item.addProperty("created_at", DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                .format(LocalDateTime.ofEpochSecond(order.get("created_at").getAsLong(), 0, ZoneOffset.UTC)));
        if (order.has("service_id")) {
            item.add("service", service);
        }
        return item;
    }

    /** The car wash order (a paid invoice) with the id; null for none. */
    private JsonObject order(String id) {
        for (JsonObject invoice : objects(carwash.get("invoices"))) {
            if (text(invoice, "id").equals(id) && invoice.get("paid").getAsBoolean()) {
                return invoice;
            }
        }
        return null;
    }

    /** The shop that washes the order: the one whose logo its lines carry. */
    private JsonObject shop(JsonObject order) {
        String logo = text(objects(order.get("lines")).get(0), "logo");
        for (JsonObject shop : objects(carwash.get("shops"))) {
            if (text(shop, "logo").equals(logo)) {
                return shop;
            }
        }
        return null;
    }

    /** The user's car wash orders, each with its shop's rating and whether the user rated it. */
    private JsonObject carWashOrders(Backend.Request request) {
        String owner = field(request, "userId");
        JsonArray items = new JsonArray();
        for (JsonElement element : newestFirst(objects(carwash.get("invoices")),
                invoice -> text(invoice, "owner").equals(owner) && invoice.get("paid").getAsBoolean())) {
            JsonObject order = element.getAsJsonObject();
            JsonObject shop = shop(order);
            List<JsonObject> reviews = objects(shop.get("reviews"));
            Set<String> services = new LinkedHashSet<>();
            objects(order.get("lines")).forEach(line -> services.add(text(line, "service_name")));
            JsonObject item = new JsonObject();
            item.addProperty("id", text(order, "id"));
            item.addProperty("orgOrderId", text(order, "id"));
            item.addProperty("services", String.join(", ", services));
            item.addProperty("status", "Paid");
            item.addProperty("date", text(objects(order.get("lines")).get(0), "date"));
            item.addProperty("logo", text(shop, "logo"));
            item.addProperty("vendorid", text(shop, "id"));
            item.addProperty("vendorname", text(shop, "vendorname"));
            item.addProperty("ratingAvg", String.format(Locale.US, "%.1f",
                    reviews.stream().mapToInt(review -> review.get("rating").getAsInt()).average().orElse(0)));
            item.addProperty("ratingCount", String.valueOf(reviews.size()));
            JsonElement favourites = carwash.getAsJsonObject("favourites").get(owner);
            item.addProperty("vendorFav", favourites != null && favourites.getAsJsonArray().contains(shop.get("id")) ? "1" : "0");
            item.addProperty("israted", reviews.stream().anyMatch(review -> text(review, "order_id").equals(text(order, "id"))) ? "1" : "0");
            items.add(item);
        }
        return answer("200", "", items);
    }

    /** A car wash order's receipt: its amounts, duration, the owner's address and its slot. */
    private JsonObject carWashOrder(Backend.Request request) {
        JsonObject order = order(field(request, "orderId"));
        if (order == null) {
            return answer("201", "No such order", null);
        }
        List<JsonObject> lines = objects(order.get("lines"));
        JsonObject detail = new JsonObject();
        detail.addProperty("order_id", text(order, "id"));
        detail.addProperty("netpay", text(order, "total"));
        detail.addProperty("totalamount", text(order, "total"));
        detail.addProperty("duration", lines.stream().mapToInt(line -> line.get("duration").getAsInt()).sum() + " min");
        List<JsonObject> addresses = objects(carwash.getAsJsonObject("addresses").get(text(order, "owner")));
        JsonObject address = new JsonObject();
        List<String> parts = new ArrayList<>();
        if (!addresses.isEmpty()) {
            for (String key : new String[]{"area", "street", "address"}) {
                parts.add(text(addresses.get(addresses.size() - 1), key));
            }
            parts.removeIf(String::isEmpty);
        }
        address.addProperty("address", String.join(", ", parts));
        JsonObject slot = null;
        for (JsonObject each : objects(carwash.get("time_slots"))) {
            slot = text(each, "id").equals(text(lines.get(0), "time")) ? each : slot;
        }
        JsonObject productavail = new JsonObject();
        productavail.addProperty("date", text(lines.get(0), "date"));
        productavail.addProperty("from_time", text(slot, "from_time"));
        productavail.addProperty("to_time", text(slot, "to_time"));
        JsonObject items = new JsonObject();
        items.add("orderdetail", detail);
        items.add("useraddress", address);
        items.add("productavail", productavail);
        return answer("200", "", items);
    }

    /** A copy of a cart line (or of an extra on one) with the next cart id. */
    private JsonObject newLine(JsonObject line) {
        int id = carwash.get("last_cart_id").getAsInt() + 1;
        carwash.addProperty("last_cart_id", id);
        JsonObject copy = line.deepCopy();
        copy.addProperty("id", String.valueOf(id));
        return copy;
    }

    /** Puts the lines of the user's order, with their extras, back in the user's cart. */
    private JsonObject reorder(Backend.Request request) {
        JsonObject order = order(field(request, "orderId"));
        String owner = field(request, "userId");
        if (order == null || !text(order, "owner").equals(owner)) {
            return answer("201", "No such order of yours", null);
        }
        JsonObject carts = carwash.getAsJsonObject("carts");
        if (!carts.has(owner)) {
            carts.add(owner, new JsonArray());
        }
        for (JsonObject line : objects(order.get("lines"))) {
            JsonObject copy = newLine(line);
            JsonArray extras = new JsonArray();
            objects(line.get("extraservice")).forEach(extra -> extras.add(newLine(extra)));
            copy.add("extraservice", extras);
            carts.getAsJsonArray(owner).add(copy);
        }
        return answer("200", "Added to your cart", null);
    }

    /**
     * Keeps the user's rating of an order's shop as a review of the shop: the comment, the three
     * ratings, and as its stars their mean, rounded.
     */
    private JsonObject rate(Backend.Request request) {
        JsonObject user = backend.user(request);
        JsonObject order = order(field(request, "order_id"));
        JsonObject shop = order == null ? null : shop(order);
        if (user == null || shop == null || !text(order, "owner").equals(text(user, "id"))
                || !text(shop, "id").equals(field(request, "vendor_id"))) {
            return answer("201", "No such order of yours", null);
        }
        JsonObject review = new JsonObject();
        review.addProperty("order_id", text(order, "id"));
        review.addProperty("name", text(user, "name"));
        review.addProperty("comment", field(request, "comment"));
        review.addProperty("created_at", LocalDate.now().toString());
        double sum = 0;
        for (String key : new String[]{"rating", "cleaningrating", "timerating"}) {
            float stars = Float.parseFloat(field(request, key));
            review.add(key.equals("rating") ? "communication" : key, new JsonPrimitive(stars));
            sum += stars;
        }
        review.addProperty("rating", Math.round(sum / 3));
        review.add("sub", new JsonArray());
        shop.getAsJsonArray("reviews").add(review);
        return answer("200", "Thank you for your review", null);
    }
}
