package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login and the mine tab (LoginService, UserService, SystemService's help/feedback/pages,
 * CollectService): SMS codes made here and logged as a gateway would send them, accounts found or
 * made by phone, profile, favourites, the user's comments and messages, medals, help, feedback.
 * Seed data: stubs/server/data/login-mine.json.
 *
 * Kept on each account (Backend.users): phone, name, avatar, birthday, gender, score, inviteCode,
 * "favorites" ({resId, resType}, newest first), "comments" (CommentBean objects the comment
 * endpoints add, newest first), "messages" (UserMessageBean objects, newest first), "medals"
 * ({id, num, isDefault}), "readUser"/"readSystem" (the messages seen).
 */
public final class LoginMineApi {

    private LoginMineApi() {
    }

    /** The codes sent, by backend and phone number: what the SMS would carry. */
    private static final Map<Backend, Map<String, String>> CODES = new WeakHashMap<>();

    /** The last code sent to a phone number (as the user reads it off the SMS), or null. */
    public static synchronized String sentCode(Backend b, String phone) {
        Map<String, String> codes = CODES.get(b);
        return codes == null ? null : codes.get(phone);
    }

    private static final Map<Backend, List<JsonObject>> FEEDBACKS = new WeakHashMap<>();

    /** The feedback kept, oldest first. */
    public static synchronized List<JsonObject> feedbacks(Backend b) {
        return FEEDBACKS.computeIfAbsent(b, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static synchronized Map<String, String> codes(Backend b) {
        return CODES.computeIfAbsent(b, k -> new ConcurrentHashMap<>());
    }

    static void register(Backend b) {
        JsonObject data = b.data("login-mine");
        SecureRandom random = new SecureRandom();
        List<JsonObject> feedbacks = feedbacks(b);

        b.route("login/send/code", call -> {
            String phone = call.string("phone");
            if (phone == null || !phone.replace("+", "").matches("\\d{7,}")) {
                throw new Backend.Fail(1, text(call, "请输入正确的手机号", "Введите правильный номер телефона"));
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes(b).put(phone, code);
            System.out.println("[sms] to " + phone + ": " + code);
            return null;
        });

        b.route("login/phone", call -> {
            String phone = checkCode(b, call);
            JsonObject user = null;
            for (JsonObject u : b.users.values()) {
                if (phone.equals(u.get("phone").getAsString())) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(data, phone);
                b.users.put(user.get("uuid").getAsString(), user);
            }
            JsonObject login = new JsonObject();
            login.addProperty("token", b.issueToken(user.get("uuid").getAsString()));
            login.add("user", userBean(data, user, call));
            return login;
        });

        b.route("login/country/code", call -> {
            JsonArray codes = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("codes")) {
                codes.add(localized(e.getAsJsonObject(), call, "name"));
            }
            JsonObject area = new JsonObject();
            area.add("codes", codes);
            return area;
        });

        b.route("user/info", call -> userBean(data, call.requireUser(), call));

        b.route("user/update", call -> {
            JsonObject user = call.requireUser();
            String name = call.string("name");
            if (name == null || name.trim().isEmpty()) {
                throw new Backend.Fail(1, text(call, "昵称不能为空", "Имя не может быть пустым"));
            }
            user.addProperty("name", name.trim());
            for (String field : new String[]{"avatar", "birthday", "gender"}) {
                if (call.string(field) != null) {
                    user.addProperty(field, call.string(field));
                }
            }
            return userBean(data, user, call);
        });

        b.route("user/logout", call -> {
            call.requireUser();
            b.dropToken(call.token());
            return null;
        });

        b.route("user/logoff", call -> {
            JsonObject user = call.requireUser();
            String id = user.get("uuid").getAsString();
            b.dropTokensOf(id);
            b.users.remove(id);
            return null;
        });

        b.route("user/bind", call -> {
            JsonObject user = call.requireUser();
            String phone = checkCode(b, call);
            if (!phone.startsWith("+")) {
                // The binding screen has no area picker: its number is in the account's own area.
                phone = areaOf(data, user.get("phone").getAsString()) + phone;
            }
            for (JsonObject u : b.users.values()) {
                if (u != user && phone.equals(u.get("phone").getAsString())) {
                    throw new Backend.Fail(1, text(call, "该手机号已绑定其他账号", "Номер уже привязан к другому аккаунту"));
                }
            }
            user.addProperty("phone", phone);
            return null;
        });

        b.route("user/avatar", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("avatars")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("isSelect", false);
                out.add(a);
            }
            return out;
        });

        // The user's favourites, newest first, each as the ResBean the home data holds.
        b.route("user/fav", call -> {
            JsonObject user = call.requireUser();
            List<Object> items = new ArrayList<>();
            for (JsonElement e : user.getAsJsonArray("favorites")) {
                JsonObject res = resBean(b, e.getAsJsonObject().get("resId").getAsInt(), call);
                if (res != null) {
                    items.add(res);
                }
            }
            return page(items, call, "pageSize");
        });

        b.route("favorite/add", call -> {
            JsonObject user = call.requireUser();
            int resId = call.integer("resId", -1);
            if (resBean(b, resId, call) == null) {
                throw new Backend.Fail(404, "no resource " + resId);
            }
            removeFavorite(user, resId);
            JsonObject fav = new JsonObject();
            fav.addProperty("resId", resId);
            fav.addProperty("resType", call.string("resType"));
            JsonArray favorites = new JsonArray();
            favorites.add(fav);
            favorites.addAll(user.getAsJsonArray("favorites"));
            user.add("favorites", favorites);
            return null;
        });

        // One resource ({resId, resType}) or several ({items: [{resId, resType}, ...]}).
        b.route("favorite/delete", call -> {
            JsonObject user = call.requireUser();
            if (call.body.has("items")) {
                for (JsonElement e : call.body.getAsJsonArray("items")) {
                    removeFavorite(user, e.getAsJsonObject().get("resId").getAsInt());
                }
            } else {
                removeFavorite(user, call.integer("resId", -1));
            }
            return null;
        });

        b.route("user/comment", call -> {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : call.requireUser().getAsJsonArray("comments")) {
                items.add(e);
            }
            return page(items, call, "pageSize");
        });

