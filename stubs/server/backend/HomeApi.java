package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab's endpoints (IndexService): the columns, a column's detail and feed, and the
 * column's carousel, pinned news and icons. Names and titles follow the Language header. Seed
 * data: stubs/server/data/home.json (columns with their banners, icons and pinned ids; resources
 * with the columns they belong to).
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("home");
        JsonArray columns = data.getAsJsonArray("columns");
        JsonArray resources = data.getAsJsonArray("resources");

        b.route("column/all", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : columns) {
                out.add(column(e.getAsJsonObject(), call.language()));
            }
            return out;
        });

        b.route("column/detail", call -> column(find(columns, call), call.language()));

        // Newest first, page by page (page counts from 1).
        b.route("column/content", call -> {
            int id = find(columns, call).get("id").getAsInt();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : resources) {
                JsonObject res = e.getAsJsonObject();
                for (JsonElement c : res.getAsJsonArray("columns")) {
                    if (c.getAsInt() == id) {
                        items.add(res);
                    }
                }
            }
            items.sort(Comparator.comparing((JsonObject r) -> r.get("publishedAt").getAsString()).reversed());
            int page = Math.max(1, call.integer("page", 1));
            int size = Math.max(1, call.integer("size", 10));
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                out.add(resBean(items.get(i), call.language()));
            }
            return Backend.Reply.page(out, items.size());
        });

        b.route("index/carousel", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : find(columns, call).getAsJsonArray("banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                localize(banner, "title", call.language());
                out.add(banner);
            }
            return out;
        });

        b.route("index/top", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : find(columns, call).getAsJsonArray("top")) {
                for (JsonElement e : resources) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        out.add(resBean(e.getAsJsonObject(), call.language()));
                    }
                }
            }
            return out;
        });

        b.route("index/icon", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : find(columns, call).getAsJsonArray("icons")) {
                JsonObject icon = e.getAsJsonObject().deepCopy();
                if ("ru".equals(call.language())) {
                    icon.add("title", icon.get("titleRu"));
                }
                out.add(icon);
            }
            return out;
        });
    }

    /** The column the body's id names; an unknown id fails. */
    private static JsonObject find(JsonArray columns, Backend.Call call) {
        String id = call.string("id");
        for (JsonElement e : columns) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail(404, "no column " + id);
    }

    private static JsonObject column(JsonObject c, String language) {
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.addProperty("name", c.get("ru".equals(language) ? "nameRu" : "name").getAsString());
        out.add("image", c.get("image"));
        out.add("isDefault", c.get("isDefault"));
        out.add("sceneId", c.get("sceneId"));
        return out;
    }

    /** A ResBean: the resource's fields as its data, the title in the asked language. */
    private static JsonObject resBean(JsonObject res, String language) {
        JsonObject detail = res.deepCopy();
        detail.remove("columns");
        localize(detail, "title", language);
        StringBuilder ids = new StringBuilder();
        for (JsonElement c : res.getAsJsonArray("columns")) {
            ids.append(ids.length() == 0 ? "" : ",").append(c.getAsString());
        }
        detail.addProperty("columnIds", ids.toString());
        JsonObject bean = new JsonObject();
        bean.add("id", res.get("id"));
        bean.add("type", res.get("type"));
        bean.add("data", detail);
        bean.addProperty("select", false);
        return bean;
    }

    /** Puts field's Russian text (fieldRu) in its place for "ru", then drops fieldRu. */
    private static void localize(JsonObject o, String field, String language) {
        JsonElement ru = o.remove(field + "Ru");
        if ("ru".equals(language) && ru != null && !ru.isJsonNull()) {
            o.add(field, ru);
        }
    }
}
