// Play & Win endpoints of the backend stand-in (see Backend.java): the task photos a child uploads
// and the scores the levels submit, kept per user and re-created by the reset hook.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameRoutes {

    /** User id -> served paths of the task photos, oldest first. */
    public static Map<Long, List<String>> taskImages;
    /** User id -> submitted scores, oldest first. */
    public static Map<Long, List<Integer>> scores;

    private GameRoutes() {
    }

    static void register() {
        Backend.onReset(GameRoutes::seed);
        Backend.register("playAndWin/uploadImage", GameRoutes::uploadImage);
        Backend.register("playAndWin/submit", GameRoutes::submit);
    }

    static void seed() {
        taskImages = new HashMap<>();
        scores = new HashMap<>();
    }

    /** Multipart file "uploadFile": stored under uploads/playandwin/ for the session user. */
    static Object uploadImage(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        Backend.Upload file = r.file("uploadFile");
        if (file == null || file.bytes.length == 0) return Backend.map("code", 400, "message", "Please choose a photo.");
        String path = "uploads/playandwin/" + Backend.randomHex(8) + extension(file.filename);
        Data.putFile(path, contentType(file), file.bytes);
        taskImages.computeIfAbsent(u.id, k -> new ArrayList<>()).add(path);
        return Backend.map("code", 200, "message", "Image uploaded");
    }

    /** Form "score": a whole number of at least 0, added to the session user's scores. */
    static Object submit(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        int score = r.intParam("score", -1);
        if (score < 0) return Backend.map("code", 400, "message", "A score must be a whole number.");
        scores.computeIfAbsent(u.id, k -> new ArrayList<>()).add(score);
        return Backend.map("code", 200, "message", "Score Submitted");
    }

    static Map<String, Object> notLoggedIn() {
        return Backend.map("code", 401, "message", "Please log in first.");
    }

    static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase();
    }

    static String contentType(Backend.Upload file) {
        String t = file.contentType;
        return t == null || !t.startsWith("image/") || t.contains("*") ? "image/jpeg" : t;
    }
}
