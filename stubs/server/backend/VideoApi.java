package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The video and live-stream endpoints (VideoDetailService): a video's or a stream's detail, the
 * next ones to swipe to, and the bullet templates of the live room. Videos are home.json's VIDEO
 * resources; streams and templates come from stubs/server/data/video.json. Views, likes and
 * comments are article's routes (ArticleApi), shared by every resource type.
 */
final class VideoApi {

    private VideoApi() {
    }

    static void register(Backend b) {
        JsonArray videos = new JsonArray();
        for (JsonElement e : b.data("home").getAsJsonArray("resources")) {
            if ("VIDEO".equals(e.getAsJsonObject().get("type").getAsString())) {
                videos.add(e);
            }
        }
        JsonObject data = b.data("video");
        JsonArray streams = data.getAsJsonArray("streams");
        JsonArray templates = data.getAsJsonArray("bulletTemplates");

        b.route("detail/video", call -> bean(find(videos, call.integer("id", 0)), call.language()));
        b.route("detail/stream", call -> bean(find(streams, call.integer("id", 0)), call.language()));
        b.route("recommend/detail/video", call -> others(videos, call.integer("resId", 0), call.language()));
        b.route("recommend/detail/stream", call -> others(streams, call.integer("resId", 0), call.language()));
        b.route("bullet/template", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : templates) {
                out.add(localize(e.getAsJsonObject(), "content", call.language()));
            }
            return out;
        });
    }

    static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail(404, "no resource " + id);
    }

    /** The items that follow the one asked about, in the seed's order, to swipe to next (none after the last). */
    private static JsonArray others(JsonArray items, int id, String language) {
        JsonArray out = new JsonArray();
        boolean after = false;
        for (JsonElement e : items) {
            if (after) {
                out.add(bean(e.getAsJsonObject(), language));
            }
            after |= e.getAsJsonObject().get("id").getAsInt() == id;
        }
        return out;
    }

    static JsonObject bean(JsonObject res, String language) {
        JsonObject detail = localize(res, "title", language);
        detail.remove("columns");
        JsonObject bean = new JsonObject();
        bean.add("id", res.get("id"));
        bean.add("type", res.get("type"));
        bean.add("data", detail);
        bean.addProperty("select", false);
        return bean;
    }

    static JsonObject localize(JsonObject o, String field, String language) {
        JsonObject out = o.deepCopy();
        JsonElement ru = out.remove(field + "Ru");
        if ("ru".equals(language) && ru != null && !ru.isJsonNull()) {
            out.add(field, ru);
        }
        return out;
    }
}
