package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Search and translation endpoints (SearchService, TranslateService, SystemService's STS call):
 * search/content looks the keyword up in the titles of home.json's resources, video.json's
 * streams and article.json's topics, both languages, filtered by resType and paged; translate/text
 * translates word by word through the word list of stubs/server/data/search.json (longest match
 * first; words it lacks stay as they are); tencent/sts/getCredential hands a logged-in user fresh
 * upload credentials and the bucket; translate/image finds the uploaded image in the COS stand-in's
 * folder. Text recognition in images is an engine no registry serves: a picture that is a text
 * file carries its text as its bytes, which translate/image translates like translate/text; of a
 * real image it says that it found no text in it.
 */
final class SearchApi {

    private SearchApi() {
    }

    static void register(Backend b) {
        JsonObject words = b.data("search").getAsJsonObject("words");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.data("home").getAsJsonArray("resources")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.data("video").getAsJsonArray("streams")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.data("article").getAsJsonArray("subjects")) {
            JsonObject subject = e.getAsJsonObject().getAsJsonObject("detail").deepCopy();
            subject.addProperty("type", "SUBJECT");
            all.add(subject);
        }
        String cosDir = System.getProperty("cos.dir");
        if (cosDir == null) {
            try {
                cosDir = new File(b.filesDir().toFile(), "cos").getPath();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cos.dir", cosDir);
        }
        File cosRoot = new File(cosDir);

        b.route("search/content", call -> {
            String keyword = call.string("keyword");
            String type = call.string("resType");
            if (keyword == null || keyword.trim().isEmpty()) {
                throw new Backend.Fail(400, "no keyword");
            }
            String key = keyword.trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject res : all) {
                String titles = (text(res, "title") + "\n" + text(res, "titleRu") + "\n" + text(res, "subTitle")).toLowerCase();
                if (titles.contains(key) && (type == null || type.equals(res.get("type").getAsString()))) {
                    found.add(VideoApi.bean(res, call.language()));
                }
            }
            return RecommendApi.page(call, found);
        });

        b.route("translate/text", call -> {
            String text = call.string("sourceText");
            if (text == null || text.trim().isEmpty()) {
                throw new Backend.Fail(400, "no text");
            }
            return translate(words, call.string("source"), call.string("target"), text);
        });

        // The secret ID, key and tokens here are random UUIDs and sign nothing. Keys issued by
        // Tencent Cloud STS are temporary keys that COS checks on every upload request.
        b.route("tencent/sts/getCredential", call -> {
            call.requireUser();
            long now = System.currentTimeMillis() / 1000;
            JsonObject credentials = new JsonObject();
            credentials.addProperty("sessionToken", UUID.randomUUID().toString());
            credentials.addProperty("tmpSecretId", UUID.randomUUID().toString().replace("-", ""));
            credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            credentials.addProperty("token", UUID.randomUUID().toString());
            JsonObject sts = new JsonObject();
            sts.add("credentials", credentials);
            sts.addProperty("startTime", now);
            sts.addProperty("expiredTime", now + 1800);
            JsonObject cos = new JsonObject();
            cos.add("stsresponse", sts);
            cos.addProperty("uploadDir", "translate/" + call.userId());
            cos.addProperty("bucket", "zett-upload");
            cos.addProperty("region", "ap-beijing");
            return cos;
        });

        b.route("translate/image", call -> {
            call.requireUser();
            String url = call.string("sourceImage");
            URI uri = new URI(url == null ? "" : url);
            String host = uri.getHost() == null ? "" : uri.getHost();
            File file = new File(new File(cosRoot, host.split("\\.")[0]), uri.getPath());
            if (!file.isFile()) {
                throw new Backend.Fail(404, "no image " + url);
            }
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                return translate(words, call.string("source"), call.string("target"), text.trim());
            }
            return "zh".equals(call.string("target"))
                    ? "图片 " + image.getWidth() + "×" + image.getHeight() + "：未识别到文字"
                    : "Изображение " + image.getWidth() + "×" + image.getHeight() + ": текст не найден";
        });
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Word by word, longest entry first; zh→ru reads the list forwards, ru→zh backwards. */
    static String translate(JsonObject words, String source, String target, String text) {
        boolean toRu = "zh".equals(source) && "ru".equals(target);
        List<String[]> pairs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : words.entrySet()) {
            String zh = e.getKey();
            String ru = e.getValue().getAsString();
            pairs.add(toRu ? new String[]{zh, ru} : new String[]{ru.toLowerCase(), zh});
        }
        pairs.sort((x, y) -> y[0].length() - x[0].length());
        StringBuilder out = new StringBuilder();
        String lower = toRu ? text : text.toLowerCase();
        int i = 0;
        while (i < text.length()) {
            String[] hit = null;
            for (String[] p : pairs) {
                if (lower.startsWith(p[0], i)) {
                    hit = p;
                    break;
                }
            }
            if (hit == null) {
                char c = text.charAt(i++);
                out.append(toRu && c == '，' ? ',' : toRu && c == '。' ? '.' : c);
            } else {
                if (toRu && out.length() > 0 && Character.isLetter(out.charAt(out.length() - 1))) {
                    out.append(' ');
                }
                out.append(hit[1]);
                i += hit[0].length();
            }
        }
        return toRu ? out.toString() : out.toString().replace(" ", "");
    }
}
