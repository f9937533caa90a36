/*
 * Stand-in for the promotions part of the app's server (Promotional.Api.Service): partner
 * companies, their categories and offers, the filter that each device keeps, barcode coupons, the
 * orders that shops make from scanned coupons, and the ratings of their vendors. It stands in for
 * the shop's side too: "POST /api/shop/scancoupon" (barcode, products as a JSON list, vendor_id for
 * a store barcode) records a scanned coupon as an order that waits for the user's answer.
 */
package backend;

import static backend.Backend.answer;
import static backend.Backend.array;
import static backend.Backend.field;
import static backend.Backend.find;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Promotions {

    private Promotions() {
    }

    static void routes(Backend backend) {
        JsonObject state = backend.state;
        backend.route("POST /api/companylist", request -> companies(state, request));
        backend.route("POST /api/productcategory", request -> answer("200", "Success",
                array(where(state, "promo_categories", "company_id", request.fields.get("Vendor_Id")))));
        backend.route("POST /api/cartype", request -> answer("200", "Success", carTypes(state, filter(state, request))));
        backend.route("POST /api/shoplist", request -> offers(state, request));
        backend.route("POST /api/spacificationlist", request -> specifications(state, request));
        backend.route("POST /api/addtempfilter", request -> keepFilter(state, request));
        backend.route("POST /api/generatebarcode", request -> coupon(backend, request, field(request, "category_id")));
        backend.route("POST /api/generatebarcodenew", request -> coupon(backend, request, ""));
        backend.route("POST /api/shop/scancoupon", request -> scan(state, request));
        backend.route("POST /api/checkorder", request -> waitingOrder(backend, request));
        backend.route("POST /api/acceptorder", request -> answerOrder(backend, request));
        backend.route("POST /api/rating", request -> rate(backend, request));
    }

    /** The objects of a kept list whose key holds the value. */
    private static List<JsonObject> where(JsonObject state, String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray(list)) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }



    /** Comma-separated ids as a set; "" gives none. */
    private static Set<String> ids(String csv) {
        Set<String> ids = new HashSet<>(Arrays.asList(csv.split(",")));
        ids.remove("");
        return ids;
    }

    /** The filter that the request's device keeps; empty when it keeps none. */
    private static JsonObject filter(JsonObject state, Backend.Request request) {
        JsonObject filter = state.getAsJsonObject("promo_filters").getAsJsonObject(field(request, "deviceId"));
        return filter == null ? new JsonObject() : filter;
    }

    /** The companies whose name holds the search text. */
    private static JsonObject companies(JsonObject state, Backend.Request request) {
        String search = field(request, "search").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement company : state.getAsJsonArray("promo_companies")) {
            if (text(company.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(search)) {
                found.add(company.getAsJsonObject());
            }
        }
        return answer("200", "Success", array(found));
    }

    /** The car types, status "1" for those the filter keeps. */
    private static JsonArray carTypes(JsonObject state, JsonObject filter) {
        return marked(state.getAsJsonArray("promo_car_types"), ids(text(filter, "car_sort")), "status");
    }

    /** Copies of the objects, each with the flag "1" where its id is chosen, else "0". */
    private static JsonArray marked(Iterable<? extends JsonElement> objects, Set<String> chosen, String flag) {
        JsonArray marked = new JsonArray();
        for (JsonElement element : objects) {
            JsonObject copy = element.getAsJsonObject().deepCopy();
            copy.addProperty(flag, chosen.contains(text(copy, "id")) ? "1" : "0");
            marked.add(copy);
        }
        return marked;
    }

    /** The brands of a category's offers. */
    private static List<JsonObject> brands(JsonObject state, String category) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement brand : state.getAsJsonArray("promo_brands")) {
            for (JsonObject offer : where(state, "promo_offers", "category_id", category)) {
                if (text(offer, "brand").equals(text(brand.getAsJsonObject(), "id"))) {
                    brands.add(brand.getAsJsonObject());
                    break;
                }
            }
        }
        return brands;
    }

    /** The ids the filter keeps under the key, of those the category has; none when it has none of them. */
    private static Set<String> chosen(JsonObject filter, String key, List<JsonObject> present) {
        Set<String> chosen = ids(text(filter, key));
        Set<String> have = new HashSet<>();
        present.forEach(object -> have.add(text(object, "id")));
        chosen.retainAll(have);
        return chosen;
    }

    /**
     * A category's offers of a vendor, narrowed by the search text, the car type asked for (else
     * the kept one) and the kept categories and brands, in the kept order (by price, low first,
     * when none is kept).
     */
    private static JsonObject offers(JsonObject state, Backend.Request request) {
        String category = field(request, "categoryId");
        JsonObject filter = filter(state, request);
        Set<String> cars = ids(field(request, "cartype").isEmpty() ? text(filter, "car_sort") : field(request, "cartype"));
        Set<String> kinds = chosen(filter, "category_filter", where(state, "promo_subcategories", "category_id", category));
        Set<String> brands = chosen(filter, "spcificationvalue", brands(state, category));
        String search = field(request, "search").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : where(state, "promo_offers", "category_id", category)) {
            JsonObject company = find(state.get("promo_companies"), "id", text(offer, "vendor_id"));
            if (!text(offer, "vendor_id").equals(field(request, "Vendor_Id"))
                    || !cars.isEmpty() && offer.has("car_type") && !cars.contains(text(offer, "car_type"))
                    || !kinds.isEmpty() && !kinds.contains(text(offer, "subcategory"))
                    || !brands.isEmpty() && !brands.contains(text(offer, "brand"))
                    || !(text(offer, "name") + " " + text(company, "name")).toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            JsonObject item = offer.deepCopy();
            item.addProperty("vendorname", text(company, "name"));
            item.addProperty("logo", text(company, "image"));
            found.add(item);
        }
        String[] sorting = sorting(filter);
        Comparator<JsonObject> order = Comparator.comparingDouble(
                offer -> Double.parseDouble(text(offer, sorting[0].equals("discount") ? "discount" : "sale_price")));
        found.sort(sorting[1].equals("DESC") ? order.reversed() : order);
        return answer("200", "Success", array(found));
    }

    /** The kept order as {type, value}: "mrp" (price) or "discount", "ASC" or "DESC". */
    private static String[] sorting(JsonObject filter) {
        String sorting = text(filter, "sortingvalue");
        return (sorting.isEmpty() ? "mrp_ASC" : sorting).split("_", 2);
    }

    /** What a category's offers can be filtered by, with the choices that the device keeps. */
    private static JsonObject specifications(JsonObject state, Backend.Request request) {
        String category = field(request, "category_id");
        JsonObject filter = filter(state, request);
        JsonObject items = new JsonObject();
        items.add("cartype", carTypes(state, filter));
        items.add("specification", new JsonArray());
        items.add("categorydate", marked(where(state, "promo_subcategories", "category_id", category),
                ids(text(filter, "category_filter")), "seletedstatus"));
        items.add("brands", marked(brands(state, category), ids(text(filter, "spcificationvalue")), "status"));
        JsonObject sorting = new JsonObject();
        sorting.addProperty("type", sorting(filter)[0]);
        sorting.addProperty("value", sorting(filter)[1]);
        items.add("sorting", sorting);
        return answer("200", "Success", items);
    }

    /** Keeps the device's choices that the request names, for its next offer lists. */
    private static JsonObject keepFilter(JsonObject state, Backend.Request request) {
        String device = field(request, "deviceId");
        if (device.isEmpty()) {
            return answer("400", "The device is not known", null);
        }
        JsonObject filter = filter(state, request);
        for (String key : new String[]{"sortingvalue", "car_sort", "category_filter", "spcificationvalue"}) {
            if (request.fields.containsKey(key)) {
                filter.addProperty(key, request.fields.get(key));
            }
        }
        state.getAsJsonObject("promo_filters").add(device, filter);
        return answer("200", "Success", null);
    }

    /** The user's coupon for an offer, or the user's store barcode for none; the same one each time. */
    private static JsonObject coupon(Backend backend, Backend.Request request, String offerId) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return answer("401", "Please log in", null);
        }
        JsonObject offer = find(backend.state.get("promo_offers"), "id", offerId);
        if (!offerId.isEmpty() && (offer == null || !text(offer, "vendor_id").equals(field(request, "vendor_id")))) {
            return answer("404", "The offer is not known", null);
        }
        String userId = text(user, "id");
        JsonObject coupon = null;
        for (JsonObject kept : where(backend.state, "promo_coupons", "customer_id", userId)) {
            coupon = text(kept, "offer_id").equals(offerId) ? kept : coupon;
        }
        if (coupon == null) {
            JsonArray coupons = backend.state.getAsJsonArray("promo_coupons");
            coupon = new JsonObject();
            int id = Backend.nextId(coupons);
            coupon.addProperty("id", id);
            coupon.addProperty("customer_id", userId);
            coupon.addProperty("offer_id", offerId);
            coupon.addProperty("barcode", String.format(Locale.ROOT, "RZ%04d%04d", Integer.parseInt(userId), id));
            coupons.add(coupon);
        }
        JsonObject items = new JsonObject();
        items.addProperty("barcode", text(coupon, "barcode"));
        return answer("200", "Success", items);
    }

    /**
     * The shop's side: a scanned coupon and the products sold on it become the user's order, with
     * the offer's discount (a store barcode gives none), waiting for the user's answer.
     */
    private static JsonObject scan(JsonObject state, Backend.Request request) {
        JsonObject coupon = find(state.get("promo_coupons"), "barcode", field(request, "barcode"));
        if (coupon == null) {
            return answer("404", "The barcode is not known", null);
        }
        JsonObject offer = find(state.get("promo_offers"), "id", text(coupon, "offer_id"));
        JsonObject company = find(state.get("promo_companies"), "id",
                offer == null ? field(request, "vendor_id") : text(offer, "vendor_id"));
        if (company == null) {
            return answer("404", "The shop is not known", null);
        }
        JsonArray products = new JsonParser().parse(field(request, "products")).getAsJsonArray();
        double total = 0;
        for (JsonElement product : products) {
            total += Double.parseDouble(text(product.getAsJsonObject(), "amount"));
        }
        double discount = offer == null ? 0 : total * Double.parseDouble(text(offer, "discount")) / 100;
        JsonArray orders = state.getAsJsonArray("promo_orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(Backend.nextId(orders)));
        order.addProperty("customer_id", text(coupon, "customer_id"));
        order.addProperty("vendorid", text(company, "id"));
        order.addProperty("vendorname", text(company, "name"));
        order.addProperty("categoryimage", text(company, "image"));
        order.addProperty("date", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT).format(new Date()));
        order.addProperty("totalamount", String.format(Locale.ROOT, "%.3f", total));
        order.addProperty("totaldiscount", String.format(Locale.ROOT, "%.3f", discount));
        order.addProperty("netpay", String.format(Locale.ROOT, "%.3f", total - discount));
        order.add("products", products);
        order.addProperty("status", "pending");
        orders.add(order);
        return answer("200", "Success", order);
    }

    /** The user's order that waits for an answer, with the id, when the request names one. */
    private static JsonObject waiting(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        for (JsonObject order : where(backend.state, "promo_orders", "status", "pending")) {
            if (user != null && text(order, "customer_id").equals(text(user, "id"))
                    && (!request.fields.containsKey("id") || text(order, "id").equals(field(request, "id")))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject waitingOrder(Backend backend, Backend.Request request) {
        JsonObject order = waiting(backend, request);
        return order == null ? answer("404", "No order waits for you", null) : answer("200", "Success", order);
    }

    /** The user's answer to a waiting order: "accepted" or "rejected". */
    private static JsonObject answerOrder(Backend backend, Backend.Request request) {
        JsonObject order = waiting(backend, request);
        String status = field(request, "status");
        if (order == null || !status.equals("accepted") && !status.equals("rejected")) {
            return answer("404", "No such order waits for you", null);
        }
        order.addProperty("status", status);
        return answer("200", "Success", order);
    }

    /** Keeps the user's rating of the vendor of an accepted order. */
    private static JsonObject rate(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        JsonObject order = find(backend.state.get("promo_orders"), "id", field(request, "order_id"));
        if (user == null || order == null || !text(order, "customer_id").equals(text(user, "id"))
                || !text(order, "vendorid").equals(field(request, "vendor_id")) || !text(order, "status").equals("accepted")) {
            return answer("404", "No such order of yours", null);
        }
        JsonObject rating = new JsonObject();
        for (String key : new String[]{"order_id", "vendor_id", "customer_id", "rating", "comment"}) {
            rating.addProperty(key, field(request, key));
        }
        backend.state.getAsJsonArray("promo_ratings").add(rating);
        return answer("200", "Thank you", null);
    }
}
