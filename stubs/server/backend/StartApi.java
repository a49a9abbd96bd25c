package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The endpoints the app's start calls: splash (SplashService), setting (SystemService, read by
 * ConfigCache / CacheStore), version (VersionInfoService), and the files they point at (files/...).
 * Seed data: stubs/server/data/start.json.
 */
final class StartApi {

    private StartApi() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("start");

        // The splashes whose time window holds now, in the order the data gives.
        b.route("splash", call -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            JsonArray splashes = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("splashes")) {
                JsonObject splash = e.getAsJsonObject();
                try {
                    if (!now.before(format.parse(splash.get("startTime").getAsString()))
                            && !now.after(format.parse(splash.get("endTime").getAsString()))) {
                        splashes.add(splash);
                    }
                } catch (ParseException ignored) {
                    // a splash with a broken window is not shown
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("splashes", splashes);
            return bean;
        });

        // The config keys the app reads (SettingBean: each key holds {"value": ...}).
        b.route("setting", call -> data.getAsJsonObject("setting"));

        // The latest release; the app offers an update only when it is newer than its own.
        b.route("version", call -> data.getAsJsonObject("version"));

        // Files the data points at ({base}files/...), then files kept by the backend (uploads).
        b.routePrefix("files/", call -> {
            String name = call.path.substring("files/".length());
            Path file = Paths.get("stubs", "server", "data", "files").resolve(name).normalize();
            if (!Files.isRegularFile(file)) {
                file = b.filesDir().resolve(name).normalize();
            }
            if (name.contains("..") || !Files.isRegularFile(file)) {
                throw new Backend.Fail(404, "no file " + name);
            }
            String type = Files.probeContentType(file);
            return new Backend.File(type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        });
    }
}
