// State of the backend stand-in (see Backend.java): the seeded catalogue, users, sessions, files,
// and the JSON renderings other routes share. All access happens under Backend's lock.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class Data {

    public static final String TEST_NAME = "Test Parent";
    public static final String TEST_EMAIL = "parent@example.com";
    public static final String TEST_PASSWORD = "secret1";
    public static final String TEST_PHONE = "9876543210";
    public static final String TEST_TOKEN = "parent-token-0001";
    /** The in-house storefront; the app shows its bag flow for this vendor id. */
    public static final long STOREFRONT_ID = 22;
    public static final String[] COLOURS = {"red", "orange", "yellow", "green", "blue", "purple"};

    // ------------------------------------------------------------------ model

    public static final class User {
        public long id;
        public String name, email, password, phone, token;
        public String loginWay = "API"; // "API", "FB" or "GMAIL"
        /** productId -> quantity, in insertion order. */
        public final LinkedHashMap<Long, Integer> cart = new LinkedHashMap<>();
        public final LinkedHashSet<Long> favourites = new LinkedHashSet<>();
        public final List<Order> orders = new ArrayList<>();
    }

    public static final class Order {
        public long id;
        public LocalDateTime created;
        /** productId -> quantity, copied from the cart. */
        public final LinkedHashMap<Long, Integer> items = new LinkedHashMap<>();
        /** The order/add form values as sent (nameDelivery, postalAddress, totalPrice, type, ...). */
        public final Map<String, String> details = new LinkedHashMap<>();
    }

    public static final class AgeGroup {
        public int id;
        public String label, subLabel, tagText, image; // image: a path under this server, e.g. "game_image/age1.png"
    }

    public static final class Account {
        public long locationId;
        public String fullAddress, zipCode;
        public double lat, lng;
    }

    public static final class Vendor {
        public long id;
        public int type; // 1 storefront, 2 nearby, 3 online
        public String firstName, lastName, contactNumber;
        public String url; // online shop base URL, "" otherwise
        public final List<Account> accounts = new ArrayList<>();
    }

    public static final class Category {
        public int id;
        public String name;
    }

    public static final class Tag {
        public long id;
        public String name;
    }

    public static final class Product {
        public long id;
        public String name, description;
        public int price, discountedPrice; // rupees; discountedPrice == price when not discounted
        public double rating;
        public int stock;
        public String gender; // "girls", "boys" or "all" (for the toysFor filter)
        public int categoryId;
        public String imagePath, imageFolder;
        public List<String> imageList = new ArrayList<>();
        public long intelligence, creativity, emotion, naturalistic, verbal, social, spatial, spiritual;
        public List<Integer> ageGroups = new ArrayList<>();
        public List<Long> vendors = new ArrayList<>(); // the first one is the one the app shows
        public List<Long> tags = new ArrayList<>();     // the first one is the "main" tag ("books" marks a book)

        public int discountPercent() {
            return price <= 0 ? 0 : Math.round(100f * (price - discountedPrice) / price);
        }
    }

    // ------------------------------------------------------------------ state

    public static Map<String, User> users;          // by lower-case email
    public static Map<String, User> sessions;       // SESSION cookie -> user
    public static Map<Integer, AgeGroup> ageGroups;
    public static Map<Long, Vendor> vendors;
    public static Map<Integer, Category> categories;
    public static Map<Long, Tag> tags;
    public static Map<Long, Product> products;
    public static Map<String, Backend.Blob> files;  // served path (e.g. "game_image/toy1.png") -> bytes
    public static List<String> fcmRegistrations;     // emails sent to auth/fcm/register ("" for guests)
    private static long nextId;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    static {
        seed();
    }

    private Data() {
    }

    /** A fresh id for anything created at run time (users, orders, moments, ...). */
    public static long nextId() {
        return nextId++;
    }

    /** The user with this email (case-insensitive, trimmed), or null. */
    public static User user(String email) {
        return email == null ? null : users.get(email.trim().toLowerCase());
    }

    public static User userByPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) return null;
        for (User u : users.values()) if (phone.trim().equals(u.phone)) return u;
        return null;
    }

    public static User addUser(String name, String email, String password, String phone, String loginWay) {
        User u = new User();
        u.id = nextId();
        u.name = name;
        u.email = email.trim();
        u.password = password;
        u.phone = phone == null ? "" : phone.trim();
        u.loginWay = loginWay;
        u.token = randomString(24);
        users.put(u.email.toLowerCase(), u);
        return u;
    }

    public static String randomString(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    /** Bytes of a seeded placeholder image by colour name ("red", ...), loaded from /backend/images/. */
    public static byte[] image(String colour) {
        byte[] b = IMAGES.get(colour);
        if (b == null) {
            try (InputStream in = Data.class.getResourceAsStream("/backend/images/" + colour + ".png")) {
                if (in == null) {
                    System.err.println("backend: missing class-path image /backend/images/" + colour + ".png");
                    return new byte[0];
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
                b = bos.toByteArray();
                IMAGES.put(colour, b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return b;
    }

    /** Stores bytes to be served at path (no leading slash), e.g. putFile("uploads/x.png", ...). */
    public static void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new Backend.Blob(contentType, bytes));
    }

    private static void putImage(String path, String colour) {
        putFile(path, "image/png", image(colour));
    }

    // ------------------------------------------------------------------ JSON renderings

    /** AgeGroupResponse: ageGroupId, imgUrl (absolute), tagText, label, subLabel. */
    public static Map<String, Object> ageGroupJson(AgeGroup g) {
        return Backend.map("ageGroupId", g.id, "imgUrl", g.image == null ? "" : Backend.url(g.image),
                "tagText", g.tagText, "label", g.label, "subLabel", g.subLabel);
    }

    /** VendorResponse: vendorId, firstName, lastName, contactNumber, accounts [AccountsResponse]. */
    public static Map<String, Object> vendorJson(Vendor v) {
        List<Object> accounts = new ArrayList<>();
        for (Account a : v.accounts) {
            accounts.add(Backend.map("locationId", a.locationId, "fullAddress", a.fullAddress,
                    "zipCode", a.zipCode, "lat", a.lat, "lng", a.lng));
        }
        return Backend.map("vendorId", v.id, "firstName", v.firstName, "lastName", v.lastName,
                "contactNumber", v.contactNumber, "accounts", accounts);
    }

    /** The url a product's vendor entry carries: the shop page online, "Offline" nearby, "" in-house. */
    public static String vendorUrl(Vendor v, Product p) {
        if (v.type == 3) return v.url + "toys/" + p.id;
        return v.type == 2 ? "Offline" : "";
    }

    /** ProductResponse for user u (nullable): isLiked comes from u's favourites. */
    public static Map<String, Object> productJson(Product p, User u) {
        List<Object> groups = new ArrayList<>();
        for (int id : p.ageGroups) groups.add(ageGroupJson(ageGroups.get(id)));
        List<Object> vendorList = new ArrayList<>();
        for (long id : p.vendors) {
            Vendor v = vendors.get(id);
            vendorList.add(Backend.map("vendor", vendorJson(v), "price", p.price, "discountPrice", p.discountedPrice,
                    "discountPercentage", p.discountPercent(), "url", vendorUrl(v, p)));
        }
        List<Object> tagList = new ArrayList<>();
        for (long id : p.tags) tagList.add(Backend.map("tagId", id, "tagName", tags.get(id).name));
        Map<String, Object> m = Backend.map("id", p.id, "name", p.name, "imagePath", p.imagePath,
                "imageFolder", p.imageFolder, "imageList", p.imageList, "rating", p.rating, "price", p.price,
                "discountedPrice", p.discountedPrice, "discountPercent", p.discountPercent(),
                "stock", String.valueOf(p.stock), "isLiked", u != null && u.favourites.contains(p.id),
                "description", p.description);
        m.putAll(Backend.map("intelligence", p.intelligence, "creativity", p.creativity, "emotion", p.emotion,
                "naturalistic", p.naturalistic, "verbal", p.verbal, "social", p.social, "spatial", p.spatial,
                "spiritual", p.spiritual, "ageGroup", groups, "vendors", vendorList, "tagResponse", tagList));
        return m;
    }

    /** NewProduct (cart and order lines): id, name, price, discountedPrice (integer), imageUrl, ageGroup. */
    public static Map<String, Object> newProductJson(Product p) {
        List<Object> groups = new ArrayList<>();
        for (int id : p.ageGroups) {
            AgeGroup g = ageGroups.get(id);
            groups.add(Backend.map("id", g.id, "label", g.label, "subLabel", g.subLabel, "tagText", g.tagText,
                    "imageUrl", g.image == null ? "" : Backend.url(g.image)));
        }
        return Backend.map("id", p.id, "name", p.name, "price", p.price, "discountedPrice", p.discountedPrice,
                "imageUrl", Backend.url("game_image/" + p.imagePath), "ageGroup", groups);
    }

    /** CartModel: {"cartProducts":[{"game":NewProduct,"quantity":n}...]}, never a null list. */
    public static Map<String, Object> cartJson(User u) {
        List<Object> lines = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : u.cart.entrySet()) {
            Product p = products.get(e.getKey());
            if (p != null) lines.add(Backend.map("game", newProductJson(p), "quantity", e.getValue()));
        }
        return Backend.map("cartProducts", lines);
    }

    // ------------------------------------------------------------------ seed

    /** Re-creates all state from scratch. */
    static void seed() {
        nextId = 1000;
        users = new LinkedHashMap<>();
        sessions = new HashMap<>();
        ageGroups = new LinkedHashMap<>();
        vendors = new LinkedHashMap<>();
        categories = new LinkedHashMap<>();
        tags = new LinkedHashMap<>();
        products = new LinkedHashMap<>();
        files = new HashMap<>();
        fcmRegistrations = new ArrayList<>();

        User parent = addUser(TEST_NAME, TEST_EMAIL, TEST_PASSWORD, TEST_PHONE, "API");
        parent.token = TEST_TOKEN;

        ageGroup(1, "0-4", "0-4 Years", "Toddlers");
        ageGroup(2, "4-10", "4-10 Years", "Kids");
        ageGroup(3, "10-14", "10-14 Years", "Tweens");
        ageGroup(4, "14-18", "14-18 Years", "Teens");

        vendor(22, 1, "Toy", "Storefront", "8040001122", "",
                account(2201, "12 Residency Road, Bengaluru", "560025", 12.9698, 77.6069));
        vendor(31, 2, "Happy", "Toys Corner", "9845001031", "",
                account(3101, "45 80 Feet Road, Koramangala, Bengaluru", "560034", 12.9352, 77.6245),
                account(3102, "7 CMH Road, Indiranagar, Bengaluru", "560038", 12.9784, 77.6408));
        vendor(32, 2, "Little", "Champs Sports", "9845001032", "",
                account(3201, "210 Jayanagar 4th Block, Bengaluru", "560011", 12.9250, 77.5838));
        vendor(33, 2, "Craft", "Corner", "9845001033", "",
                account(3301, "18 Brigade Road, Bengaluru", "560001", 12.9719, 77.6070));
        vendor(41, 3, "Kids Books", "Online", "8000004141", "https://kidsbooks.example/",
                account(4101, "Warehouse 3, Hosur Road, Bengaluru", "560068", 12.8996, 77.6240));
        vendor(42, 3, "Gadget", "Planet", "8000004242", "https://gadgetplanet.example/",
                account(4201, "Unit 9, Whitefield Industrial Area, Bengaluru", "560066", 12.9698, 77.7500));

        String[] categoryNames = {"Puzzles", "Building Blocks", "Board Games", "Books", "Arts & Crafts",
                "Science Kits", "Outdoor & Sports", "Soft Toys", "Musical Toys", "Pretend Play"};
        for (int i = 0; i < categoryNames.length; i++) {
            Category c = new Category();
            c.id = i + 1;
            c.name = categoryNames[i];
            categories.put(c.id, c);
        }
        String[] tagNames = {"puzzle", "books", "stem", "creative", "outdoor", "educational", "family", "music",
                "plush", "roleplay"};
        for (int i = 0; i < tagNames.length; i++) {
            Tag t = new Tag();
            t.id = i + 1;
            t.name = tagNames[i];
            tags.put(t.id, t);
        }

        // id, name, category, gender, price, discounted, rating, stock, age groups, vendors, tags,
        // skills (intelligence, creativity, emotion, naturalistic, verbal, social, spatial, spiritual), description
        product(1, "Rainbow Stacking Rings", 2, "all", 499, 399, 4.6, 8, "1", "22", "educational", "5,4,3,2,2,2,7,1",
                "Seven chunky wooden rings in bright colours.\\nTeaches size order and hand-eye coordination.");
        product(2, "Soft Elephant Plush", 8, "all", 699, 699, 4.3, 6, "1", "31", "plush", "1,2,8,3,2,5,1,3",
                "A cuddly elephant made of washable cotton, safe from birth.");
        product(3, "Musical Activity Drum", 9, "all", 899, 720, 4.1, 5, "1", "22,41", "music", "3,6,5,1,3,4,2,2",
                "A drum with lights, three rhythms and two soft sticks.");
        product(4, "Picture Words Board Book", 4, "all", 249, 225, 4.4, 9, "1", "41", "books,educational",
                "6,3,3,2,8,2,1,1", "Sturdy pages with a hundred first words and pictures.");
        product(5, "Shape Sorter Cube", 1, "all", 549, 440, 4.5, 7, "1", "22", "puzzle,educational", "7,3,1,1,2,1,8,1",
                "Twelve shapes to post through the matching holes.");
        product(6, "Wooden Animal Puzzle", 1, "all", 399, 399, 3.9, 4, "1,2", "32", "puzzle", "6,3,2,6,3,1,7,1",
                "A farm scene with knobbed animal pieces.");
        product(7, "Junior Doctor Set", 10, "all", 799, 640, 4.2, 6, "2", "22", "roleplay", "4,6,7,3,6,7,2,2",
                "A stethoscope, thermometer and bandages in a carry case.");
        product(8, "Kitchen Play Set", 10, "girls", 1499, 1199, 4.0, 3, "2", "31", "roleplay,family",
                "3,7,6,2,5,7,3,2", "A pretend stove with pots, pans and play food.");
        product(9, "Magnetic Building Tiles", 2, "all", 1999, 1499, 4.8, 5, "2,3", "22,42", "stem,creative",
                "7,8,2,1,2,4,9,1", "Sixty magnetic tiles for towers, houses and shapes in 3D.");
        product(10, "Watercolour Art Kit", 5, "all", 599, 540, 4.2, 9, "2,3", "33", "creative", "3,9,6,3,2,2,5,3",
                "Twenty-four colours, three brushes and a pad of thick paper.");
        product(11, "Snakes and Ladders Deluxe", 3, "all", 349, 349, 4.0, 8, "2", "41", "family", "5,1,4,1,3,8,2,2",
                "The classic family race game on a big folding board.");
        product(12, "Bedtime Stories Collection", 4, "all", 450, 382, 4.7, 7, "2", "22", "books", "5,6,8,3,9,3,1,4",
                "Thirty short stories to read aloud before sleep.");
        product(13, "Remote Control Racing Car", 7, "boys", 2499, 1874, 4.4, 4, "2,3", "42", "outdoor",
                "4,2,3,1,1,4,6,1", "A fast off-road car with a rechargeable battery.");
        product(14, "Skipping Rope Set", 7, "girls", 199, 179, 3.6, 0, "2,3", "32", "outdoor", "1,1,3,2,1,6,3,2",
                "Two adjustable ropes with foam handles.");
        product(15, "Junior Science Lab", 6, "all", 1299, 974, 4.6, 5, "3", "22", "stem,educational",
                "9,6,2,6,3,3,5,1", "Twenty safe experiments with crystals, colours and bubbles.");
        product(16, "Solar System Model Kit", 6, "all", 899, 809, 4.3, 6, "3", "41", "stem", "8,5,1,7,2,2,8,3",
                "Paint and hang the planets; glows in the dark.");
        product(17, "Strategy Castle Board Game", 3, "all", 999, 799, 4.5, 5, "3,4", "33", "family",
                "8,4,4,1,4,8,5,2", "Build walls and defend your castle, for two to four players.");
        product(18, "Jewellery Making Kit", 5, "girls", 749, 599, 4.1, 7, "3", "31", "creative", "3,9,5,2,2,4,6,2",
                "Five hundred beads, cords and clasps in a sorting box.");
        product(19, "Young Scientist Encyclopedia", 4, "all", 899, 719, 4.8, 6, "3,4", "22,41", "books,stem",
                "9,4,2,8,7,2,4,2", "Space, animals, the body and machines, explained with pictures.");
        product(20, "3D Jigsaw Globe", 1, "all", 1199, 1199, 4.2, 4, "3,4", "42", "puzzle,educational",
                "7,3,1,6,2,2,9,1", "A 240-piece curved puzzle that becomes a globe on a stand.");
        product(21, "Football Training Kit", 7, "boys", 1099, 879, 4.0, 5, "3,4", "32", "outdoor", "2,1,4,3,1,8,5,2",
                "A size-4 ball, cones and a pump.");
        product(22, "Robotics Starter Kit", 6, "all", 3499, 2799, 4.9, 3, "4", "22", "stem,educational",
                "10,8,1,2,2,3,8,1", "Build and program three robots with motors and sensors.");
        product(23, "Acoustic Guitar Junior", 9, "all", 2999, 2549, 4.3, 2, "3,4", "41", "music", "4,8,8,1,3,4,3,5",
                "A three-quarter size guitar with a tuner and a bag.");
        product(24, "Chess Masters Set", 3, "all", 899, 899, 4.6, 6, "3,4", "33", "family,educational",
                "10,3,2,1,2,4,7,2", "A weighted chess set with a roll-up board and a puzzle book.");
        product(25, "Classic Adventure Novels", 4, "all", 699, 559, 4.4, 8, "4", "42", "books", "6,7,8,2,9,3,2,5",
                "Five adventure classics in a gift box.");
        product(26, "Sketching Masterclass Kit", 5, "all", 899, 674, 4.1, 5, "4", "22", "creative",
                "3,10,6,3,2,2,7,3", "Graded pencils, charcoal and a step-by-step guide.");
        product(27, "Drone Explorer Mini", 7, "all", 4499, 3599, 4.7, 2, "4", "42", "stem,outdoor", "6,4,2,3,1,3,9,1",
                "A palm-sized drone with a camera and a beginner mode.");
        product(28, "Mindfulness Journal for Teens", 4, "all", 399, 359, 4.0, 9, "4", "41", "books",
                "3,5,9,2,7,3,1,9", "Guided pages for gratitude, goals and calm.");
    }

    private static void ageGroup(int id, String label, String subLabel, String tagText) {
        AgeGroup g = new AgeGroup();
        g.id = id;
        g.label = label;
        g.subLabel = subLabel;
        g.tagText = tagText;
        g.image = "game_image/age" + id + ".png";
        putImage(g.image, COLOURS[(id + 1) % COLOURS.length]);
        ageGroups.put(id, g);
    }

    private static Account account(long id, String address, String zip, double lat, double lng) {
        Account a = new Account();
        a.locationId = id;
        a.fullAddress = address;
        a.zipCode = zip;
        a.lat = lat;
        a.lng = lng;
        return a;
    }

    private static void vendor(long id, int type, String first, String last, String contact, String url,
                               Account... accounts) {
        Vendor v = new Vendor();
        v.id = id;
        v.type = type;
        v.firstName = first;
        v.lastName = last;
        v.contactNumber = contact;
        v.url = url;
        v.accounts.addAll(Arrays.asList(accounts));
        vendors.put(id, v);
    }

    private static void product(long id, String name, int category, String gender, int price, int discounted,
                                double rating, int stock, String ageIds, String vendorIds, String tagNames,
                                String skills, String description) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.categoryId = category;
        p.gender = gender;
        p.price = price;
        p.discountedPrice = discounted;
        p.rating = rating;
        p.stock = stock;
        p.description = description;
        for (String s : ageIds.split(",")) p.ageGroups.add(Integer.parseInt(s));
        for (String s : vendorIds.split(",")) p.vendors.add(Long.parseLong(s));
        for (String s : tagNames.split(",")) {
            for (Tag t : tags.values()) if (t.name.equals(s)) p.tags.add(t.id);
        }
        long[] k = new long[8];
        String[] parts = skills.split(",");
        for (int i = 0; i < 8; i++) k[i] = Long.parseLong(parts[i]);
        p.intelligence = k[0];
        p.creativity = k[1];
        p.emotion = k[2];
        p.naturalistic = k[3];
        p.verbal = k[4];
        p.social = k[5];
        p.spatial = k[6];
        p.spiritual = k[7];
        p.imagePath = "toy" + id + ".png";
        p.imageFolder = "toy" + id;
        putImage("game_image/" + p.imagePath, COLOURS[(int) ((id - 1) % COLOURS.length)]);
        for (int i = 1; i <= 3; i++) {
            String file = i + ".png";
            p.imageList.add(file);
            putImage("game_image/" + p.imageFolder + "/" + file, COLOURS[(int) ((id - 1 + i) % COLOURS.length)]);
        }
        if (p.ageGroups.isEmpty() || p.vendors.isEmpty() || p.tags.size() != tagNames.split(",").length) {
            throw new IllegalStateException("bad seed product " + id);
        }
        products.put(id, p);
    }
}
