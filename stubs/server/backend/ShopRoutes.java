// Toy-shop endpoints of the backend stand-in (see Backend.java): the catalogue with its filters,
// search and paging, the product page, favourites, the bag, orders, offers and notifications.
// Products, vendors and users come from Data; offers and notifications are kept here and re-seeded
// by the reset hook. (cart/getProduct is in AuthRoutes, which the login flow needs.)
package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShopRoutes {

    /** Page size when the request sends no limit. */
    private static final int PAGE = 10;
    /** The most related products the product page gets. */
    private static final int RELATED = 10;
    /** What is paid at most at the filter screen's three price levels (1, 2, 3). */
    private static final int[] MAX_PRICE = {0, 500, 1500, Integer.MAX_VALUE};
    /** A product builds a skill when its score for it (1 to 10) is at least this. */
    private static final long SKILL_MIN = 6;
    /** The order/add form fields kept with an order. */
    private static final String[] ORDER_FIELDS = {"nameDelivery", "postalAddress", "landMark", "pinCode",
            "mobileNumber", "totalPrice", "type", "paymentMode", "paymentId", "transactionID", "orderID"};

    static final class Offer {
        long id, vendorId;
        String image; // a path on this server, e.g. "offer_image/offer1.png"
    }

    static final class Notification {
        String heading, text;
        String image; // a path on this server, or null
    }

    static List<Offer> offers;
    /** For everyone, newest first. */
    static List<Notification> notifications;
    /** Per user id: notes about that user's orders, newest first. */
    static Map<Long, List<Notification>> userNotifications;

    private ShopRoutes() {
    }

    static void register() {
        Backend.onReset(ShopRoutes::seed);
        Backend.register("product/products", ShopRoutes::products);
        Backend.register("product", ShopRoutes::product);
        Backend.register("product/relatedProducts", ShopRoutes::related);
        Backend.register("product/isFavorite", ShopRoutes::isFavorite);
        Backend.register("product/favorite", ShopRoutes::favorite);
        Backend.register("product/favorites", ShopRoutes::favorites);
        Backend.register("category/getAllCategory", ShopRoutes::categories);
        Backend.register("cart/addProduct", ShopRoutes::addToCart);
        Backend.register("cart/deleteproduct", ShopRoutes::deleteFromCart);
        Backend.register("order/add", ShopRoutes::addOrder);
        Backend.register("order", ShopRoutes::orders);
        Backend.register("offers", ShopRoutes::offers);
        Backend.register("notifications", ShopRoutes::notifications);
    }

    // ------------------------------------------------------------------ seed

    /** One offer per vendor, and three notes about the catalogue. */
    static void seed() {
        offers = new ArrayList<>();
        int i = 0;
        for (Data.Vendor v : Data.vendors.values()) {
            Offer o = new Offer();
            o.id = ++i;
            o.vendorId = v.id;
            o.image = "offer_image/offer" + o.id + ".png";
            Data.putFile(o.image, "image/png", Data.image(Data.COLOURS[i % Data.COLOURS.length]));
            offers.add(o);
        }

        notifications = new ArrayList<>();
        userNotifications = new HashMap<>();
        List<Data.Product> all = new ArrayList<>(Data.products.values());
        if (all.isEmpty()) return;
        Data.Product newest = Collections.max(all, Comparator.comparingLong(p -> p.id));
        Data.Product deal = Collections.max(all, Comparator.comparingInt(Data.Product::discountPercent));
        Data.Product best = Collections.max(all, Comparator.comparingDouble(p -> p.rating));
        notifications.add(note("Top rated", best.name + " is rated " + best.rating + " by parents.", best));
        notifications.add(note("Deal of the week", deal.name + " is " + deal.discountPercent() + "% off this week.", deal));
        notifications.add(note("New in the store", newest.name + " has just arrived.", newest));
        Collections.reverse(notifications);
    }

    private static Notification note(String heading, String text, Data.Product about) {
        Notification n = new Notification();
        n.heading = heading;
        n.text = text;
        n.image = about == null ? null : "game_image/" + about.imagePath;
        return n;
    }

    // ------------------------------------------------------------------ catalogue

    /**
     * The catalogue filtered by the query (see matches) and ordered (see order). "offset" is the
     * index of the last product the app holds, so the page starts after it. Nothing matching gives
     * "No games found"; a page past the end of a non-empty result is an empty list.
     */
    static Object products(Backend.Request r) {
        List<Data.Product> list = new ArrayList<>();
        for (Data.Product p : Data.products.values()) {
            if (matches(p, r)) list.add(p);
        }
        if (list.isEmpty()) return noGames();
        order(list, r);
        return page(list, r.intParam("offset", -1) + 1, r.intParam("limit", PAGE), r.user());
    }

    /**
     * All given filters must hold; "" or a missing key means no filter, and ageGroup "0" any age.
     * Within one filter any listed value will do.
     */
    static boolean matches(Data.Product p, Backend.Request r) {
        String keyword = r.param("keyword", "").toLowerCase();
        if (!keyword.isEmpty() && !matchesKeyword(p, keyword)) return false;

        Set<Long> ages = ids(r.param("ageGroups"));
        if (!"0".equals(r.param("ageGroup", "0"))) ages.addAll(ids(r.param("ageGroup")));
        if (!ages.isEmpty() && !anyOf(p.ageGroups, ages)) return false;

        Set<Long> vendorIds = ids(r.param("vendors"));
        if (!vendorIds.isEmpty() && !anyOf(p.vendors, vendorIds)) return false;

        Set<Long> skills = ids(r.param("skills"));
        if (!skills.isEmpty()) {
            boolean builds = false;
            for (long skill : skills) builds |= skillScore(p, skill) >= SKILL_MIN;
            if (!builds) return false;
        }

        Set<Long> categories = ids(r.param("category"));
        if (!categories.isEmpty() && !categories.contains((long) p.categoryId)) return false;

        Set<Long> discounts = ids(r.param("discount"));
        if (!discounts.isEmpty() && !discounts.contains((long) discountBucket(p.discountPercent()))) return false;

        Set<Long> vendorTypes = ids(r.param("vendorTypes"));
        if (!vendorTypes.isEmpty()) {
            boolean sold = false;
            for (long id : p.vendors) sold |= vendorTypes.contains((long) Data.vendors.get(id).type);
            if (!sold) return false;
        }

        String toysFor = r.param("toysFor", "");
        if (!toysFor.isEmpty() && !"all".equals(p.gender)) {
            boolean forThem = false;
            for (String s : toysFor.split(",")) forThem |= s.trim().equalsIgnoreCase(p.gender);
            if (!forThem) return false;
        }

        int level = r.intParam("maxPrice", 0);
        return level < 1 || level >= MAX_PRICE.length || p.discountedPrice <= MAX_PRICE[level];
    }

    /** The keyword (or, for "puzzles", also "puzzle") in the name, a tag or the category name. */
    static boolean matchesKeyword(Data.Product p, String keyword) {
        List<String> texts = new ArrayList<>();
        texts.add(p.name);
        for (long id : p.tags) texts.add(Data.tags.get(id).name);
        Data.Category c = Data.categories.get(p.categoryId);
        if (c != null) texts.add(c.name);
        String singular = keyword.length() > 3 && keyword.endsWith("s") ? keyword.substring(0, keyword.length() - 1) : keyword;
        for (String text : texts) {
            String t = text.toLowerCase();
            if (t.contains(keyword) || t.contains(singular)) return true;
        }
        return false;
    }

    /** Filter-screen skill ids: 1 creativity, 2 intelligence, 3 emotion, 4 verbal, 5 social, 6 spatial. */
    static long skillScore(Data.Product p, long skill) {
        switch ((int) skill) {
            case 1: return p.creativity;
            case 2: return p.intelligence;
            case 3: return p.emotion;
            case 4: return p.verbal;
            case 5: return p.social;
            case 6: return p.spatial;
            default: return 0;
        }
    }

    /** Filter-screen discount ids: 1 up to 10%, 2 to 20%, 3 to 30%, 4 to 40%, 5 more; 0 for none. */
    static int discountBucket(int percent) {
        if (percent <= 0) return 0;
        return percent > 40 ? 5 : (percent + 9) / 10;
    }

    /**
     * recommended=1 ranks by how well the product's skills fit the user's stored analysis (by
     * rating without one); sortBy then orders: 1 price up, 2 discount, 3 rating, 4 price down,
     * 5 name. Otherwise the catalogue order stays.
     */
    static void order(List<Data.Product> list, Backend.Request r) {
        if ("1".equals(r.param("recommended", ""))) {
            Map<String, Long> scores = r.user() == null ? null : ParentRoutes.skillScores(r.user());
            Comparator<Data.Product> byRating = Comparator.comparingDouble(p -> -p.rating);
            if (scores == null) {
                list.sort(byRating);
            } else {
                list.sort(Comparator.<Data.Product>comparingLong(p -> -fit(p, scores)).thenComparing(byRating));
            }
        }
        switch (r.intParam("sortBy", 0)) {
            case 1: list.sort(Comparator.comparingInt(p -> p.discountedPrice)); break;
            case 2: list.sort(Comparator.comparingInt(p -> -p.discountPercent())); break;
            case 3: list.sort(Comparator.comparingDouble(p -> -p.rating)); break;
            case 4: list.sort(Comparator.comparingInt(p -> -p.discountedPrice)); break;
            case 5: list.sort(Comparator.comparing(p -> p.name.toLowerCase())); break;
            default: break;
        }
    }

    /** The product's skill scores weighted by the user's. */
    static long fit(Data.Product p, Map<String, Long> scores) {
        return p.intelligence * score(scores, "intelligence") + p.creativity * score(scores, "creativity")
                + p.emotion * score(scores, "emotion") + p.naturalistic * score(scores, "naturalistic")
                + p.verbal * score(scores, "verbal") + p.spiritual * score(scores, "spiritual")
                + p.social * score(scores, "social") + p.spatial * score(scores, "spatial");
    }

    private static long score(Map<String, Long> scores, String key) {
        Long v = scores.get(key);
        return v == null ? 0 : v;
    }

    /** Products from index start (clamped at 0), at most limit of them (PAGE if not positive). */
    static Map<String, Object> page(List<Data.Product> list, int start, int limit, Data.User u) {
        int from = Math.max(0, Math.min(start, list.size()));
        int to = Math.min(list.size(), from + (limit > 0 ? limit : PAGE));
        List<Object> games = new ArrayList<>();
        for (Data.Product p : list.subList(from, to)) games.add(Data.productJson(p, u));
        return Backend.map("code", "200", "message", games.isEmpty() ? "No more games" : games.size() + " games",
                "games", games);
    }

    static Map<String, Object> noGames() {
        return Backend.map("code", "404", "message", "No games found");
    }

    static Object product(Backend.Request r) {
        Data.Product p = Data.products.get(r.longParam("id", -1));
        if (p == null) return Backend.map("code", "404", "message", "Product not found");
        return Backend.map("code", "200", "message", p.name, "game", Data.productJson(p, r.user()));
    }

    /** Products sharing age groups, the category or tags with productId, the most shared first. */
    static Object related(Backend.Request r) {
        final Data.Product of = Data.products.get(r.longParam("productId", -1));
        if (of == null) return Backend.map("code", "404", "message", "Product not found");
        final Map<Long, Integer> shared = new HashMap<>();
        for (Data.Product p : Data.products.values()) {
            if (p.id == of.id) continue;
            int n = p.categoryId == of.categoryId ? 1 : 0;
            for (int g : p.ageGroups) if (of.ageGroups.contains(g)) n++;
            for (long t : p.tags) if (of.tags.contains(t)) n++;
            if (n > 0) shared.put(p.id, n);
        }
        if (shared.isEmpty()) return noGames();
        List<Data.Product> list = new ArrayList<>();
        for (long id : shared.keySet()) list.add(Data.products.get(id));
        list.sort(Comparator.<Data.Product>comparingInt(p -> -shared.get(p.id)).thenComparingDouble(p -> -p.rating)
                .thenComparingLong(p -> p.id));
        return page(list, 0, RELATED, r.user());
    }

    static Object categories(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Data.Category c : Data.categories.values()) list.add(Backend.map("categoryId", c.id, "name", c.name));
        return Backend.map("code", 200, "message", "Categories", "category", list);
    }

    // ------------------------------------------------------------------ favourites

    static Object isFavorite(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to see your favourites.");
        Data.Product p = Data.products.get(r.longParam("id", -1));
        if (p == null) return Backend.map("code", 404, "message", "Product not found");
        return Backend.map("code", 200, "message", String.valueOf(u.favourites.contains(p.id)));
    }

    /** Adds the product to the favourites, or takes it out if it is there. */
    static Object favorite(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to add favourites.");
        Data.Product p = Data.products.get(r.longParam("id", -1));
        if (p == null) return Backend.map("code", 404, "message", "Product not found");
        if (u.favourites.remove(p.id)) return Backend.map("code", 200, "message", "Removed from favorites");
        u.favourites.add(p.id);
        return Backend.map("code", 200, "message", "Added to favorites");
    }

    /** The user's favourites in the order added; "offset" is the number the app already holds. */
    static Object favorites(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", "401", "message", "Please log in to see your favourites.");
        List<Data.Product> list = new ArrayList<>();
        for (long id : u.favourites) {
            Data.Product p = Data.products.get(id);
            if (p != null) list.add(p);
        }
        if (list.isEmpty()) return noGames();
        return page(list, r.intParam("offset", 0), r.intParam("limit", PAGE), u);
    }

    // ------------------------------------------------------------------ bag and orders

    /**
     * Only the in-house storefront's toys go in the bag, each once (HTTP 403 when already there),
     * and no more than are in stock.
     */
    static Object addToCart(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to add toys to your bag.");
        Data.Product p = Data.products.get(r.longParam("gameId", -1));
        if (p == null) return Backend.map("code", 404, "message", "Product not found");
        if (!p.vendors.contains(Data.STOREFRONT_ID)) {
            return Backend.map("code", 400, "message", p.name + " is sold by its vendors only.");
        }
        if (u.cart.containsKey(p.id)) {
            r.status(403);
            return Backend.map("code", 403, "message", "Already in your bag", "cart", Data.cartJson(u));
        }
        int quantity = r.intParam("quantity", 1);
        if (quantity < 1) return Backend.map("code", 400, "message", "Quantity must be at least 1.");
        if (quantity > p.stock) {
            return Backend.map("code", 400, "message", p.stock == 0 ? p.name + " is sold out."
                    : "Only " + p.stock + " left in stock.");
        }
        u.cart.put(p.id, quantity);
        return Backend.map("code", 200, "message", "Toy added to your bag", "cart", Data.cartJson(u));
    }

    /** Takes quantity units (default 1) of the toy out of the bag; the reply holds the rest. */
    static Object deleteFromCart(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to change your bag.");
        long id = r.longParam("gameId", -1);
        Integer held = u.cart.get(id);
        if (held == null) return Backend.map("code", 404, "message", "Not in your bag", "cart", Data.cartJson(u));
        int left = held - Math.max(1, r.intParam("quantity", 1));
        if (left > 0) u.cart.put(id, left);
        else u.cart.remove(id);
        return Backend.map("code", 200, "message", "Removed from your bag", "cart", Data.cartJson(u));
    }

    /**
     * Turns the bag into an order with the delivery details as sent, takes its toys off the stock
     * and empties the bag. An empty bag still orders when a price is sent (a surprise-box plan).
     */
    static Object addOrder(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to place an order.");
        double total;
        try {
            total = Double.parseDouble(r.param("totalPrice", "0"));
        } catch (NumberFormatException e) {
            total = 0;
        }
        if (u.cart.isEmpty() && total <= 0) return Backend.map("code", 400, "message", "Your bag is empty.");
        Data.Order o = new Data.Order();
        o.id = Data.nextId();
        o.created = LocalDateTime.now();
        o.items.putAll(u.cart);
        for (String field : ORDER_FIELDS) {
            if (r.param(field) != null) o.details.put(field, r.param(field));
        }
        Data.Product first = null;
        for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
            Data.Product p = Data.products.get(e.getKey());
            if (p == null) continue;
            p.stock = Math.max(0, p.stock - e.getValue());
            if (first == null) first = p;
        }
        u.cart.clear();
        u.orders.add(o);
        int count = o.items.size();
        userNotifications.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, note("Order placed",
                "Order " + o.id + (count == 0 ? "" : " for " + count + (count == 1 ? " toy" : " toys"))
                        + " is being prepared.", first));
        return Backend.map("code", 200, "message", "Order placed", "orderId", o.id);
    }

    /** The user's orders, newest first. */
    static Object orders(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to see your orders.");
        List<Object> list = new ArrayList<>();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            Data.Order o = u.orders.get(i);
            List<Object> products = new ArrayList<>();
            List<Object> lines = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
                Data.Product p = Data.products.get(e.getKey());
                if (p == null) continue;
                products.add(Data.newProductJson(p));
                lines.add(Backend.map("game", Data.newProductJson(p), "quantity", e.getValue()));
            }
            LocalDateTime t = o.created;
            list.add(Backend.map("id", o.id,
                    "createDateTime", Backend.map(
                            "date", Backend.map("year", t.getYear(), "month", t.getMonthValue(), "day", t.getDayOfMonth()),
                            "time", Backend.map("hour", t.getHour(), "minute", t.getMinute(), "second", t.getSecond(),
                                    "nano", t.getNano())),
                    "products", products, "cartProducts", lines));
        }
        return Backend.map("code", 200, "message", list.size() + " orders", "orders", list);
    }

    // ------------------------------------------------------------------ offers and notifications

    static Object offers(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Offer o : offers) {
            Data.Vendor v = Data.vendors.get(o.vendorId);
            if (v == null) continue;
            list.add(Backend.map("offerId", o.id, "imageUrl", Backend.url(o.image), "vendor", Data.vendorJson(v)));
        }
        return Backend.map("code", 200, "message", list.size() + " offers", "offers", list);
    }

    /** The user's order notes, then the notes for everyone. */
    static Object notifications(Backend.Request r) {
        List<Notification> all = new ArrayList<>();
        if (r.user() != null && userNotifications.containsKey(r.user().id)) {
            all.addAll(userNotifications.get(r.user().id));
        }
        all.addAll(notifications);
        List<Object> list = new ArrayList<>();
        for (Notification n : all) {
            list.add(Backend.map("heading", n.heading, "text", n.text,
                    "imagePath", n.image == null ? "" : Backend.url(n.image)));
        }
        return Backend.map("code", 200, "message", list.size() + " notifications", "notifications", list);
    }

    // ------------------------------------------------------------------ helpers

    /** The numbers of a csv such as "2,5," (blanks and non-numbers left out). */
    static Set<Long> ids(String csv) {
        Set<Long> ids = new LinkedHashSet<>();
        if (csv == null) return ids;
        for (String s : csv.split(",")) {
            try {
                ids.add(Long.parseLong(s.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    private static boolean anyOf(List<? extends Number> values, Set<Long> wanted) {
        for (Number n : values) {
            if (wanted.contains(n.longValue())) return true;
        }
        return false;
    }
}
