package com.drabetro.zett.testing;

import backend.ArticleApi;
import backend.Backend;

import com.drabetro.zett.login.bean.Level;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.utils.cache.CacheStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in for a test and points the app's hosts at it (the system properties
 * ServiceCreator and RequestHeaderInterceptor read). Every test gets a fresh backend on the same
 * port, so a ServiceCreator built by an earlier test still reaches it.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();} then {@code backend.get()}.
 */
public class BackendRule extends ExternalResource {

    private Backend backend;

    @Override
    protected void before() {
        backend = Backend.start(Integer.getInteger("zett.backend.port", 0));
        System.setProperty("zett.backend.port", String.valueOf(backend.port()));
        System.setProperty("zett.api.url", backend.url());
        System.setProperty("zett.api-app.url", backend.url());
        System.setProperty("zett.api-ru-app.url", backend.url());
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public Backend get() {
        return backend;
    }

    /** A user the backend knows, logged in on the app as LoginActivity leaves one. */
    public JsonObject logIn(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("uuid", name);
        user.addProperty("name", name);
        user.addProperty("avatar", "");
        user.add("favorites", new JsonArray());
        user.add("comments", new JsonArray());
        user.add("messages", new JsonArray());
        backend.users.put(name, user);
        String token = backend.issueToken(name);
        CacheStore.saveUserInfo(new LoginBean(token,
                new UserBean("", "", "", "", new Level("", 1, ""), name, "", 0, name)));
        RequestHeaderInterceptor.TOKEN = token;
        return user;
    }

    /** A comment the backend holds, as its comment/add stores one; rootId 0 for a top-level one. */
    public JsonObject seedComment(String userId, int id, int rootId, String message, int resId, String resType) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("userId", userId);
        comment.add("author", new JsonObject());
        comment.addProperty("createdAt", "2024-01-01 10:00");
        comment.addProperty("message", message);
        comment.addProperty("location", "");
        comment.add("attachment", new JsonArray());
        comment.addProperty("parentId", rootId);
        comment.addProperty("rootId", rootId);
        comment.addProperty("resId", resId);
        comment.addProperty("resType", resType);
        comment.addProperty("isHot", false);
        ArticleApi.of(backend).comments.add(comment);
        return comment;
    }
}
