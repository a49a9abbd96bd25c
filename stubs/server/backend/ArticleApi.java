package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The endpoints of reading an article (DetailService, CommentService, LikeService,
 * ViewCoralService, TrackService, SystemService.reportAdd): article details with the caller's like
 * and favourite flags, related subjects and recommendations, comments and replies, likes, views,
 * shares and reports. The articles are the ARTICLE resources of stubs/server/data/home.json, with
 * their bodies, counts and switches in stubs/server/data/article.json. Favourites are
 * LoginMineApi's (favorite/add|delete keep the account's "favorites"), read here for isFav. Likes
 * are kept on the account ("likes": [{resId, resType}]); each comment also goes to its author's
 * "comments", and a reply or a like of a comment to the comment author's "messages".
 */
public final class ArticleApi {

    /** Comments of every resource, oldest first. */
    public final List<JsonObject> comments = Collections.synchronizedList(new ArrayList<>());
    /** Reports as sent: {userId, resId, resType, reason}. */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    private final Backend backend;
    private final Map<Integer, JsonObject> articles = new HashMap<>();
    private final Map<Integer, JsonObject> resources = new HashMap<>();
    private final JsonObject data;
    private final JsonObject details;
    private final AtomicInteger nextCommentId = new AtomicInteger(1);
    /** Users who liked each resource ("ARTICLE:101", "COMMENT:3"). */
    private final Map<String, Set<String>> likers = new ConcurrentHashMap<>();

    /** The ArticleApi of each running backend, for tests that look at what it stored. */
    private static final Map<Backend, ArticleApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    public static ArticleApi of(Backend b) {
        return INSTANCES.get(b);
    }

    private ArticleApi(Backend backend) {
        this.backend = backend;
        this.data = backend.data("article");
        this.details = data.getAsJsonObject("details");
        for (JsonElement e : backend.data("home").getAsJsonArray("resources")) {
            JsonObject res = e.getAsJsonObject();
            resources.put(res.get("id").getAsInt(), res);
            if ("ARTICLE".equals(res.get("type").getAsString()) && details.has(res.get("id").getAsString())) {
                articles.put(res.get("id").getAsInt(), res);
            }
        }
    }

    static void register(Backend b) {
        ArticleApi api = new ArticleApi(b);
        INSTANCES.put(b, api);

        b.route("detail/article", call -> api.article(call, call.integer("id", 0)));

        // A question (QA) or quiz by id, or a session of one: the app loads its page in the web view
        // (data.href of a question or quiz, shareUrl of a session).
        for (String[] route : new String[][]{{"detail/qa", "qa"}, {"qa/session/detail", "qaSessions"},
                {"detail/quiz", "quiz"}, {"quiz/session/detail", "quizSessions"}}) {
            b.route(route[0], call -> {
                JsonElement res = api.data.getAsJsonObject(route[1]).get(String.valueOf(call.integer("id", 0)));
                if (res == null) {
                    throw new Backend.Fail(404, "no " + route[1] + " " + call.integer("id", 0));
                }
                return res;
            });
        }

        // Articles the data lists as read-alongs of this one.
        b.route("recommend/detail/article", call -> {
            JsonArray list = new JsonArray();
            api.find(call.integer("id", 0));
            for (JsonElement id : api.details.getAsJsonObject(call.string("id")).getAsJsonArray("recommend")) {
                list.add(api.article(call, id.getAsInt()));
            }
            return list;
        });

        // The special topics whose modules hold this resource.
        b.route("detail/subject/relation", call -> {
            int resId = call.integer("resId", 0);
            String resType = call.string("resType");
            JsonArray list = new JsonArray();
            for (JsonElement e : api.data.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                for (JsonElement item : subject.getAsJsonArray("items")) {
                    JsonObject ref = item.getAsJsonObject();
                    if (ref.get("resId").getAsInt() == resId && ref.get("resType").getAsString().equals(resType)) {
                        list.add(localized(subject.getAsJsonObject("detail"), call, "title"));
                        break;
                    }
                }
            }
            return list;
        });

        b.route("comment/add", call -> {
            JsonObject user = call.requireUser();
            String message = call.string("message");
            int resId = call.integer("resId", 0);
            String resType = call.string("resType");
            if (message == null || message.trim().isEmpty() || resType == null || resId == 0) {
                throw new Backend.Fail(400, "empty comment");
            }
            int parentId = call.integer("parentId", 0);
            int rootId = 0;
            if (parentId != 0) {
                JsonObject parent = api.comment(parentId);
                if (parent.get("resId").getAsInt() != resId || !parent.get("resType").getAsString().equals(resType)) {
                    throw new Backend.Fail(400, "the parent comment is on another resource");
                }
                rootId = parent.get("rootId").getAsInt() == 0 ? parentId : parent.get("rootId").getAsInt();
            }
            int id = api.nextCommentId.getAndIncrement();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id);
            comment.addProperty("userId", call.userId());
            comment.add("author", author(user));
            comment.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.addProperty("message", message.trim());
            comment.addProperty("location", call.string("location") == null ? "" : call.string("location"));
            comment.add("attachment", call.body.has("attachment") && call.body.get("attachment").isJsonArray()
                    ? call.body.getAsJsonArray("attachment") : new JsonArray());
            comment.addProperty("parentId", parentId);
            comment.addProperty("rootId", rootId);
            comment.addProperty("resId", resId);
            comment.addProperty("resType", resType);
            comment.addProperty("isHot", false);
            comment.addProperty("shareUrl", b.url() + "share/comment/" + id);
            api.comments.add(comment);
            prepend(user, "comments", api.view(call, comment));
            if (parentId != 0) {
                api.notify(call, api.comment(parentId), "COMMENT_REPLY", api.view(call, comment));
            }
            return null;
        });

