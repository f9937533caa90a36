/*
 * Stand-in for the server's notification endpoints: each user's notifications are kept in the user
 * ("notifications": id, type, title, body, imgurl, created_at). "user" ones are those the server
 * sends to the user (send_notification, which a test calls in place of the server's own events);
 * "cloud" ones are the general messages that the app reports it received.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Notifications {

    private Notifications() {
    }

    static void routes(Backend backend) {
        backend.route("POST /api/v1/notifications", request -> list(backend, request));
        backend.route("POST /api/v1/cloud_notifications", request -> keep(backend, request, "cloud"));
        backend.route("POST /api/v1/send_notification", request -> keep(backend, request, "user"));
    }

    /** The user's notifications of the asked type, newest first. */
    private static JsonObject list(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.answer(false, "Please log in", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : notifications(user)) {
            if (element.getAsJsonObject().get("type").getAsString().equals(request.fields.get("type"))) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject n) -> n.get("created_at").getAsString())
                .thenComparing(n -> n.get("id").getAsInt()).reversed());
        return Backend.list(Backend.array(found));
    }

    /** Keeps a notification of the type for the user, stamped with the current time. */
    private static JsonObject keep(Backend backend, Backend.Request request, String type) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.answer(false, "Please log in", null);
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("id", Backend.nextId(notifications(user)));
        notification.addProperty("type", type);
        notification.addProperty("title", request.fields.getOrDefault("title", ""));
        notification.addProperty("body", request.fields.getOrDefault("body", ""));
        notification.addProperty("imgurl", request.fields.getOrDefault("imgurl", "no_image"));
        notification.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        notifications(user).add(notification);
        JsonObject answered = new JsonObject();
        answered.add("id", user.get("id"));
        answered.add("name", user.get("name"));
        return Backend.answer(true, "Success", answered);
    }

    private static JsonArray notifications(JsonObject user) {
        if (!user.has("notifications")) {
            user.add("notifications", new JsonArray());
        }
        return user.getAsJsonArray("notifications");
    }
}
