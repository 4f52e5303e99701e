// Accounts and session endpoints of the backend stand-in (see Backend.java), plus the home-page
// reads (age groups, trending) and the cart read the login flow needs.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AuthRoutes {

    private static final int TRENDING_COUNT = 10;

    private AuthRoutes() {
    }

    static void register() {
        Backend.register("auth/login", AuthRoutes::login);
        Backend.register("auth/facebooklogin", r -> socialLogin(r, "fb", "FB", "Facebook"));
        Backend.register("auth/gmailLogin", r -> socialLogin(r, "gmail", "GMAIL", "Google"));
        Backend.register("auth/logout", AuthRoutes::logout);
        Backend.register("signup/register", AuthRoutes::signUp);
        Backend.register("auth/forgetpassword", AuthRoutes::forgotPassword);
        Backend.register("auth/fcm/register", AuthRoutes::fcmRegister);
        Backend.register("agegroup/allAgeGroups", AuthRoutes::ageGroups);
        Backend.register("product/trendingProduct", AuthRoutes::trending);
        Backend.register("cart/getProduct", AuthRoutes::cart);
    }

    /** LoginResponse: code is a JSON string. */
    static Map<String, Object> loginJson(String code, String message, Data.User u) {
        Map<String, Object> m = Backend.map("code", code, "message", message);
        if (u != null) {
            m.putAll(Backend.map("email", u.email, "token", u.token, "loginWay", u.loginWay, "name", u.name,
                    "phone", u.phone, "userId", u.id));
        }
        return m;
    }

    static Object login(Backend.Request r) {
        String email = r.param("userEmail", "");
        String password = r.param("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return loginJson("401", "Please enter your email and password.", null);
        }
        Data.User u = Data.user(email);
        if (u == null) return loginJson("404", "No account found with this email address.", null);
        if (u.password == null || !u.password.equals(password)) return loginJson("401", "Incorrect password.", null);
        r.login(u);
        return loginJson("200", "Logged in successfully", u);
    }

    /** The provider token cannot be verified here, so it is mapped to a stable local user. */
    static Object socialLogin(Backend.Request r, String prefix, String loginWay, String provider) throws Exception {
        String token = r.param("accessToken", "");
        if (token.isEmpty()) return loginJson("401", "Missing " + provider + " access token.", null);
        // The account is named from only the first 6 digest bytes, written as 12 hex digits. So
        // the same access token always returns the same user. A fresh token from the same person,
        // which a real provider check would tie to the existing account, creates a new user here
        // instead.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
        StringBuilder hash = new StringBuilder();
        for (int i = 0; i < 6; i++) hash.append(String.format("%02x", digest[i]));
        String email = prefix + ":" + hash + "@social.local";
        Data.User u = Data.user(email);
        if (u == null) u = Data.addUser(provider + " User " + hash.substring(0, 4), email, null, "", loginWay);
        r.login(u);
        return loginJson("200", "Logged in with " + provider, u);
    }

    static Object logout(Backend.Request r) {
        r.logout();
        return Backend.map("code", 200, "message", "Logged out");
    }

    static Object signUp(Backend.Request r) {
        String name = r.param("name", "");
        String email = r.param("email", "");
        String password = r.param("password", "");
        String phone = r.param("phone", "");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty() || phone.isEmpty()) {
            return loginJson("400", "Name, email, password and phone are required.", null);
        }
        if (Data.user(email) != null || Data.userByPhone(phone) != null) {
            return loginJson("202", "User already exists with same email address/ mobile number.", null);
        }
        Data.User u = Data.addUser(name, email, password, phone, "API");
        r.login(u);
        return loginJson("200", "Registered successfully", u);
    }

    /** Sets a new random password; a real server would mail it. Always HTTP 200 with a body. */
    static Object forgotPassword(Backend.Request r) {
        Data.User u = Data.user(r.param("email", ""));
        if (u == null || u.password == null) {
            return Backend.map("code", "404", "message", "No account found with this email address.");
        }
        // The new password is only stored and never sent, so the old password stops working at
        // once. The user is not given the new one by any channel.
        u.password = Data.randomString(8);
        return Backend.map("code", "200", "message", "A new password has been sent to " + u.email + ".");
    }

    /** Always code 200: the app retries without limit on anything else. */
    static Object fcmRegister(Backend.Request r) {
        Data.fcmRegistrations.add(r.param("email", ""));
        return Backend.map("code", 200, "message", "Registered for notifications");
    }

    static Object ageGroups(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Data.AgeGroup g : Data.ageGroups.values()) list.add(Data.ageGroupJson(g));
        return Backend.map("code", 200, "message", "Age groups", "ageGroup", list);
    }

    /** The highest-rated products (ties by id); isLiked for the session user. */
    static Object trending(Backend.Request r) {
        List<Data.Product> all = new ArrayList<>(Data.products.values());
        all.sort((a, b) -> a.rating != b.rating ? Double.compare(b.rating, a.rating) : Long.compare(a.id, b.id));
        List<Object> games = new ArrayList<>();
        for (Data.Product p : all.subList(0, Math.min(TRENDING_COUNT, all.size()))) {
            games.add(Data.productJson(p, r.user()));
        }
        return Backend.map("code", "200", "message", "Trending products", "games", games);
    }

    static Object cart(Backend.Request r) {
        Data.User u = r.user();
        if (u == null) return Backend.map("code", 401, "message", "Please log in to see your cart.");
        Map<String, Object> cart = Data.cartJson(u);
        int n = ((List<?>) cart.get("cartProducts")).size();
        return Backend.map("code", 200, "message", n == 0 ? "Your cart is empty" : n + " product(s) in cart",
                "cart", cart);
    }
}
