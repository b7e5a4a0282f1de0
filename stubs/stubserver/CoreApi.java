/*
 * Registers the oauth, sign-up, profile, summary, reward, upgrade-check, notification-tracking,
 * content-page and challenge routes on the ApiServer passed to register; register must run first,
 * because every handler reaches the server through the field it sets. Members, clients, settings,
 * content pages and other lists are read and changed in place inside the server's shared seed tree
 * through its list, obj and find calls, while uploaded avatar bytes sit in a map of their own that
 * a server reset empties. Handlers resolve the caller through the server's client or member
 * lookups, report bad input by throwing ApiError with an HTTP status, a numeric code and optional
 * per-field messages, and build their replies through the server's data, json and success
 * wrappers.
 */
package stubserver;

/*
 * STAND-IN: the core endpoints of the app's REST API for the local server (see ApiServer.java):
 * oauth (token, revoke), sign-up and confirmations, info, profile, summary, rewards, upgrade check,
 * notification tracking, content pages, challenges. State lives in the seed tree (seed.json).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class CoreApi implements ApiServer.Area {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** Member fields the profile never shows. */
    private static final String[] PRIVATE_FIELDS = {"password", "otp_code", "facebook_token", "confirmed", "points",
            "last_active_at", "confirmation_sent_at", "lifetime_points"};
    /** Member fields a PUT api/profile may not change. */
    private static final String[] FIXED_FIELDS = {"id", "email", "password", "member_id", "card_id", "confirmed", "points",
            "otp_code", "facebook_token", "created_at", "avatar_url", "access_token", "client_id", "client_secret"};

    /** A 1x1 PNG for images nobody uploaded. */
    static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private ApiServer s;
    /** member id -> uploaded avatar bytes */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        this.s = server;
        server.onReset(avatars::clear);

        server.post("oauth/token", this::token);
        server.post("oauth/revoke", this::revoke);
        server.post("api/sign_up", this::signUp);
        server.post("api/confirmations", this::confirmations);
        server.get("api/info", req -> {
            s.client(req);
            return ApiServer.data(s.obj("info"));
        });

        server.get("api/profile", req -> ApiServer.data(profileOf(s.member(req))));
        server.put("api/profile", this::updateProfile);
        server.delete("api/profile", this::deleteProfile);
        server.get("api/profile/describe", req -> {
            s.member(req);
            return ApiServer.data(s.list("profile_metadata"));
        });
        server.put("api/profile/change_password", this::changePassword);
        server.post("api/profile/avatar", this::avatar);
        server.get("static/avatar/{file}", req -> {
            byte[] b = avatars.get(req.path("file").replaceAll("[-.].*$", ""));
            return new ApiServer.Resp(200, b == null ? PIXEL : b, "image/png");
        });
        server.get("static/{file}", req -> new ApiServer.Resp(200, PIXEL, "image/png"));
        server.post("api/profile/otp", req -> {
            JsonObject m = s.member(req);
            m.addProperty("otp_code", String.format(Locale.US, "%06d", (int) (Math.random() * 1_000_000)));
            return ApiServer.success();
        });
        server.post("api/profile/connect/{provider}", req -> {
            JsonObject m = s.member(req);
            String token = first(req, "token", "assertion");
            if (token == null || token.isEmpty()) {
                throw fieldError("token", "can't be blank");
            }
            m.addProperty(req.path("provider") + "_token", token);
            return ApiServer.success();
        });
        server.put("api/profile/active", req -> {
            JsonObject m = s.member(req);
            m.addProperty("last_active_at", ApiServer.date(System.currentTimeMillis()));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("data", new JsonObject());
            return ApiServer.json(o);
        });

        server.get("api/summary", req -> ApiServer.data(summary(s.member(req))));
        server.get("api/rewards/{reward_id}", req -> {
            JsonObject m = s.member(req);
            JsonObject r = s.find(s.list("rewards"), "id", req.path("reward_id"));
            if (r == null) r = s.find(s.list("rewards"), "token", req.path("reward_id"));
            if (r == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Reward not found");
            JsonObject out = r.deepCopy();
            double points = num(m, "points");
            double need = num(r, "metric_amount");
            out.addProperty("redeemable", points >= need);
            out.addProperty("respondable", points >= need);
            return ApiServer.data(out);
        });
        server.get("api/upgrade_check", this::upgradeCheck);
        server.post("api/notifications/{id}/track", req -> {
            s.client(req);
            JsonObject t = new JsonObject();
            t.addProperty("notification_id", req.path("id"));
            t.addProperty("action", req.param("action"));
            JsonObject m = s.memberOrNull(req);
            if (m != null) t.add("member_id", m.get("id"));
            t.addProperty("tracked_at", ApiServer.date(System.currentTimeMillis()));
            s.list("notification_tracks").add(t);
            return ApiServer.success();
        });
        server.get("api/content_pages/{name}", req -> {
            s.client(req);
            JsonObject p = s.find(s.list("content_pages"), "name", req.path("name"));
            if (p == null) p = s.find(s.list("content_pages"), "id", req.path("name")); // the content notification job asks by id
            if (p == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Content page not found");
            JsonObject out = p.deepCopy();
            out.remove("body");
            out.addProperty("url", s.baseUrl() + "pages/" + p.get("name").getAsString());
            return ApiServer.data(out);
        });
        server.get("pages/{name}", req -> {
            JsonObject p = s.find(s.list("content_pages"), "name", req.path("name"));
            if (p == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Content page not found");
            String html = "<html><head><title>" + str(p, "title") + "</title></head><body>" + str(p, "body") + "</body></html>";
            return new ApiServer.Resp(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        server.get("api/challenges/{challenge_id}", req -> {
            s.member(req);
            JsonObject c = s.find(s.list("challenges"), "id", req.path("challenge_id"));
            if (c == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Challenge not found");
            return ApiServer.data(c);
        });
    }

    // ------------------------------------------------------------------ oauth

    private ApiServer.Resp token(ApiServer.Req req) {
        String grant = req.param("grant_type");
        if ("refresh_token".equals(grant)) {
            checkClient(req);
            ApiServer.Token old = s.tokenByRefresh(req.param("refresh_token"));
            if (old == null || old.revoked) {
                throw new ApiServer.ApiError(401, 4005, "invalid_grant", "The refresh token is invalid");
            }
            // The old access token now answers "expired", so a request still carrying it refreshes again.
            old.expiresIn = -1;
            s.removeRefresh(old);
            return auth(s.issueToken(old.memberId, expiresIn()));
        }
        if ("client_credentials".equals(grant)) {
            checkClient(req);
            return auth(s.issueToken(null, expiresIn()));
        }
        String provider = req.param("provider");
        String assertion = req.param("assertion");
        if ("assertion".equals(grant) || provider != null || assertion != null) {
            checkClient(req);
            if (assertion == null || assertion.isEmpty()) throw fieldError("assertion", "can't be blank");
            String p = provider == null || provider.isEmpty() ? "facebook" : provider;
            JsonObject m = s.find(s.list("members"), p + "_token", assertion);
            if (m == null) {
                throw new ApiServer.ApiError(400, 4011, "identity_not_found", "No member is connected to this " + p + " account");
            }
            return auth(s.issueToken(m.get("id").getAsString(), expiresIn()));
        }
        if (grant == null || "password".equals(grant)) {
            checkClient(req);
            String email = req.param("email");
            String phone = req.param("mobile_phone");
            String password = req.param("password");
            ApiServer.ApiError fields = new ApiServer.ApiError(422, 4032, "invalid_fields", "Please correct the fields");
            if (blank(email) && blank(phone)) fields.field("email", "can't be blank");
            else if (!blank(email) && !EMAIL.matcher(email).matches()) fields.field("email", "is invalid");
            if (blank(password)) fields.field("password", "can't be blank");
            if (fields.hasFieldErrors()) throw fields;
            JsonObject m = !blank(email) ? s.find(s.list("members"), "email", email.trim())
                    : s.find(s.list("members"), "mobile_phone", phone.trim());
            if (m == null || !password.equals(str(m, "password"))) {
                throw new ApiServer.ApiError(400, 4010, "invalid_credentials", "Invalid email or password");
            }
            if (!bool(m, "confirmed")) {
                JsonObject member = new JsonObject();
                member.add("email", m.get("email"));
                throw new ApiServer.ApiError(403, 4029, "email_not_confirmed",
                        "Please confirm your email address before signing in").member(member);
            }
            return auth(s.issueToken(m.get("id").getAsString(), expiresIn()));
        }
        throw new ApiServer.ApiError(400, 4006, "unsupported_grant_type", "Unsupported grant type " + grant);
    }

    private ApiServer.Resp auth(ApiServer.Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.accessToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", t.refreshToken);
        o.addProperty("expires_in", t.expiresIn);
        o.addProperty("created_at", t.createdAt / 1000);
        o.addProperty("reset_password", false);
        JsonObject settings = s.obj("settings").has("auth") ? s.obj("settings").getAsJsonObject("auth").deepCopy() : new JsonObject();
        o.add("settings", settings);
        return ApiServer.json(o);
    }

    private long expiresIn() {
        JsonElement e = s.obj("settings").get("token_expires_in");
        return e == null ? 7200 : e.getAsLong();
    }

    /** oauth/token and sign-up take the client credentials from the form (or a Basic/"id:secret" bearer). */
    private void checkClient(ApiServer.Req req) {
        String id = req.param("client_id");
        String secret = req.param("client_secret");
        if (id == null || secret == null) {
            String auth = req.header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) && auth.indexOf(':') > 0) {
                String[] p = auth.substring(7).trim().split(":", 2);
                id = p[0];
                secret = p[1];
            }
        }
        for (JsonElement c : s.list("clients")) {
            JsonObject o = c.getAsJsonObject();
            if (str(o, "client_id").equals(id) && str(o, "client_secret").equals(secret)) return;
        }
        throw new ApiServer.ApiError(400, 4007, "invalid_client", "Client authentication failed");
    }

    private ApiServer.Resp revoke(ApiServer.Req req) {
        String at = first(req, "token", "access_token");
        if (at == null) at = ApiServer.accessToken(req);
        ApiServer.Token t = s.token(at);
        if (t != null) t.revoked = true;
        // As OAuth revocation: an unknown token is not an error.
        return ApiServer.success();
    }

    // ------------------------------------------------------------------ sign-up

    private ApiServer.Resp signUp(ApiServer.Req req) {
        checkClient(req);
        String email = req.param("email");
        String password = req.param("password");
        ApiServer.ApiError fields = new ApiServer.ApiError(422, 4032, "invalid_fields", "Please correct the fields");
        if (blank(req.param("first_name"))) fields.field("first_name", "can't be blank");
        if (blank(email)) fields.field("email", "can't be blank");
        else if (!EMAIL.matcher(email.trim()).matches()) fields.field("email", "is invalid");
        else if (s.find(s.list("members"), "email", email.trim()) != null) fields.field("email", "has already been taken");
        if (blank(password)) fields.field("password", "can't be blank");
        else if (password.length() < 8) fields.field("password", "is too short (minimum is 8 characters)");
        String confirmation = req.param("password_confirmation");
        if (confirmation != null && !confirmation.equals(password)) fields.field("password_confirmation", "doesn't match Password");
        if (fields.hasFieldErrors()) throw fields;

        JsonArray members = s.list("members");
        int id = ApiServer.nextId(members);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        for (Map.Entry<String, java.util.List<String>> f : req.formMap().entrySet()) {
            if (f.getKey().equals("client_id") || f.getKey().equals("client_secret") || f.getKey().equals("access_token")
                    || f.getKey().equals("password_confirmation") || f.getValue().isEmpty()) continue;
            m.addProperty(f.getKey(), f.getValue().get(0));
        }
        m.addProperty("email", email.trim());
        m.addProperty("password", password);
        m.addProperty("confirmed", !s.obj("settings").has("sign_up_requires_confirmation")
                || !s.obj("settings").get("sign_up_requires_confirmation").getAsBoolean());
        m.addProperty("name", (str(m, "first_name") + " " + str(m, "last_name")).trim());
        m.addProperty("member_id", String.valueOf(100000000 + id));
        m.addProperty("card_id", String.valueOf(6001000000000000L + id));
        m.addProperty("avatar_url", "");
        // The store chosen at sign-up becomes the member's store.
        m.addProperty("place_integration_id", str(m, "sign_up_store_id"));
        m.addProperty("points", 0);
        m.addProperty("created_at", ApiServer.date(System.currentTimeMillis()));
        m.addProperty("confirmation_sent_at", ApiServer.date(System.currentTimeMillis()));
        members.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Please check your email to confirm your account");
        return ApiServer.json(o);
    }

    private ApiServer.Resp confirmations(ApiServer.Req req) {
        String email = req.param("email");
        if (blank(email)) throw fieldError("email", "can't be blank");
        JsonObject m = s.find(s.list("members"), "email", email.trim());
        if (m == null) throw new ApiServer.ApiError(404, 4040, "not_found", "No account with that email");
        if (bool(m, "confirmed")) throw fieldError("email", "was already confirmed, please try signing in");
        m.addProperty("confirmation_sent_at", ApiServer.date(System.currentTimeMillis()));
        JsonObject msg = new JsonObject();
        msg.addProperty("message", "A confirmation email was sent to " + email.trim());
        return ApiServer.data(msg);
    }

    // ------------------------------------------------------------------ profile

    private JsonObject profileOf(JsonObject m) {
        JsonObject p = m.deepCopy();
        for (String f : PRIVATE_FIELDS) p.remove(f);
        return p;
    }

    private ApiServer.Resp updateProfile(ApiServer.Req req) {
        JsonObject m = s.member(req);
        ApiServer.ApiError fields = new ApiServer.ApiError(422, 4032, "invalid_fields", "Please correct the fields");
        for (JsonElement e : s.list("profile_metadata")) {
            JsonObject md = e.getAsJsonObject();
            String name = str(md, "name");
            String v = req.form(name);
            if (v == null) continue;
            if (bool(md, "required") && v.trim().isEmpty()) fields.field(name, "can't be blank");
            if (md.has("max_length") && md.get("max_length").getAsInt() > 0 && v.length() > md.get("max_length").getAsInt()) {
                fields.field(name, "is too long");
            }
        }
        if (fields.hasFieldErrors()) throw fields;
        JsonArray changed = new JsonArray();
        outer:
        for (Map.Entry<String, java.util.List<String>> f : req.formMap().entrySet()) {
            for (String fixed : FIXED_FIELDS) if (fixed.equals(f.getKey())) continue outer;
            if (f.getValue().isEmpty()) continue;
            String v = f.getValue().get(0);
            m.addProperty(f.getKey(), v);
            JsonObject a = new JsonObject();
            a.addProperty("attribute", f.getKey());
            a.addProperty("value", v);
            changed.add(a);
        }
        if (req.formMap().containsKey("first_name") || req.formMap().containsKey("last_name")) {
            m.addProperty("name", (str(m, "first_name") + " " + str(m, "last_name")).trim());
        }
        JsonObject out = new JsonObject();
        out.add("member_attributes", changed);
        return ApiServer.data(out);
    }

    private ApiServer.Resp deleteProfile(ApiServer.Req req) {
        JsonObject m = s.member(req);
        String password = req.param("current_password");
        String code = req.param("code");
        if (password != null && !password.equals(str(m, "password"))) throw fieldError("current_password", "is invalid");
        if (code != null && (blank(str(m, "otp_code")) || !code.trim().equals(str(m, "otp_code")))) {
            throw fieldError("code", "is invalid");
        }
        s.list("members").remove(m);
        avatars.remove(str(m, "id"));
        return ApiServer.success();
    }

    private ApiServer.Resp changePassword(ApiServer.Req req) {
        JsonObject m = s.member(req);
        String current = req.param("current_password");
        String password = req.param("password");
        String confirmation = req.param("password_confirmation");
        ApiServer.ApiError fields = new ApiServer.ApiError(422, 4032, "invalid_fields", "Please correct the fields");
        if (blank(current) || !current.equals(str(m, "password"))) fields.field("current_password", "is invalid");
        if (blank(password)) fields.field("password", "can't be blank");
        else if (password.length() < 8) fields.field("password", "is too short (minimum is 8 characters)");
        if (confirmation != null && !confirmation.equals(password)) fields.field("password_confirmation", "doesn't match Password");
        if (fields.hasFieldErrors()) throw fields;
        m.addProperty("password", password);
        JsonObject msg = new JsonObject();
        msg.addProperty("message", "Your password was changed");
        return ApiServer.data(msg);
    }

    private ApiServer.Resp avatar(ApiServer.Req req) {
        JsonObject m = s.member(req);
        ApiServer.Part p = req.part("avatar");
        if (p == null) {
            for (ApiServer.Part any : req.parts()) if (any.filename != null) p = any;
        }
        if (p == null || p.bytes.length == 0) throw fieldError("avatar", "can't be blank");
        String id = str(m, "id");
        avatars.put(id, p.bytes);
        String url = s.baseUrl() + "static/avatar/" + id + "-" + System.currentTimeMillis() + ".png";
        m.addProperty("avatar_url", url);
        JsonObject out = new JsonObject();
        out.addProperty("avatar_url", url);
        return ApiServer.data(out);
    }

    // ------------------------------------------------------------------ summary, upgrade

    private JsonObject summary(JsonObject m) {
        double points = num(m, "points");
        JsonObject metric = new JsonObject();
        metric.addProperty("label", "Points");
        metric.addProperty("balance", points);
        metric.addProperty("life_time", Math.max(points, num(m, "lifetime_points")));
        metric.addProperty("today", 0);
        metric.addProperty("mtd", 0);
        metric.addProperty("ytd", 0);
        metric.addProperty("last_30d", 0);
        metric.addProperty("last_12mo", 0);
        metric.addProperty("redeem_total", 0);
        JsonObject metrics = new JsonObject();
        metrics.add("points", metric);

        JsonObject member = new JsonObject();
        member.add("first_name", m.get("first_name"));
        member.add("last_name", m.get("last_name"));
        member.add("member_id", m.get("member_id"));
        member.add("avatar_url", m.get("avatar_url"));
        member.addProperty("member_since", str(m, "created_at"));
        member.addProperty("email_confirmation_required", !bool(m, "confirmed"));
        member.addProperty("referred", false);
        member.addProperty("visitor", false);
        member.addProperty("rank", 0);
        member.addProperty("locale_code", "en");

        JsonObject tier = new JsonObject();
        tier.addProperty("primary_metric_name", "points");
        JsonArray tierMetrics = new JsonArray();
        tierMetrics.add("points");
        tier.add("metrics", tierMetrics);
        tier.add("tiers", new JsonArray());
        tier.addProperty("expressions_exist", false);
        JsonObject current = new JsonObject();
        current.addProperty("name", "member");
        current.addProperty("label", "Member");
        tier.add("current_tier", current);

        JsonObject out = new JsonObject();
        out.addProperty("address_verification_enabled", false);
        out.add("member_badges", new JsonArray());
        out.add("metrics", metrics);
        out.add("member", member);
        out.add("tier", tier);
        return out;
    }

    /**
     * Compares the app version of the User-Agent ("App/1.2.3 Android/...") or the "version" query with the
     * seed's upgrade.minimum_version / latest_version: below the minimum "force", below the latest
     * "optional", else "none". No client authentication: the app sends only the member's token, which a
     * logged-out start lacks ("Bearer null").
     */
    private ApiServer.Resp upgradeCheck(ApiServer.Req req) {
        String version = req.param("version");
        if (version == null) {
            String ua = req.header("User-Agent");
            if (ua != null && ua.indexOf('/') > 0) version = ua.substring(ua.indexOf('/') + 1).split("[\\s/]")[0];
        }
        JsonObject up = s.obj("upgrade");
        String action = "none";
        if (version != null) {
            if (compare(version, str(up, "minimum_version")) < 0) action = "force";
            else if (compare(version, str(up, "latest_version")) < 0) action = "optional";
        }
        JsonObject out = new JsonObject();
        out.addProperty("upgrade_action", action);
        out.addProperty("latest_version", str(up, "latest_version"));
        out.addProperty("minimum_version", str(up, "minimum_version"));
        out.addProperty("message", str(up, "message"));
        out.addProperty("url", str(up, "url"));
        return ApiServer.data(out);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0;
            int q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        int n = 0, i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) n = n * 10 + (s.charAt(i++) - '0');
        return n;
    }

    // ------------------------------------------------------------------ helpers

    private static ApiServer.ApiError fieldError(String field, String message) {
        return new ApiServer.ApiError(422, 4032, "invalid_fields", field.replace('_', ' ') + " " + message).field(field, message);
    }

    private static String first(ApiServer.Req req, String... names) {
        for (String n : names) {
            String v = req.param(n);
            if (v != null) return v;
        }
        return null;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : Boolean.parseBoolean(p.getAsString());
    }
}
