// Moments (the photo feed with likes and uploads) and Gift a Smile (the toy bank and the donation
// pictures) endpoints of the backend stand-in (see Backend.java). State lives here, re-seeded by
// the reset hook: moments with their likes per user, toy-bank entries per donor, donation pictures.
package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class SocialRoutes {

    /** Page size when the request sends no limit. */
    private static final int PAGE = 10;

    /** A moment's author: a registered user or one of the seeded posters. */
    static final class Author {
        final long id;
        final String name, email;

        Author(long id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    static final class Moment {
        long id;
        Author author;
        String imagePath; // file name under moments_images/
        LocalDateTime created;
        /** Ids of the users who like it. */
        final LinkedHashSet<Long> likes = new LinkedHashSet<>();
    }

    static final class ToyBankEntry {
        long id;
        Long userId; // the donor's account (null for the seeded donors)
        String contactName, mobile, address, description;
        String imagePath; // a path on this server, e.g. "uploads/toybank/x.png"
        LocalDateTime created;
    }

    /** Newest first. */
    static List<Moment> moments;
    /** Newest first. */
    static List<ToyBankEntry> toyBank;
    /** Donation-drive pictures, paths on this server, newest first. */
    static List<String> donations;

    private SocialRoutes() {
    }

    static void register() {
        Backend.onReset(SocialRoutes::seed);
        Backend.register("moments", SocialRoutes::feed);
        Backend.register("moments/my", SocialRoutes::myMoments);
        Backend.register("moments/moment", SocialRoutes::moment);
        Backend.register("moments/likes", SocialRoutes::likes);
        Backend.register("moments/isLiked", SocialRoutes::isLiked);
        Backend.register("moments/likeUnlike", SocialRoutes::likeUnlike);
        Backend.register("moments/add", SocialRoutes::addMoment);
        Backend.register("moments/delete", SocialRoutes::deleteMoment);
        Backend.register("toyBank", SocialRoutes::toyBankList);
        Backend.register("toyBank/add", SocialRoutes::addToToyBank);
        Backend.register("donations", SocialRoutes::donationList);
    }

    // ------------------------------------------------------------------ seed

    static void seed() {
        moments = new ArrayList<>();
        toyBank = new ArrayList<>();
        donations = new ArrayList<>();

        Data.User parent = Data.user(Data.TEST_EMAIL);
        Author[] posters = {
                new Author(Data.nextId(), "Asha Rao", "asha.rao@example.com"),
                new Author(Data.nextId(), "Kabir Sen", "kabir.sen@example.com"),
                new Author(Data.nextId(), "Meera Iyer", "meera.iyer@example.com"),
        };
        // 14 moments, so the feed has a full first page and a short second one; the test parent
        // owns three of them.
        LocalDateTime start = LocalDateTime.of(2024, 1, 1, 10, 0);
        for (int i = 0; i < 14; i++) {
            Moment m = new Moment();
            m.id = Data.nextId();
            m.author = i % 5 == 2 && parent != null ? author(parent) : posters[i % posters.length];
            m.imagePath = "moment" + (i + 1) + ".png";
            m.created = start.plusDays(i);
            Data.putFile("moments_images/" + m.imagePath, "image/png", Data.image(Data.COLOURS[i % Data.COLOURS.length]));
            for (int k = 0; k < i % 4; k++) m.likes.add(posters[k % posters.length].id);
            moments.add(0, m);
        }

        String[] donors = {"Ravi Kumar", "Anita Desai", "Farhan Ali", "Priya Nair", "Sunil Joshi", "Lakshmi Menon",
                "Arjun Reddy", "Neha Kapoor", "Vikram Singh", "Divya Pillai", "Rahul Verma", "Sneha Das"};
        for (int i = 0; i < donors.length; i++) {
            ToyBankEntry e = new ToyBankEntry();
            e.id = Data.nextId();
            e.contactName = donors[i];
            e.mobile = String.format("98450%05d", i + 1);
            e.address = (i + 1) + " MG Road, Bengaluru";
            e.description = "A box of gently used toys";
            e.imagePath = "uploads/toybank/seed" + (i + 1) + ".png";
            e.created = start.plusDays(i);
            Data.putFile(e.imagePath, "image/png", Data.image(Data.COLOURS[(i + 2) % Data.COLOURS.length]));
            toyBank.add(0, e);
        }

        for (int i = 0; i < 14; i++) {
            String path = "uploads/donations/drive" + (i + 1) + ".png";
            Data.putFile(path, "image/png", Data.image(Data.COLOURS[(i + 4) % Data.COLOURS.length]));
            donations.add(0, path);
        }
    }

    static Author author(Data.User u) {
        return new Author(u.id, u.name, u.email);
    }

    // ------------------------------------------------------------------ JSON

    /** Moment: id, imagePath (file name), isLiked for u, numLikes, createDateTime, user. */
    static Map<String, Object> momentJson(Moment m, Data.User u) {
        LocalDateTime t = m.created;
        Map<String, Object> created = Backend.map(
                "date", Backend.map("year", t.getYear(), "month", t.getMonthValue(), "day", t.getDayOfMonth()),
                "time", Backend.map("hour", t.getHour(), "minute", t.getMinute(), "second", t.getSecond(),
                        "nano", t.getNano()));
        return Backend.map("id", m.id, "imagePath", m.imagePath, "isLiked", u != null && m.likes.contains(u.id),
                "numLikes", m.likes.size(), "createDateTime", created,
                "user", Backend.map("id", m.author.id, "name", m.author.name, "email", m.author.email));
    }

    /** ToyBank: id, contactName, description, imagePath (absolute). The phone and address stay private. */
    static Map<String, Object> toyBankJson(ToyBankEntry e) {
        return Backend.map("id", e.id, "contactName", e.contactName, "description", e.description,
                "imagePath", Backend.url(e.imagePath));
    }

    /** The items of one page; from is the first index, count the page size. */
    static <T> List<T> page(List<T> all, int from, int count) {
        if (from < 0) from = 0;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** First index for the callers that send the index of the last item they hold (or no offset). */
    static int afterLastHeld(Backend.Request r) {
        return r.param("offset") == null ? 0 : r.intParam("offset", -1) + 1;
    }

    static Moment find(Backend.Request r) {
        long id = r.longParam("id", -1);
        for (Moment m : moments) if (m.id == id) return m;
        return null;
    }

    static Map<String, Object> notLoggedIn() {
        return Backend.map("code", 401, "message", "Please log in first.");
    }

    // ------------------------------------------------------------------ moments

    /** GET moments: the public feed, newest first, paged by the last held index. */
    static Object feed(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Moment m : page(moments, afterLastHeld(r), r.intParam("limit", PAGE))) list.add(momentJson(m, r.user()));
        return Backend.map("code", 200, "message", list.size() + " moment(s)", "moments", list);
    }

    /** GET moments/my: the session user's own moments; the list is never null. */
    static Object myMoments(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in first.", "moments", new ArrayList<>());
        List<Moment> mine = new ArrayList<>();
        for (Moment m : moments) if (m.author.id == u.id) mine.add(m);
        List<Object> list = new ArrayList<>();
        for (Moment m : page(mine, afterLastHeld(r), r.intParam("limit", PAGE))) list.add(momentJson(m, u));
        return Backend.map("code", 200, "message", list.size() + " moment(s)", "moments", list);
    }

    static Object moment(Backend.Request r) {
        Moment m = find(r);
        if (m == null) return Backend.map("code", 404, "message", "Moment not found");
        return Backend.map("code", 200, "message", "Moment", "moment", momentJson(m, r.user()));
    }

    static Object likes(Backend.Request r) {
        Moment m = find(r);
        if (m == null) return Backend.map("code", 404, "message", "Moment not found");
        return Backend.map("code", 200, "message", String.valueOf(m.likes.size()));
    }

    static Object isLiked(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        Moment m = find(r);
        if (m == null) return Backend.map("code", 404, "message", "Moment not found");
        return Backend.map("code", 200, "message", String.valueOf(m.likes.contains(u.id)));
    }

    /** A toggle: "liked" or "unliked". */
    static Object likeUnlike(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        Moment m = find(r);
        if (m == null) return Backend.map("code", 404, "message", "Moment not found");
        if (m.likes.remove(u.id)) return Backend.map("code", 200, "message", "unliked");
        m.likes.add(u.id);
        return Backend.map("code", 200, "message", "liked");
    }

    /** Multipart file "uploadFile": stored under moments_images/ and put at the top of the feed. */
    static Object addMoment(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        Backend.Upload file = r.file("uploadFile");
        if (file == null || file.bytes.length == 0) return Backend.map("code", 400, "message", "Please choose a photo.");
        Moment m = new Moment();
        m.id = Data.nextId();
        m.author = author(u);
        m.imagePath = Backend.randomHex(8) + extension(file.filename);
        m.created = LocalDateTime.now();
        Data.putFile("moments_images/" + m.imagePath, contentType(file), file.bytes);
        moments.add(0, m);
        return Backend.map("code", 200, "message", "Moment created", "moment", momentJson(m, u));
    }

    /** Only the author may delete a moment; its picture goes too. */
    static Object deleteMoment(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        Moment m = find(r);
        if (m == null) return Backend.map("code", 404, "message", "Moment not found");
        if (m.author.id != u.id) return Backend.map("code", 403, "message", "You can only delete your own moments.");
        moments.remove(m);
        Data.files.remove("moments_images/" + m.imagePath);
        return Backend.map("code", 200, "message", "Deleted");
    }

    // ------------------------------------------------------------------ Gift a Smile

    /** GET toyBank: the donors, newest first, paged by the last held index. */
    static Object toyBankList(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (ToyBankEntry e : page(toyBank, afterLastHeld(r), r.intParam("limit", PAGE))) list.add(toyBankJson(e));
        return Backend.map("code", 200, "message", list.size() + " donor(s)", "toyBank", list);
    }

    /** Multipart: file "uploadFile" and contactName, mobile, address, description. */
    static Object addToToyBank(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return notLoggedIn();
        String name = r.param("contactName", "");
        String mobile = r.param("mobile", "");
        String address = r.param("address", "");
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            return Backend.map("code", 400, "message", "Name, mobile number and address are required.");
        }
        Backend.Upload file = r.file("uploadFile");
        if (file == null || file.bytes.length == 0) return Backend.map("code", 400, "message", "Please upload the image");
        ToyBankEntry e = new ToyBankEntry();
        e.id = Data.nextId();
        e.userId = u.id;
        e.contactName = name;
        e.mobile = mobile;
        e.address = address;
        e.description = r.param("description", "");
        e.imagePath = "uploads/toybank/" + Backend.randomHex(8) + extension(file.filename);
        e.created = LocalDateTime.now();
        Data.putFile(e.imagePath, contentType(file), file.bytes);
        toyBank.add(0, e);
        return Backend.map("code", 200, "message", "Thank you for your donation!", "toyBank", toyBankJson(e));
    }

    /** GET donations: paged by the count held (offset = number of items the caller has). */
    static Object donationList(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (String path : page(donations, r.intParam("offset", 0), r.intParam("limit", PAGE))) {
            list.add(Backend.map("imageUrl", Backend.url(path)));
        }
        return Backend.map("code", 200, "message", list.size() + " donation(s)", "donations", list);
    }

    // ------------------------------------------------------------------ files

    static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg";
    }

    static String contentType(Backend.Upload file) {
        String t = file.contentType;
        return t == null || !t.startsWith("image/") || t.contains("*") ? "image/jpeg" : t;
    }
}
