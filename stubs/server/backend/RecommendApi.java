package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The recommend tab's and the special topics' endpoints (RecommendService, SubjectDetailService):
 * the newest live streams, the topics, the hot list and a topic with its modules. Streams are
 * those of stubs/server/data/video.json, topics those of article.json (each item names the module
 * it sits in), the hot list ranks the resources of home.json by their views in article.json.
 */
final class RecommendApi {

    private RecommendApi() {
    }

    static void register(Backend b) {
        JsonArray resources = b.data("home").getAsJsonArray("resources");
        JsonObject article = b.data("article");
        JsonArray subjects = article.getAsJsonArray("subjects");
        JsonObject details = article.getAsJsonObject("details");
        JsonArray streams = b.data("video").getAsJsonArray("streams");

        // Newest first.
        b.route("recommend/stream", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : streams) {
                JsonObject stream = VideoApi.localize(e.getAsJsonObject(), "title", call.language());
                stream.addProperty("subTitle", line(stream));
                items.add(stream);
            }
            items.sort(Comparator.comparing((JsonObject s) -> s.get("startTime").getAsString()).reversed());
            return page(call, items);
        });

        b.route("recommend/subject", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : subjects) {
                items.add(VideoApi.localize(e.getAsJsonObject().getAsJsonObject("detail"), "title", call.language()));
            }
            return page(call, items);
        });

        // Most viewed first; the score is the view count.
        b.route("recommend/hot-list", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : resources) {
                JsonObject res = e.getAsJsonObject();
                JsonObject detail = details.getAsJsonObject(res.get("id").getAsString());
                int views = detail == null ? 0 : detail.get("viewNum").getAsInt();
                JsonObject hot = new JsonObject();
                hot.addProperty("hotScore", String.valueOf(views));
                hot.add("resInfo", VideoApi.bean(res, call.language()));
                hot.addProperty("subTitle", line(VideoApi.localize(res, "title", call.language())));
                hot.addProperty("subscript", "");
                items.add(hot);
            }
            items.sort(Comparator.comparingInt((JsonObject h) -> Integer.parseInt(h.get("hotScore").getAsString())).reversed());
            return page(call, items);
        });

        // The topic with each module's content filled from the items that name it.
        b.route("detail/subject", call -> {
            for (JsonElement e : subjects) {
                JsonObject subject = e.getAsJsonObject();
                JsonObject detail = VideoApi.localize(subject.getAsJsonObject("detail"), "title", call.language());
                if (!detail.get("id").getAsString().equals(call.string("id"))) {
                    continue;
                }
                for (JsonElement m : detail.getAsJsonArray("moduleList")) {
                    JsonArray content = new JsonArray();
                    for (JsonElement i : subject.getAsJsonArray("items")) {
                        JsonObject item = i.getAsJsonObject();
                        if (item.get("module").getAsInt() == m.getAsJsonObject().get("id").getAsInt()) {
                            content.add(VideoApi.bean(VideoApi.find(resources, item.get("resId").getAsInt()), call.language()));
                        }
                    }
                    m.getAsJsonObject().add("contentList", content);
                }
                JsonObject bean = new JsonObject();
                bean.add("id", detail.get("id"));
                bean.addProperty("type", "SUBJECT");
                bean.add("data", detail);
                bean.addProperty("select", false);
                return bean;
            }
            throw new Backend.Fail(404, "no subject " + call.string("id"));
        });
    }

    static Backend.Reply page(Backend.Call call, List<JsonObject> items) {
        int page = Math.max(1, call.integer("page", 1));
        int size = Math.max(1, call.integer("size", 10));
        List<JsonObject> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return Backend.Reply.page(out, items.size());
    }

    /** The line the tab shows for an item (its subTitle): the item's subtitle, else its title. */
    private static String line(JsonObject localized) {
        JsonElement sub = localized.get("subTitle");
        return sub == null || sub.isJsonNull() || sub.getAsString().isEmpty() ? localized.get("title").getAsString() : sub.getAsString();
    }
}
