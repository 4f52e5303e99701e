// Parental analysis, videos and activity-box endpoints of the backend stand-in (see Backend.java):
// parentalAnalysis/add computes a child's skill scores from the questionnaire and game results and
// keeps them per user; parentalAnalysis/my/ returns them; videos lists the seeded videos by skill
// and age, ranked by the user's analysis when asked; activityBox stores subscription requests.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ParentRoutes {

    /** The eight analysis skills, in the order the questionnaire asks about them. */
    static final String[] SKILLS = {"intelligence", "creativity", "emotion", "naturalistic", "verbal", "social",
            "spatial", "spiritual"};
    /** The video (and product) skill filter ids 1..6: Creativity, Intelligence, Emotional, Verbal, Social, Spatial. */
    static final String[] FILTER_SKILLS = {"creativity", "intelligence", "emotion", "verbal", "social", "spatial"};
    static final int PAGE = 10;

    static final class Video {
        long id;
        String title, youtubeId;
        List<Integer> skills = new ArrayList<>();    // filter skill ids 1..6
        List<String> ageGroups = new ArrayList<>();  // "0-4", "4-10", "10-14", "14-18"
    }

    /** Analyses by user id, newest first. Each holds the submitted fields, the file URL and the scores. */
    public static Map<Long, List<Map<String, Object>>> analyses;
    /** Activity-box requests by user id, in order. */
    public static Map<Long, List<Map<String, String>>> activityBoxes;
    static List<Video> videos;

    private ParentRoutes() {
    }

    static void register() {
        Backend.register("parentalAnalysis/add", ParentRoutes::addAnalysis);
        Backend.register("parentalAnalysis/my", ParentRoutes::myAnalysis);
        Backend.register("videos", ParentRoutes::videos);
        Backend.register("activityBox", ParentRoutes::activityBox);
        Backend.onReset(ParentRoutes::seed);
    }

    /**
     * The user's latest analysis scores keyed by skill name ("intelligence", ..., "spiritual"), each
     * from 0 to 100; null for a guest or a user without an analysis.
     */
    public static Map<String, Long> skillScores(Data.User user) {
        if (user == null || analyses == null) return null;
        List<Map<String, Object>> list = analyses.get(user.id);
        if (list == null || list.isEmpty()) return null;
        Map<String, Long> scores = new LinkedHashMap<>();
        for (String skill : SKILLS) scores.put(skill, (Long) list.get(0).get(skill));
        return scores;
    }

    // ------------------------------------------------------------------ parental analysis

    /**
     * Multipart text fields (child_last) plus an optional handwriting photo "uploadFile". The body
     * must be null for a guest, since the app counts any body as a stored analysis.
     */
    static Object addAnalysis(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) {
            r.status(401);
            return null;
        }
        Map<String, Object> analysis = new LinkedHashMap<>();
        analysis.put("id", Data.nextId());
        for (Map.Entry<String, String> e : r.params.entrySet()) analysis.put(e.getKey(), e.getValue());
        Backend.Upload photo = r.file("uploadFile");
        if (photo != null && photo.bytes.length > 0) {
            String path = "uploads/analysis_" + Backend.randomHex(8) + extension(photo);
            Data.putFile(path, photo.contentType, photo.bytes);
            analysis.put("handwritingUrl", Backend.url(path));
        }
        analysis.putAll(scores(r));
        List<Map<String, Object>> list = analyses.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            analyses.put(u.id, list);
        }
        list.add(0, analysis);
        return Backend.map("code", 200, "message", "Analysis saved", "parentalAnalysis", analysis);
    }

    /** HTTP 404 when there is none: the app then offers to take the analysis. */
    static Object myAnalysis(Backend.Request r) {
        Data.User u = r.user();
        List<Map<String, Object>> list = u == null ? null : analyses.get(u.id);
        if (list == null || list.isEmpty()) {
            r.status(404);
            return Backend.map("code", 404, "message", "No analysis yet");
        }
        return Backend.map("code", 200, "message", "Your analyses", "parentalAnalysis", list);
    }

    /**
     * Each skill score is the mean, on a 0..100 scale, of the signals that were answered for it:
     * its five-point question (q1..q5, q7, q9: 1 gives 0, 5 gives 100), whether its box was ticked
     * in q6 (only when q6 was answered), q8's 0..10 slider for spatial, and the games that train it
     * (maths and flexibility for intelligence, the design room for creativity, the puzzle for
     * spatial). A skill with no signal scores 0.
     */
    static Map<String, Object> scores(Backend.Request r) {
        Map<String, List<Double>> signals = new HashMap<>();
        for (String skill : SKILLS) signals.put(skill, new ArrayList<>());
        String[] likert = {"q1", "q2", "q3", "q4", "q5", "q7", "", "q9"};
        for (int i = 0; i < SKILLS.length; i++) {
            int q = r.intParam(likert[i], 0);
            if (likert[i].length() > 0 && q >= 1 && q <= 5) signals.get(SKILLS[i]).add((q - 1) * 25.0);
        }
        String q6 = r.param("q6", "0");
        if (!q6.equals("0")) {
            List<String> ticked = Arrays.asList(q6.replace(" ", "").split(","));
            for (int i = 0; i < SKILLS.length; i++) {
                signals.get(SKILLS[i]).add(ticked.contains(String.valueOf(i + 1)) ? 100.0 : 0.0);
            }
        }
        String q8 = r.param("q8", "");
        if (!q8.isEmpty()) {
            int v = r.intParam("q8", -1);
            if (v >= 0 && v <= 10) signals.get("spatial").add(v * 10.0);
        }
        ratio(r, "game4_CorrectlyAnswered", "game4_QuestionCount", signals.get("intelligence"));
        ratio(r, "game2_CorrectlyAnswered", "game2_QuestionCount", signals.get("intelligence"));
        ratio(r, "game9_CorrectlyPlacedObjects", "game9_ObjectsPlaced", signals.get("creativity"));
        String solved = r.param("game6_solved", "");
        if (solved.equals("1") || solved.equals("0")) signals.get("spatial").add(solved.equals("1") ? 100.0 : 0.0);

        Map<String, Object> scores = new LinkedHashMap<>();
        for (String skill : SKILLS) {
            List<Double> s = signals.get(skill);
            double sum = 0;
            for (double d : s) sum += d;
            scores.put(skill, s.isEmpty() ? 0L : Math.round(sum / s.size()));
        }
        return scores;
    }

    /** Adds 100 * part / whole when both are numbers and whole is above 0. */
    private static void ratio(Backend.Request r, String part, String whole, List<Double> into) {
        int p = r.intParam(part, -1), w = r.intParam(whole, -1);
        if (p >= 0 && w > 0) into.add(Math.min(100.0, 100.0 * p / w));
    }

    private static String extension(Backend.Upload u) {
        String name = u.filename == null ? "" : u.filename.toLowerCase();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.length() - 6 ? name.substring(dot) : ".jpg";
    }

    // ------------------------------------------------------------------ videos

    /**
     * Query: categories (csv of skill ids), ageGroup (csv of ranges), recommended=1, offset (the
     * index of the last video the app holds) and limit (10 by default). Recommended videos come in
     * order of the user's analysis scores for their skills; otherwise in catalogue order.
     */
    static Object videos(Backend.Request r) {
        List<Integer> skillFilter = new ArrayList<>();
        for (String s : r.param("categories", "").split(",")) {
            try {
                if (!s.trim().isEmpty()) skillFilter.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // not a skill id: no such filter
            }
        }
        List<String> ageFilter = new ArrayList<>();
        for (String s : r.param("ageGroup", "").split(",")) if (!s.trim().isEmpty()) ageFilter.add(s.trim());

        List<Video> matches = new ArrayList<>();
        for (Video v : videos) {
            if (!skillFilter.isEmpty() && Collections.disjoint(skillFilter, v.skills)) continue;
            if (!ageFilter.isEmpty() && Collections.disjoint(ageFilter, v.ageGroups)) continue;
            matches.add(v);
        }
        final Map<String, Long> scores = "1".equals(r.param("recommended", "")) ? skillScores(r.user()) : null;
        if (scores != null) {
            matches.sort((a, b) -> {
                long sa = videoScore(a, scores), sb = videoScore(b, scores);
                return sa != sb ? Long.compare(sb, sa) : Long.compare(a.id, b.id);
            });
        }
        int start = r.param("offset") == null ? 0 : Math.max(0, r.intParam("offset", -1) + 1);
        int limit = r.intParam("limit", PAGE);
        if (limit <= 0) limit = PAGE;
        List<Object> data = new ArrayList<>();
        for (int i = start; i < matches.size() && data.size() < limit; i++) {
            data.add(Backend.map("title", matches.get(i).title, "youtubeId", matches.get(i).youtubeId));
        }
        return Backend.map("code", 200, "message", data.isEmpty() ? "No videos found" : data.size() + " video(s)",
                "data", data);
    }

    private static long videoScore(Video v, Map<String, Long> scores) {
        long sum = 0;
        for (int id : v.skills) {
            Long s = scores.get(FILTER_SKILLS[id - 1]);
            if (s != null) sum += s;
        }
        return sum;
    }

    // ------------------------------------------------------------------ activity box

    /** Form: ageGroupId 1..4, analysis, subscriptionPackage 1..6, skillIds ("2,5,"); any may be absent. */
    static Object activityBox(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to order an activity box.");
        int pack = r.intParam("subscriptionPackage", 0);
        if (pack < 1 || pack > 6) return Backend.map("code", 400, "message", "Unknown subscription package.");
        Map<String, String> box = new LinkedHashMap<>();
        box.put("subscriptionPackage", String.valueOf(pack));
        box.put("ageGroupId", r.param("ageGroupId", ""));
        box.put("analysis", r.param("analysis", ""));
        box.put("skillIds", r.param("skillIds", "").replaceAll(",+$", ""));
        List<Map<String, String>> list = activityBoxes.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            activityBoxes.put(u.id, list);
        }
        list.add(box);
        return Backend.map("code", 200, "message", "Activity box request saved");
    }

    // ------------------------------------------------------------------ seed

    static void seed() {
        analyses = new HashMap<>();
        activityBoxes = new HashMap<>();
        videos = new ArrayList<>();
        // title, youtube id, skill ids, age ranges
        video("Counting Song 1 to 20", "kq3Xr8tLm1A", "2", "0-4");
        video("Colours of the Rainbow", "Bv7pQ2sNw4E", "1", "0-4");
        video("Animal Sounds on the Farm", "Hn5dJ9cYt6R", "4,3", "0-4");
        video("Shapes All Around Us", "Pz2kW8mVf3L", "6,2", "0-4");
        video("Sharing Is Caring", "Qa6tE1nBx9U", "5,3", "0-4,4-10");
        video("Feelings: Happy, Sad and Cross", "Wr4yH7gKd2S", "3", "0-4,4-10");
        video("Alphabet Phonics Fun", "Ld8sA3vCq5Z", "4", "0-4,4-10");
        video("Build a Paper Boat", "Tm1fR6jXp8N", "1,6", "4-10");
        video("Times Tables Made Easy", "Yc9gU4wEh7K", "2", "4-10");
        video("How Plants Grow", "Ns3bZ5kTr1M", "2,4", "4-10");
        video("Storytime: The Brave Little Mouse", "Fe7hL2qWs4D", "4,3", "4-10");
        video("Making Friends at School", "Jp5vN8cGy6B", "5", "4-10");
        video("Drawing Cartoon Animals", "Xk2mD9rPl3H", "1", "4-10,10-14");
        video("Maze and Map Puzzles", "Gu6qC1tVn8J", "6,2", "4-10,10-14");
        video("Teamwork on the Football Field", "Rw8jB4zFk5T", "5", "10-14");
        video("Science Experiments at Home", "Cs1nY7xMe2P", "2,1", "10-14");
        video("Writing Your Own Comic", "Vh4tK6pSa9Q", "1,4", "10-14");
        video("Understanding Emotions in Friendships", "Mb9wF3dUj7E", "3,5", "10-14,14-18");
        video("Public Speaking for Teens", "Dz5cR2hNv1W", "4,5", "14-18");
        video("Origami Architecture", "Kt7yG8sQb4A", "6,1", "10-14,14-18");
        video("Logic Puzzles and Brain Teasers", "Sf3mV5jLc6Y", "2", "10-14,14-18");
        video("Managing Exam Stress", "Ej6pT1kXw3R", "3", "14-18");
        video("Design Your Dream Room in 3D", "Uw2hM7bZr9F", "6,1", "14-18");
        video("Debate Club Basics", "Pq8vS4nDg2K", "4,2", "14-18");
    }

    private static void video(String title, String youtubeId, String skills, String ages) {
        Video v = new Video();
        v.id = videos.size() + 1;
        v.title = title;
        v.youtubeId = youtubeId;
        for (String s : skills.split(",")) v.skills.add(Integer.parseInt(s));
        v.ageGroups.addAll(Arrays.asList(ages.split(",")));
        videos.add(v);
    }
}