        b.route("comment/list", call -> {
            int resId = call.integer("resId", 0);
            String resType = call.string("resType");
            List<JsonObject> found = new ArrayList<>();
            synchronized (api.comments) {
                for (JsonObject c : api.comments) {
                    if (c.get("rootId").getAsInt() == 0 && c.get("resId").getAsInt() == resId
                            && c.get("resType").getAsString().equals(resType)) {
                        found.add(0, c);
                    }
                }
            }
            return api.page(call, found);
        });

        b.route("comment/relation/list", call -> {
            int rootId = call.integer("id", 0);
            List<JsonObject> found = new ArrayList<>();
            synchronized (api.comments) {
                for (JsonObject c : api.comments) {
                    if (c.get("rootId").getAsInt() == rootId) {
                        found.add(c);
                    }
                }
            }
            return api.page(call, found);
        });

        b.route("comment/get", call -> api.view(call, api.comment(call.integer("id", 0))));

        // Only the author deletes a comment; its replies go with it.
        b.route("comment/delete", call -> {
            call.requireUser();
            int id = call.integer("id", 0);
            JsonObject comment = api.comment(id);
            if (!call.userId().equals(comment.get("userId").getAsString())) {
                throw new Backend.Fail(403, "not your comment");
            }
            api.comments.removeIf(c -> c.get("id").getAsInt() == id || c.get("rootId").getAsInt() == id);
            JsonObject user = call.requireUser();
            synchronized (user) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("comments")) {
                    if (e.getAsJsonObject().get("id").getAsInt() != id) {
                        kept.add(e);
                    }
                }
                user.add("comments", kept);
            }
            return null;
        });

        b.route("like/add", call -> {
            call.requireUser();
            int resId = call.integer("resId", 0);
            String resType = call.string("resType");
            boolean had = api.has(call, "likes", resId, resType);
            api.mark(call, "likes", resId, resType, true);
            if (!had && "COMMENT".equals(resType)) {
                JsonObject liked = api.view(call, api.comment(resId));
                liked.add("author", author(call.requireUser()));
                api.notify(call, api.comment(resId), "COMMENT_LIKE", liked);
            }
            return null;
        });
        b.route("like/delete", call -> {
            call.requireUser();
            for (JsonObject item : items(call)) {
                api.mark(call, "likes", item.get("resId").getAsInt(), item.get("resType").getAsString(), false);
            }
            return null;
        });

        // A view (TrackService) and a 30 s read (ViewCoralService) of an article count as views;
        // a share (detail/add) counts as a share.
        b.route("detail/view", call -> api.count(call, "viewNum"));
        b.route("detail/view-coral", call -> {
            call.requireUser();
            return api.count(call, "viewNum");
        });
        b.route("detail/add", call -> api.count(call, "shareNum"));

        b.route("report/add", call -> {
            String reason = call.string("reason");
            if (reason == null || reason.isEmpty() || call.string("resType") == null) {
                throw new Backend.Fail(400, "no reason");
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", call.userId());
            report.addProperty("resId", call.integer("resId", 0));
            report.addProperty("resType", call.string("resType"));
            report.addProperty("reason", reason);
            api.reports.add(report);
            return null;
        });
    }

    private JsonObject find(int id) {
        JsonObject res = articles.get(id);
        if (res == null) {
            throw new Backend.Fail(404, "no article " + id);
        }
        return res;
    }

    /**
     * An article as the caller sees it (ResBean): the home resource with its body, live counts and
     * the caller's own like and favourite, in the caller's language.
     */
    private JsonObject article(Backend.Call call, int id) {
        JsonObject detail = localized(find(id), call, "title");
        detail.remove("columns");
        JsonObject extra = localized(localized(details.getAsJsonObject(String.valueOf(id)), call, "content"), call, "source");
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
            if (!e.getKey().equals("recommend")) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        String shareUrl = backend.url() + "share/article/" + id;
        detail.addProperty("cover", detail.get("image").getAsString());
        detail.addProperty("shareUrl", shareUrl);
        detail.addProperty("link", "");
        detail.add("replayUrl", new JsonArray());
        detail.add("streamUrls", new JsonArray());
        JsonObject res = new JsonObject();
        res.addProperty("id", id);
        res.addProperty("type", "ARTICLE");
        res.addProperty("shareUrl", shareUrl);
        res.addProperty("select", false);
        res.add("data", detail);
        String key = "ARTICLE:" + id;
        detail.addProperty("likeNum", detail.get("likeNum").getAsInt() + likers.getOrDefault(key, Collections.emptySet()).size());
        int count = 0;
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get("resId").getAsInt() == id && c.get("resType").getAsString().equals("ARTICLE")) {
                    count++;
                }
            }
        }
        detail.addProperty("commentNum", detail.get("commentNum").getAsInt() + count);
        detail.addProperty("isLiked", has(call, "likes", id, "ARTICLE"));
        detail.addProperty("isFav", has(call, "favorites", id, "ARTICLE"));
        return res;
    }

    private JsonObject comment(int id) {
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get("id").getAsInt() == id) {
                    return c;
                }
            }
        }
        throw new Backend.Fail(404, "no comment " + id);
    }

    /** A comment as the caller sees it (CommentBean): likes, replies and the resource it is on. */
    private JsonObject view(Backend.Call call, JsonObject comment) {
        JsonObject bean = comment.deepCopy();
        int id = bean.get("id").getAsInt();
        bean.remove("userId");
        bean.addProperty("likeNum", likers.getOrDefault("COMMENT:" + id, Collections.emptySet()).size());
        bean.addProperty("liked", has(call, "likes", id, "COMMENT"));
        int replies = 0;
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get("rootId").getAsInt() == id) {
                    replies++;
                }
            }
        }
        bean.addProperty("relationNum", replies);
        bean.addProperty("expand", false);
        int resId = bean.get("resId").getAsInt();
        String resType = bean.get("resType").getAsString();
        if ("ARTICLE".equals(resType) && articles.containsKey(resId)) {
            bean.add("resInfo", article(call, resId));
        } else if (resources.containsKey(resId) && resources.get(resId).get("type").getAsString().equals(resType)) {
            JsonObject res = new JsonObject();
            res.addProperty("id", resId);
            res.addProperty("type", resType);
            res.addProperty("select", false);
            res.add("data", localized(resources.get(resId), call, "title"));
            bean.add("resInfo", res);
        }
        return bean;
    }

    private Backend.Reply page(Backend.Call call, List<JsonObject> found) {
        int page = Math.max(1, call.integer("page", 1));
        int size = Math.max(1, call.integer("size", 20));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            items.add(view(call, found.get(i)));
        }
        return Backend.Reply.page(items, found.size());
    }

    /** Sets or clears the caller's mark (like or favourite) on a resource. */
    private void mark(Backend.Call call, String field, int resId, String resType, boolean on) {
        if (resType == null || resId == 0) {
            throw new Backend.Fail(400, "no resource");
        }
        if (resType.equals("ARTICLE")) {
            find(resId);
        } else if (resType.equals("COMMENT")) {
            comment(resId);
        }
        if (!on && !has(call, field, resId, resType)) {
            throw new Backend.Fail(400, "not marked");
        }
        JsonObject user = call.requireUser();
        synchronized (user) {
            JsonArray marks = user.has(field) ? user.getAsJsonArray(field) : new JsonArray();
            user.add(field, marks);
            for (int i = marks.size() - 1; i >= 0; i--) {
                JsonObject m = marks.get(i).getAsJsonObject();
                if (m.get("resId").getAsInt() == resId && m.get("resType").getAsString().equals(resType)) {
                    marks.remove(i);
                }
            }
            if (on) {
                JsonObject m = new JsonObject();
                m.addProperty("resId", resId);
                m.addProperty("resType", resType);
                marks.add(m);
            }
        }
        if (field.equals("likes")) {
            Set<String> set = likers.computeIfAbsent(resType + ":" + resId, k -> ConcurrentHashMap.newKeySet());
            if (on) {
                set.add(call.userId());
            } else {
                set.remove(call.userId());
            }
        }
    }

    private boolean has(Backend.Call call, String field, int resId, String resType) {
        String userId = call.userId();
        JsonObject user = userId == null ? null : backend.users.get(userId);
        if (user == null || !user.has(field)) {
            return false;
        }
        synchronized (user) {
            for (JsonElement e : user.getAsJsonArray(field)) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("resId").getAsInt() == resId && m.get("resType").getAsString().equals(resType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds one to a count of an article; other resources' counts are their parts' own. */
    private Object count(Backend.Call call, String field) {
        if ("ARTICLE".equals(call.string("resType"))) {
            find(call.integer("resId", 0));
            JsonObject detail = details.getAsJsonObject(call.string("resId"));
            synchronized (detail) {
                detail.addProperty(field, detail.get(field).getAsInt() + 1);
            }
        }
        return null;
    }

    /** Tells a comment's author what someone did to it (a UserMessageBean in "messages"). */
    private void notify(Backend.Call call, JsonObject comment, String operate, JsonObject what) {
        JsonObject owner = backend.users.get(comment.get("userId").getAsString());
        if (owner == null || comment.get("userId").getAsString().equals(call.userId())) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        message.add("data", what);
        message.addProperty("operate", operate);
        message.addProperty("title", "");
        message.addProperty("url", "");
        prepend(owner, "messages", message);
    }

    private static void prepend(JsonObject user, String field, JsonObject item) {
        synchronized (user) {
            JsonArray list = new JsonArray();
            list.add(item);
            if (user.has(field)) {
                list.addAll(user.getAsJsonArray(field));
            }
            user.add(field, list);
        }
    }

    /** A copy whose field holds the caller's language ("title" or "titleRu"), without the other. */
    private static JsonObject localized(JsonObject source, Backend.Call call, String field) {
        JsonObject copy = source.deepCopy();
        JsonElement ru = copy.remove(field + "Ru");
        if ("ru".equals(call.language()) && ru != null && !ru.isJsonNull()) {
            copy.add(field, ru);
        }
        return copy;
    }

    /** The {items: [{resId, resType}]} of a delete. */
    private static List<JsonObject> items(Backend.Call call) {
        List<JsonObject> list = new ArrayList<>();
        if (call.body.has("items") && call.body.get("items").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("items")) {
                list.add(e.getAsJsonObject());
            }
        }
        if (list.isEmpty()) {
            throw new Backend.Fail(400, "no items");
        }
        return list;
    }

    /** The public part of an account, as comments show their author (UserBean). */
    private static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        for (String field : new String[]{"avatar", "name", "uuid", "gender", "level"}) {
            if (user.has(field)) {
                author.add(field, user.get(field));
            }
        }
        return author;
    }
}