        // USER: replies and likes to the user's comments; SYSTEM: the notices of the seed data.
        b.route("user/message", call -> {
            JsonObject user = call.requireUser();
            List<Object> items = new ArrayList<>();
            if ("SYSTEM".equals(call.string("type"))) {
                for (JsonElement e : data.getAsJsonArray("systemMessages")) {
                    items.add(localized(localized(e.getAsJsonObject(), call, "title"), call, "data"));
                }
                user.addProperty("readSystem", items.size());
            } else {
                for (JsonElement e : user.getAsJsonArray("messages")) {
                    items.add(e);
                }
                user.addProperty("readUser", items.size());
            }
            return page(items, call, "size");
        });

        b.route("user/message/unread", call -> {
            JsonObject user = call.requireUser();
            JsonObject unread = new JsonObject();
            unread.addProperty("user", user.getAsJsonArray("messages").size() > user.get("readUser").getAsInt());
            unread.addProperty("system", data.getAsJsonArray("systemMessages").size() > user.get("readSystem").getAsInt());
            return unread;
        });

        b.route("user/score/homepage", call -> {
            call.requireUser();
            return b.url() + "h5/score";
        });

        b.route("user/medal/list", call -> {
            JsonObject user = call.requireUser();
            JsonArray got = new JsonArray();
            JsonArray notGot = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("medals")) {
                JsonObject medal = localized(localized(e.getAsJsonObject(), call, "name"), call, "desc");
                medal.remove("grantOnSignUp");
                JsonObject held = heldMedal(user, medal.get("id").getAsInt());
                if (held == null) {
                    notGot.add(medal);
                } else {
                    medal.add("num", held.get("num"));
                    medal.add("isDefault", held.get("isDefault"));
                    medal.addProperty("isGet", true);
                    got.add(medal);
                }
            }
            JsonObject out = new JsonObject();
            out.add("getList", got);
            out.add("notGetList", notGot);
            return out;
        });

        // Wears one medal (isDefault 1) or takes it off (0); only one is worn at a time.
        b.route("user/medal/default", call -> {
            JsonObject user = call.requireUser();
            JsonObject held = heldMedal(user, call.integer("id", -1));
            if (held == null) {
                throw new Backend.Fail(1, text(call, "尚未获得该勋章", "Медаль ещё не получена"));
            }
            int isDefault = call.integer("isDefault", 0);
            if (isDefault == 1) {
                for (JsonElement e : user.getAsJsonArray("medals")) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
            held.addProperty("isDefault", isDefault);
            return null;
        });

        b.route("help", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("help")) {
                out.add(localized(localized(e.getAsJsonObject(), call, "title"), call, "content"));
            }
            return out;
        });

        b.route("feedback", call -> {
            String content = call.string("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Backend.Fail(1, text(call, "请输入反馈内容", "Введите текст отзыва"));
            }
            JsonObject feedback = call.body.deepCopy();
            feedback.addProperty("userId", call.userId());
            feedback.addProperty("createdAt", now());
            feedbacks.add(feedback);
            System.out.println("[feedback] " + feedback);
            return null;
        });

        // The pages the app shows in its web view (about, agreement, privacy).
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            b.route(e.getKey(), call -> {
                String title = localized(e.getValue().getAsJsonObject(), call, "title").get("title").getAsString();
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1></body></html>";
                return new Backend.File("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    /** Checks the body's phone and validCode against the code sent; the code is used up. */
    private static String checkCode(Backend b, Backend.Call call) {
        String phone = call.string("phone");
        String code = call.string("validCode");
        if (phone == null || code == null || !code.equals(codes(b).get(phone))) {
            throw new Backend.Fail(1, text(call, "验证码错误", "Неверный код"));
        }
        codes(b).remove(phone);
        return phone;
    }

    /** The area code ("+86") that phone starts with, the longest of the area list; "" for none. */
    private static String areaOf(JsonObject data, String phone) {
        String area = "";
        for (JsonElement e : data.getAsJsonArray("codes")) {
            String code = "+" + e.getAsJsonObject().get("code").getAsString();
            if (phone.startsWith(code) && code.length() > area.length()) {
                area = code;
            }
        }
        return area;
    }

    private static JsonObject newUser(JsonObject data, String phone) {
        JsonObject user = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        user.addProperty("uuid", uuid);
        user.addProperty("phone", phone);
        String digits = phone.replaceAll("\\D", "");
        user.addProperty("name", "用户" + digits.substring(Math.max(0, digits.length() - 4)));
        user.addProperty("avatar", data.getAsJsonArray("avatars").get(0).getAsJsonObject().get("avatar").getAsString());
        user.addProperty("birthday", "");
        user.addProperty("gender", "");
        user.addProperty("score", 0);
        user.addProperty("inviteCode", uuid.substring(0, 6).toUpperCase());
        user.add("favorites", new JsonArray());
        user.add("comments", new JsonArray());
        user.add("messages", new JsonArray());
        user.addProperty("readUser", 0);
        user.addProperty("readSystem", 0);
        JsonArray medals = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("medals")) {
            if (e.getAsJsonObject().get("grantOnSignUp").getAsBoolean()) {
                JsonObject held = new JsonObject();
                held.add("id", e.getAsJsonObject().get("id"));
                held.addProperty("num", 1);
                held.addProperty("isDefault", 0);
                medals.add(held);
            }
        }
        user.add("medals", medals);
        return user;
    }

    /** The UserBean the app reads: the account's public fields and its level by score. */
    private static JsonObject userBean(JsonObject data, JsonObject user, Backend.Call call) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"uuid", "phone", "name", "avatar", "birthday", "gender", "score", "inviteCode"}) {
            bean.add(field, user.get(field));
        }
        JsonObject level = null;
        for (JsonElement e : data.getAsJsonArray("levels")) {
            if (user.get("score").getAsInt() >= e.getAsJsonObject().get("score").getAsInt()) {
                level = localized(e.getAsJsonObject(), call, "name");
            }
        }
        level.remove("score");
        bean.add("level", level);
        return bean;
    }

    private static JsonObject heldMedal(JsonObject user, int id) {
        for (JsonElement e : user.getAsJsonArray("medals")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void removeFavorite(JsonObject user, int resId) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("favorites")) {
            if (e.getAsJsonObject().get("resId").getAsInt() != resId) {
                kept.add(e);
            }
        }
        user.add("favorites", kept);
    }

    /** The resource of the home data with this id, as a ResBean, or null. */
    private static JsonObject resBean(Backend b, int id, Backend.Call call) {
        for (JsonElement e : b.data("home").getAsJsonArray("resources")) {
            JsonObject res = e.getAsJsonObject();
            if (res.get("id").getAsInt() == id) {
                JsonObject detail = localized(res, call, "title");
                detail.remove("columns");
                JsonObject bean = new JsonObject();
                bean.add("id", res.get("id"));
                bean.add("type", res.get("type"));
                bean.add("data", detail);
                bean.addProperty("select", false);
                return bean;
            }
        }
        return null;
    }

    /** One page of a list (page from 1), with the whole list's size as total. */
    private static Backend.Reply page(List<Object> items, Backend.Call call, String sizeKey) {
        int page = Math.max(1, call.integer("page", 1));
        int size = Math.max(1, call.integer(sizeKey, 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return Backend.Reply.page(out, items.size());
    }

    /** A copy with field's Russian text (fieldRu) in its place for "ru"; fieldRu dropped. */
    private static JsonObject localized(JsonObject o, Backend.Call call, String field) {
        JsonObject copy = o.deepCopy();
        JsonElement ru = copy.remove(field + "Ru");
        if ("ru".equals(call.language()) && ru != null && !ru.isJsonNull()) {
            copy.add(field, ru);
        }
        return copy;
    }

    private static String text(Backend.Call call, String zh, String ru) {
        return "ru".equals(call.language()) ? ru : zh;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
