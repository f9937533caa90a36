/*
 * The car wash part of the backend stand-in: locations, car types, time slots, the shops with
 * their products, images and reviews, favourites, the shop list filter, the cart, addresses and
 * the cart's payment status. Its data is the "carwash" key of seed.json; carts,
 * addresses, favourites, filters and the last shop list asked for are kept per user (per device
 * for a guest). The car wash answers have the form {code, message, items}.
 */
package backend;

import static backend.Backend.answer;
import static backend.Backend.array;
import static backend.Backend.byId;
import static backend.Backend.field;
import static backend.Backend.objects;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class CarWash {

    static final String PATH = "POST /roadz28/api/carwash/";

    private final Backend backend;
    private final JsonObject data;

    private CarWash(Backend backend) {
        this.backend = backend;
        this.data = backend.state.getAsJsonObject("carwash");
    }

    static void routes(Backend backend) {
        CarWash carWash = new CarWash(backend);
        backend.route(PATH + "getlocation", carWash::locations);
        backend.route(PATH + "cartype", request -> answer("200", "", carWash.data.get("car_types")));
        backend.route(PATH + "gettimeslot", carWash::timeSlots);
        backend.route(PATH + "shoplist", carWash::shopList);
        backend.route(PATH + "addfav", carWash::favourite);
        backend.route(PATH + "spacificationlist", carWash::filterOptions);
        backend.route(PATH + "addtempfilter", carWash::keepFilter);
        backend.route(PATH + "images", request -> carWash.ofShop(request, shop -> shop.get("images")));
        backend.route(PATH + "reviewlist", request -> carWash.ofShop(request, shop -> shop.get("reviews")));
        backend.route(PATH + "vendorservices", request -> carWash.ofShop(request, CarWash::services));
        backend.route(PATH + "productdetail", carWash::product);
        backend.route(PATH + "addtocart", carWash::addToCart);
        backend.route(PATH + "cartlist", carWash::cart);
        backend.route(PATH + "deletecart", carWash::deleteFromCart);
        backend.route(PATH + "addaddress", carWash::addAddress);
        backend.route(PATH + "addresslist", request -> answer("200", "", carWash.kept("addresses", request)));
        backend.route("POST /api/v1/carwash_payment_status", carWash::paymentStatus);
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.3f", amount);
    }

    /** Whose data the request is about: the user's id, else the device's. */
    private static String owner(Backend.Request request) {
        String user = field(request, "userId");
        return user.isEmpty() ? "device-" + field(request, "deviceId") : user;
    }

    /** The owner's list under the key (carts, addresses, favourites), made empty on first use. */
    private JsonArray kept(String key, Backend.Request request) {
        JsonObject perOwner = data.getAsJsonObject(key);
        String owner = owner(request);
        if (!perOwner.has(owner)) {
            perOwner.add(owner, new JsonArray());
        }
        return perOwner.getAsJsonArray(owner);
    }

    /** Saved addresses and the cities of each area, those whose name holds the search text. */
    private JsonObject locations(Backend.Request request) {
        String search = field(request, "search");
        JsonArray areas = new JsonArray();
        for (JsonObject area : objects(data.get("locations"))) {
            List<JsonObject> cities = objects(area.get("cities"));
            if (!contains(text(area, "name"), search)) {
                cities.removeIf(city -> !contains(text(city, "name"), search));
            }
            if (!cities.isEmpty()) {
                JsonObject found = area.deepCopy();
                found.add("cities", array(cities));
                areas.add(found);
            }
        }
        List<JsonObject> addresses = objects(kept("addresses", request));
        addresses.removeIf(address -> !contains(text(address, "area"), search) && !contains(text(address, "type"), search));
        JsonObject items = new JsonObject();
        items.add("useraddress", array(addresses));
        items.add("locations", areas);
        return answer("200", "", items);
    }

    /** The day's slots: none before today, today's still to come, all on later days. */
    private JsonObject timeSlots(Backend.Request request) {
        LocalDate date;
        try {
            date = LocalDate.parse(field(request, "date"));
        } catch (RuntimeException e) {
            return answer("201", "Please choose a date", new JsonArray());
        }
        String now = LocalTime.now().toString();
        List<JsonObject> slots = objects(data.get("time_slots"));
        slots.removeIf(slot -> date.isBefore(LocalDate.now())
                || date.isEqual(LocalDate.now()) && text(slot, "from_time").compareTo(now) <= 0);
        return answer("200", "", array(slots));
    }

    /** The city a location id names: a city's id, or one of the user's saved addresses in a city. */
    private String city(Backend.Request request, String locationId) {
        JsonObject address = byId(kept("addresses", request), locationId);
        for (JsonObject area : objects(data.get("locations"))) {
            for (JsonObject city : objects(area.get("cities"))) {
                if (text(city, "id").equals(locationId)
                        || address != null && text(city, "name").equalsIgnoreCase(text(address, "area"))) {
                    return text(city, "id");
                }
            }
        }
        return "";
    }

    private static String price(JsonObject product, String carType) {
        JsonObject prices = product.getAsJsonObject("prices");
        return text(prices, prices.has(carType) ? carType : "1");
    }

    /** The lowest price among a listed shop's products. */
    private static double lowestPrice(JsonObject listed) {
        return objects(listed.get("products")).stream()
                .mapToDouble(product -> Double.parseDouble(text(product, "price"))).min().orElse(0);
    }

    private static String slotText(JsonObject slot) {
        return slot == null ? "" : text(slot, "from_time") + "-" + text(slot, "to_time");
    }

    private boolean isFavourite(Backend.Request request, String shopId) {
        return kept("favourites", request).contains(new JsonPrimitive(shopId));
    }

    /**
     * The shops of the location with their products, priced for the car type and marked bookable
     * in the slot, narrowed by the search text and the kept filter, and sorted as the filter says.
     * The car type, date and slot are kept for the cart.
     */
    private JsonObject shopList(Backend.Request request) {
        String city = city(request, field(request, "locationId"));
        String carType = field(request, "cartype");
        String slot = field(request, "time");
        String search = field(request, "search");
        JsonObject booking = new JsonObject();
        booking.addProperty("date", field(request, "date"));
        booking.addProperty("time", slot);
        booking.addProperty("cartype", carType);
        data.getAsJsonObject("bookings").add(owner(request), booking);
        JsonObject filter = data.getAsJsonObject("filters").getAsJsonObject(owner(request));
        List<String> services = filter == null ? List.of() : ids(text(filter, "service"));
        List<String> extras = filter == null ? List.of() : ids(text(filter, "extraservice"));
        String feature = filter == null ? "" : text(filter, "feature");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : objects(data.get("shops"))) {
            List<JsonObject> products = objects(shop.get("products"));
            products.removeIf(product -> !services.isEmpty() && !services.contains(text(product, "service"))
                    || !ids(product.get("extras")).containsAll(extras));
            boolean found = contains(text(shop, "vendorname"), search)
                    || products.stream().anyMatch(product -> contains(text(product, "carwashservicename"), search));
            if (!ids(shop.get("cities")).contains(city) || products.isEmpty() || !found
                    || feature.equals("1") && !text(shop, "powergan").equals("1")
                    || feature.equals("2") && !text(shop, "water").equals("1")
                    || filter != null && text(filter, "fav").equals("1") && !isFavourite(request, text(shop, "id"))) {
                continue;
            }
            shops.add(listed(request, shop, products, carType, slot));
        }
        String sorting = filter == null ? "" : text(filter, "sortingvalue");
        if (!sorting.isEmpty()) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(CarWash::lowestPrice);
            shops.sort(sorting.equals("price_DESC") ? byPrice.reversed() : byPrice);
        }
        JsonObject answer = answer("200", "", array(shops));
        answer.addProperty("cartcount", String.valueOf(kept("carts", request).size()));
        answer.addProperty("timeslotDate", field(request, "date"));
        answer.addProperty("timeslottime", slotText(byId(data.get("time_slots"), slot)));
        answer.addProperty("timeslotId", slot);
        return answer;
    }

    private static List<String> ids(String commaSeparated) {
        List<String> ids = new ArrayList<>(Arrays.asList(commaSeparated.split(",")));
        ids.removeIf(String::isEmpty);
        return ids;
    }

    private static List<String> ids(JsonElement array) {
        List<String> ids = new ArrayList<>();
        array.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    /** A shop as the shop list shows it; its products carry their price for the car type as "price". */
    private JsonObject listed(Backend.Request request, JsonObject shop, List<JsonObject> products, String carType, String slot) {
        JsonObject listed = new JsonObject();
        for (String key : new String[]{"id", "logo", "vendorname", "powergan", "water"}) {
            listed.add(key, shop.get(key));
        }
        List<JsonObject> reviews = objects(shop.get("reviews"));
        listed.addProperty("totalrating", String.valueOf(reviews.size()));
        listed.addProperty("totalstar", String.format(Locale.US, "%.1f",
                reviews.stream().mapToInt(review -> review.get("rating").getAsInt()).average().orElse(0)));
        listed.addProperty("fav", isFavourite(request, text(shop, "id")) ? "1" : "0");
        JsonArray shown = new JsonArray();
        for (JsonObject product : products) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "carwashservicename", "description", "discount_price"}) {
                row.add(key, product.get(key));
            }
            row.addProperty("price", price(product, carType));
            row.addProperty("greenstatus", ids(product.get("slots")).contains(slot) ? "1" : "0");
            shown.add(row);
        }
        listed.add("products", shown);
        return listed;
    }

    /** Makes the shop a favourite of the user ("200"), or no longer one ("201"). */
    private JsonObject favourite(Backend.Request request) {
        JsonPrimitive shop = new JsonPrimitive(field(request, "vendorId"));
        if (byId(data.get("shops"), shop.getAsString()) == null) {
            return answer("202", "No such shop", null);
        }
        JsonArray favourites = kept("favourites", request);
        if (favourites.remove(shop)) {
            return answer("201", "Removed from your favourites", null);
        }
        favourites.add(shop);
        return answer("200", "Added to your favourites", null);
    }

    /** Each option of a list, with "selectedstatus" "1" when the kept ids hold it. */
    private static JsonArray selected(JsonElement options, List<String> kept) {
        JsonArray selected = new JsonArray();
        for (JsonObject option : objects(options)) {
            JsonObject copy = option.deepCopy();
            copy.addProperty("selectedstatus", kept.contains(text(option, "id")) ? "1" : "0");
            selected.add(copy);
        }
        return selected;
    }

    /** The filter's options as the user's kept filter selects them. */
    private JsonObject filterOptions(Backend.Request request) {
        JsonObject filter = data.getAsJsonObject("filters").getAsJsonObject(owner(request));
        if (filter == null) {
            filter = new JsonObject();
        }
        JsonObject items = new JsonObject();
        items.add("carwashservice", selected(data.get("services"), ids(text(filter, "service"))));
        items.add("carwashextra", selected(data.get("extras"), ids(text(filter, "extraservice"))));
        items.add("carwashFeature", selected(data.get("features"), ids(text(filter, "feature"))));
        JsonObject sorting = new JsonObject();
        sorting.addProperty("value", text(filter, "sortingvalue").equals("price_DESC") ? "DESC" : "ASC");
        items.add("sorting", sorting);
        items.addProperty("fav", text(filter, "fav").equals("1") ? "1" : "0");
        return answer("200", "", items);
    }

    /** Keeps the filter that the next shop lists apply; all empty clears it. */
    private JsonObject keepFilter(Backend.Request request) {
        JsonObject filter = new JsonObject();
        for (String key : new String[]{"sortingvalue", "service", "extraservice", "feature", "fav"}) {
            filter.addProperty(key, field(request, key));
        }
        data.getAsJsonObject("filters").add(owner(request), filter);
        return answer("200", "Filter saved", null);
    }

    /** Something of the shop that the request names. */
    private JsonObject ofShop(Backend.Request request, Function<JsonObject, JsonElement> part) {
        JsonObject shop = byId(data.get("shops"), field(request, "vendorId"));
        return shop == null ? answer("201", "No such shop", null) : answer("200", "", part.apply(shop));
    }

    /** The names of the services a shop's products give, each once. */
    private static JsonElement services(JsonObject shop) {
        JsonArray services = new JsonArray();
        objects(shop.get("products")).stream().map(product -> text(product, "carwashservicename")).distinct()
                .forEach(name -> {
                    JsonObject service = new JsonObject();
                    service.addProperty("carwashservicename", name);
                    services.add(service);
                });
        return services;
    }

    /** The product with that id and its shop; null for none. */
    private JsonObject[] product(String id) {
        for (JsonObject shop : objects(data.get("shops"))) {
            for (JsonObject product : objects(shop.get("products"))) {
                if (text(product, "id").equals(id)) {
                    return new JsonObject[]{shop, product};
                }
            }
        }
        return null;
    }

    /** A product's detail: what it includes, its shop's features and logo, its gift and its extras. */
    private JsonObject product(Backend.Request request) {
        JsonObject[] found = product(field(request, "productId"));
        if (found == null) {
            return answer("201", "No such product", null);
        }
        JsonObject items = new JsonObject();
        items.add("name", found[1].get("carwashservicename"));
        items.add("logo", found[0].get("logo"));
        items.add("gift", found[1].get("gift"));
        JsonArray details = new JsonArray();
        for (String name : ids(found[1].get("details"))) {
            JsonObject detail = new JsonObject();
            detail.addProperty("name", name);
            details.add(detail);
        }
        items.add("descriptionAr", details);
        List<JsonObject> features = objects(data.get("features"));
        features.removeIf(feature -> !text(found[0], text(feature, "id").equals("1") ? "powergan" : "water").equals("1"));
        items.add("feature", array(features));
        JsonArray extras = new JsonArray();
        ids(found[1].get("extras")).forEach(id -> extras.add(byId(data.get("extras"), id)));
        items.add("extraservice", extras);
        return answer("200", "", items);
    }

    /** A new cart line (or extra on one) with the next cart id. */
    private JsonObject cartLine(String name, String price, String qty) {
        int id = data.get("last_cart_id").getAsInt() + 1;
        data.addProperty("last_cart_id", id);
        JsonObject line = new JsonObject();
        line.addProperty("id", String.valueOf(id));
        line.addProperty("service_name", name);
        line.addProperty("price", price);
        line.addProperty("qty", qty);
        return line;
    }

    /**
     * Puts the product in the cart, priced for the car type of the last shop list, on its date, in
     * the slot, with the extras of a quantity above 0 at their own prices.
     */
    private JsonObject addToCart(Backend.Request request) {
        JsonObject[] found = product(field(request, "productId"));
        JsonObject booking = data.getAsJsonObject("bookings").getAsJsonObject(owner(request));
        if (found == null || booking == null) {
            return answer("201", "No such product", null);
        }
        JsonObject line = cartLine(text(found[1], "carwashservicename"), price(found[1], text(booking, "cartype")),
                field(request, "qty"));
        line.add("date", booking.get("date"));
        line.addProperty("time", field(request, "timeId"));
        line.add("logo", found[0].get("logo"));
        line.add("duration", found[1].get("duration"));
        List<String> extraIds = ids(field(request, "extraservice"));
        List<String> quantities = ids(field(request, "extraserviceQty"));
        JsonArray extras = new JsonArray();
        for (int i = 0; i < extraIds.size(); i++) {
            JsonObject extra = byId(data.get("extras"), extraIds.get(i));
            if (extra != null && Integer.parseInt(quantities.get(i)) > 0) {
                extras.add(cartLine(text(extra, "name"), text(extra, "amount"), quantities.get(i)));
            }
        }
        line.add("extraservice", extras);
        kept("carts", request).add(line);
        return answer("200", "Added to your cart", null);
    }

    private static double amount(JsonObject line) {
        return Double.parseDouble(text(line, "price")) * Integer.parseInt(text(line, "qty"));
    }

    private static double total(List<JsonObject> lines) {
        double total = 0;
        for (JsonObject line : lines) {
            total += amount(line) + objects(line.get("extraservice")).stream().mapToDouble(CarWash::amount).sum();
        }
        return total;
    }

    /** The cart with its totals, its first line's slot and the user's last saved address. */
    private JsonObject cart(Backend.Request request) {
        List<JsonObject> lines = objects(kept("carts", request));
        JsonObject first = lines.isEmpty() ? new JsonObject() : lines.get(0);
        JsonObject items = new JsonObject();
        // The checkout loads the cart's image, its shop's logo, from "coupon".
        items.addProperty("coupon", text(first, "logo"));
        items.addProperty("duration", lines.stream().mapToInt(line -> line.get("duration").getAsInt()).sum() + " min");
        items.addProperty("total", money(total(lines)));
        List<JsonObject> addresses = objects(kept("addresses", request));
        JsonObject address = new JsonObject();
        for (String key : new String[]{"type", "mobile", "address", "apartment", "area", "avenue", "block", "buildingno", "extradiraction"}) {
            address.addProperty(key, addresses.isEmpty() ? "" : text(addresses.get(addresses.size() - 1), key));
        }
        items.add("useraddress", address);
        JsonObject slot = byId(data.get("time_slots"), text(first, "time"));
        JsonObject productavail = new JsonObject();
        productavail.addProperty("date", text(first, "date"));
        productavail.addProperty("from_time", slot == null ? "" : text(slot, "from_time"));
        productavail.addProperty("to_time", slot == null ? "" : text(slot, "to_time"));
        items.add("productavail", productavail);
        items.add("cartslist", array(lines));
        return answer("200", "", items);
    }

    /** Removes the cart line, or the extra on a line, with the id. */
    private JsonObject deleteFromCart(Backend.Request request) {
        String id = field(request, "cartId");
        for (String owner : data.getAsJsonObject("carts").keySet()) {
            for (JsonObject line : objects(data.getAsJsonObject("carts").get(owner))) {
                if (text(line, "id").equals(id)) {
                    data.getAsJsonObject("carts").getAsJsonArray(owner).remove(line);
                    return answer("200", "Removed from your cart", null);
                }
                JsonObject extra = byId(line.get("extraservice"), id);
                if (extra != null) {
                    line.getAsJsonArray("extraservice").remove(extra);
                    return answer("200", "Removed from your cart", null);
                }
            }
        }
        return answer("201", "Not in the cart", null);
    }

    /** Keeps a new address of the user; ids run on from 101 over all users, apart from the city ids. */
    private JsonObject addAddress(Backend.Request request) {
        for (String required : new String[]{"type", "area", "block", "street", "buildingno", "floor", "apartment", "mobileno", "extradirection"}) {
            if (field(request, required).isEmpty()) {
                return answer("201", "The " + required + " is required", null);
            }
        }
        JsonArray all = new JsonArray();
        data.getAsJsonObject("addresses").entrySet().forEach(owner -> all.addAll(owner.getValue().getAsJsonArray()));
        JsonObject address = new JsonObject();
        address.addProperty("id", String.valueOf(Math.max(101, Backend.nextId(all))));
        for (String key : new String[]{"type", "area", "address", "block", "street", "avenue", "buildingno", "floor", "apartment", "lat", "lng"}) {
            address.addProperty(key, field(request, key));
        }
        address.addProperty("mobile", field(request, "mobileno"));
        address.addProperty("extradiraction", field(request, "extradirection"));
        kept("addresses", request).add(address);
        return answer("200", "Address saved", null);
    }

    /**
     * Makes the invoice of the user's cart, or finds the one made for it before, and tells whether
     * it is paid. The payment gateway is not part of the stand-in: an invoice stays unpaid unless a
     * test marks it paid ("paid": true). Once paid, the cart is emptied.
     */
    private JsonObject paymentStatus(Backend.Request request) {
        JsonArray cart = kept("carts", request);
        if (cart.size() == 0) {
            return Backend.answer(false, "Your cart is empty", null);
        }
        JsonObject invoice = null;
        for (JsonObject made : objects(data.get("invoices"))) {
            if (made.get("lines").equals(cart)) {
                invoice = made;
            }
        }
        if (invoice == null) {
            invoice = new JsonObject();
            invoice.addProperty("id", Backend.nextId(data.getAsJsonArray("invoices")));
            invoice.addProperty("owner", owner(request));
            invoice.addProperty("total", money(total(objects(cart))));
            invoice.add("lines", cart.deepCopy());
            invoice.addProperty("paid", false);
            data.getAsJsonArray("invoices").add(invoice);
        }
        boolean paid = invoice.get("paid").getAsBoolean();
        if (paid) {
            data.getAsJsonObject("carts").add(owner(request), new JsonArray());
        }
        return Backend.answer(paid, "Order " + invoice.get("id").getAsInt() + (paid ? " is paid: " : " is not paid: ")
                + text(invoice, "total") + " KD", null);
    }
}
