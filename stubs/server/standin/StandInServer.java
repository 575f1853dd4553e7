/*
 * Stands in for the four outside services the app calls, which can't be had here:
 * - the merchant's rewards backend: form POSTs to reward_api.php (field "method", then P01..Pn)
 *   and the pictures under public/pictures/, public/merchant_pictures/<id>/, customer_pictures/
 *   and punchcard_pictures/;
 * - the gift card service: form POSTs to services/index.php/webservices/login and .../inquire
 *   (P01..P03 in the body, never in the address), answered in XML;
 * - the online ordering service: ezuat/api.php with a "method" query parameter;
 * - Google's Directions API: maps/api/directions/json?origin=lat,lng&destination=lat,lng.
 * State lives in memory, seeded from stubs/server/seed.json (read from the working directory).
 * The SMS and voice services are not rebuilt: the codes they would carry are printed to the console.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    /** The one invalid-session text; the app's R.string.warn_invalid_session equals it. */
    public static final String INVALID_SESSION = "Invalid Session";
    private static final String INVALID_MOBILE = "Invalid Mobile Number";
    private static final String INVALID_CODE = "Invalid Verification Code";
    private static final String PASSWORD_UPDATED = "Password Updated";
    private static final String CHECK_IN = "Check In";
    private static final String GIFT_CARD = "Gift Card";
    private static final String COMPLETED = "Completed";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PICTURE = Pattern.compile(
            ".*/(public/pictures|public/merchant_pictures/[^/]+|customer_pictures|punchcard_pictures)/([^/]+)");

    /** reward_api.php methods that name the merchant, and the slot they name it in. */
    private static final Map<String, String> MERCHANT_SLOT = new HashMap<>();

    static {
        String[] slots = {"login_custom", "P02", "get_profile_with_merchant_for_mobile", "P01",
                "get_merchant_by_id", "P02", "api_get_merchant_customer_balance", "P02",
                "my_transactions_per_merchant", "P04", "get_merchant_deals", "P01",
                "get_available_reward_freebies", "P02", "get_merchant_punch_card", "P01",
                "get_merchant_gallery", "P02", "get_feedbacks", "P02", "get_branches", "P02",
                "get_merchant_rewards_with_benefits_customers", "P01", "check_in_transaction", "P03",
                "create_feedbacks", "P02", "send_mail_go3support", "P07", "add_gift_card_transaction", "P06",
                "register_customer_v2", "P19", "update_customer_v2", "P19", "upload_customer_image", "P02"};
        for (int i = 0; i < slots.length; i += 2) {
            MERCHANT_SLOT.put(slots[i], slots[i + 1]);
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final JsonObject merchant;
    private final List<JsonObject> members;
    private final List<JsonObject> transactions;
    private final List<JsonObject> reviews;
    private final List<JsonObject> giftCards;
    private final List<JsonObject> mails = new ArrayList<>();
    /** session token -> member id */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile number -> last code sent to it */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> registeredNumbers = new HashSet<>();
    private final Set<String> activatedNumbers = new HashSet<>();
    private final Set<String> giftSessions = new HashSet<>();
    /** online-ordering session key -> salt key */
    private final Map<String, String> orderSessions = new HashMap<>();
    private final Set<String> orderUsers = new HashSet<>();
    /** uploaded customer pictures by file name */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 5000;
    /** Methods (a "method" field) or file names (a path's last part) whose next request answers HTTP 500, as a server in trouble does. */
    private final Set<String> failing = new HashSet<>();

    private StandInServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        merchant = seed.getAsJsonObject("merchant");
        members = list("members");
        transactions = list("transactions");
        reviews = list("reviews");
        giftCards = list("gift_cards");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request of that method, or for that file name, fails with HTTP 500. */
    public synchronized void failNext(String methodOrFile) {
        failing.add(methodOrFile);
    }

    /** The last code "sent" to a number by SMS or voice call, as printed on the console. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + standIn.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> p = params(exchange);
            Matcher picture = PICTURE.matcher(path);
            if (failing.remove(String.valueOf(p.get("method"))) || failing.remove(path.substring(path.lastIndexOf('/') + 1))) {
                send(exchange, 500, "text/plain", "Internal Server Error");
            } else if (path.equals("/reward_api.php")) {
                send(exchange, 200, "application/json", gson.toJson(reward(String.valueOf(p.get("method")), p)));
            } else if (path.matches(".*/webservices/(login|inquire)") && exchange.getRequestURI().getRawQuery() != null) {
                send(exchange, 400, "text/plain", "Bad Request");
            } else if (path.endsWith("/webservices/login")) {
                send(exchange, 200, "application/xml", giftLogin(p));
            } else if (path.endsWith("/webservices/inquire")) {
                String inquiry = giftInquire(p);
                // A refused inquiry comes as an HTTP error, which the app handles as a failed request.
                send(exchange, inquiry.contains("<ResponseCode>0000<") ? 200 : 400, "application/xml", inquiry);
            } else if (path.matches(".*/ezuat/api\\.php/?")) {
                send(exchange, 200, "application/json", gson.toJson(onlineOrder(String.valueOf(p.get("method")), p)));
            } else if (path.endsWith("/api/directions/json")) {
                send(exchange, 200, "application/json", gson.toJson(directions(p.get("origin"), p.get("destination"))));
            } else if (picture.matches()) {
                String name = picture.group(2);
                byte[] image = picture.group(1).equals("customer_pictures") && pictures.containsKey(name)
                        ? pictures.get(name) : png(name);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(image)) + "\"");
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
                send(exchange, 200, type == null ? "application/octet-stream" : type, image);
            } else {
                send(exchange, 404, "text/plain", "Not Found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // reward_api.php

    private JsonObject reward(String method, Map<String, String> p) {
        String merchantSlot = MERCHANT_SLOT.get(method);
        if (merchantSlot != null && !str(merchant, "id").equals(p.get(merchantSlot))) {
            return error("Invalid Merchant");
        }
        String mobile = p.get("P01");
        switch (method) {
            case "login_custom": // P01 mobile, P02 merchant id
                return login(member("mobile", mobile));
            case "register_login_mobile_number": // P01 mobile
                if (mobile == null || !mobile.matches("\\d{11}")) {
                    return error(INVALID_MOBILE);
                }
                if (member("mobile", mobile) != null) {
                    return error("Mobile Number Already Registered");
                }
                registeredNumbers.add(mobile);
                return ok("Mobile Number Registered");
            case "send_verification_code": // P01 mobile, P02 merchant id
            case "voice_call_verification_code": // P01 mobile
                return member("mobile", mobile) == null ? error(INVALID_MOBILE) : sendCode(mobile, method);
            case "send_activation_code_login_mobile_number": // P01 mobile, P02 merchant id
            case "voice_call_verification_code_temp": // P01 mobile
                return registeredNumbers.contains(mobile) ? sendCode(mobile, method) : error("Mobile Number Not Registered");
            case "check_verification_code": // P01 mobile, P02 code
                return member("mobile", mobile) != null && codeMatches(mobile, p.get("P02"))
                        ? ok("Verification Successful") : error(INVALID_CODE);
            case "activate_login_mobile_number": // P01 mobile, P02 code
                if (!registeredNumbers.contains(mobile) || !codeMatches(mobile, p.get("P02"))) {
                    return error(INVALID_CODE);
                }
                registeredNumbers.remove(mobile);
                activatedNumbers.add(mobile);
                return ok("Mobile Number Activated");
            case "register_customer_v2": // P03 mobile, the rest as update_customer_v2
                if (!activatedNumbers.remove(p.get("P03"))) {
                    return error("Mobile Number Not Activated");
                }
                JsonObject created = new JsonObject();
                String id = String.valueOf(nextId++);
                for (String key : new String[]{"first_name", "middle_name", "last_name", "telephone", "address", "city",
                        "state", "zip", "country", "email", "date_of_birth", "customer_logo", "activation_expiry_date",
                        "verification_code", "verification_expiry_date", "sound", "profile", "password"}) {
                    created.addProperty(key, "");
                }
                created.addProperty("id", id);
                created.addProperty("customer_code", "GV" + id);
                created.addProperty("merchant_id", str(merchant, "id"));
                created.addProperty("reward_level", "1");
                created.addProperty("status", "Active");
                created.addProperty("is_agent", "0");
                created.addProperty("create_date", now());
                created.addProperty("create_by", "app");
                created.addProperty("update_by", "app");
                profile(created, p);
                members.add(created);
                return ok("Registration Successful");
            case "get_profile_with_merchant_for_mobile": // P01 merchant id
                return ok(array(merchant));
            case "update_customer_password":
                if (sessionMember(p) == null) { // P01 mobile, P02 new password, P03 merchant id
                    JsonObject forgetful = member("mobile", mobile);
                    if (forgetful == null) {
                        return error(INVALID_MOBILE);
                    }
                    forgetful.addProperty("password", md5(p.get("P02")));
                    return ok(PASSWORD_UPDATED);
                }
                break;
            default:
                break;
        }
        JsonObject member = sessionMember(p);
        if (member == null) {
            return error(INVALID_SESSION);
        }
        switch (method) {
            case "get_merchant_by_id": // P01 session, P02 merchant id
                JsonObject name = new JsonObject();
                name.add("merchant_name", merchant.get("merchant_name"));
                return ok(array(name));
            case "api_get_merchant_customer_balance": // P01 session, P02 merchant id
                return ok(array(balance(member)));
            case "my_transactions_per_merchant": // P01 session, P02 offset, P03 page size, P04 merchant id
                return page(transactionsOf(member), "transaction_date", p.get("P02"), p.get("P03"));
            case "get_feedbacks": // P01 session, P02 merchant id, P03 offset, P04 page size
                return page(reviews, "create_date", p.get("P03"), p.get("P04"));
            case "get_merchant_deals": // P01 merchant id, P02 session
                return ok(seed.get("promos"));
            case "get_merchant_gallery": // P01 session, P02 merchant id
                return ok(seed.get("gallery"));
            case "get_branches": // P01 session, P02 merchant id
                return ok(seed.get("branches"));
            case "get_merchant_rewards_with_benefits_customers": // P01 merchant id, P02 customer id, P03 session
                return ok(seed.get("reward_levels"));
            case "get_countries_state_info": // P01 session
                return ok(seed.get("countries"));
            case "get_available_reward_freebies": // P01 session, P02 merchant id, P03 reward level, P04 customer id
                JsonArray rewards = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("rewards")) {
                    JsonObject reward = element.getAsJsonObject().deepCopy();
                    reward.add("customer_id", member.get("id"));
                    reward.addProperty("user_freebie_id", str(member, "id") + "-" + str(reward, "reward_id"));
                    rewards.add(reward);
                }
                return ok(rewards);
            case "get_merchant_punch_card": // P01 merchant id, P02 session, P03 customer id
                JsonArray cards = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("punch_cards")) {
                    JsonObject card = element.getAsJsonObject().deepCopy();
                    long holes = transactionsOf(member).stream().filter(t -> COMPLETED.equals(str(t, "status"))
                            && str(card, "id").equals(str(t, "punch_card_id"))).count();
                    card.addProperty("accumulated_hole", String.valueOf(Math.min(holes, (long) num(card, "number_of_punch"))));
                    cards.add(card);
                }
                return ok(cards);
            case "get_datetime": // P01 session
                return ok(now());
            case "get_last_checked_in": // P01 session, P02 customer id
                JsonArray last = new JsonArray();
                transactionsOf(member).stream().filter(t -> CHECK_IN.equals(str(t, "transaction_type")))
                        .max(Comparator.comparing(t -> str(t, "transaction_date"))).ifPresent(t -> {
                            JsonObject checkIn = new JsonObject();
                            checkIn.add("id", t.get("transaction_id"));
                            checkIn.add("amount", t.get("points_earned"));
                            checkIn.add("customer_id", member.get("id"));
                            checkIn.add("transaction_id", t.get("transaction_id"));
                            checkIn.add("create_date", t.get("transaction_date"));
                            checkIn.add("create_by", member.get("id"));
                            checkIn.add("status", t.get("status"));
                            last.add(checkIn);
                        });
                return ok(last);
            case "check_in_transaction": // P01 session, P02 mobile, P03 merchant id
                String today = now().substring(0, 10);
                if (transactionsOf(member).stream().anyMatch(t -> CHECK_IN.equals(str(t, "transaction_type"))
                        && str(t, "transaction_date").startsWith(today))) {
                    return error("You have already checked in today");
                }
                addTransaction(member, CHECK_IN, "0", str(merchant, "check_in_rate"), CHECK_IN,
                        "Checked in at " + str(merchant, "merchant_name"));
                return ok("Check In Successful");
            case "create_feedbacks": // P01 session, P02 merchant id, P03 customer id, P04 comment, P05 rating
                JsonObject review = new JsonObject();
                review.addProperty("id", String.valueOf(nextId++));
                review.add("merchant_id", merchant.get("id"));
                review.add("customer_id", member.get("id"));
                review.addProperty("customer_name", str(member, "first_name") + " " + str(member, "last_name"));
                review.add("merchant_name", merchant.get("merchant_name"));
                review.add("customer_logo", member.get("customer_logo"));
                review.addProperty("rating", p.get("P05"));
                review.addProperty("comment", p.get("P04"));
                review.addProperty("create_date", now());
                reviews.add(review);
                return ok("Thank you for your review!");
            case "send_mail_go3support":
                // P01 session, P02 message, P03 support address, P04 sender's email, P05 sender's name,
                // P06 subject, P07 merchant id
                JsonObject mail = new JsonObject();
                mail.addProperty("to", p.get("P03"));
                mail.addProperty("from", p.get("P04"));
                mail.addProperty("name", p.get("P05"));
                mail.addProperty("subject", p.get("P06"));
                mail.addProperty("body", p.get("P02"));
                mail.add("customer_id", member.get("id"));
                mails.add(mail);
                System.out.println("[stand-in mail] " + mail);
                return ok("Your message has been sent.");
            case "add_gift_card_transaction":
                // P01 session, P02 amount, P03 mobile, P04 card number, P05 gift service transaction id, P06 merchant id
                JsonObject card = giftCard(p.get("P04"));
                if (card == null || !card.has("transaction_id") || !str(card, "transaction_id").equals(p.get("P05"))) {
                    return error("Invalid Gift Card Transaction");
                }
                card.remove("transaction_id");
                String value = str(card, "balance");
                card.addProperty("balance", money(0));
                String cardNumber = str(card, "card_number");
                addTransaction(member, GIFT_CARD, value, "0", GIFT_CARD,
                        "Gift card ending " + cardNumber.substring(cardNumber.length() - 4) + " added");
                return ok("Gift Card Added");
            case "update_customer_v2": // P01 session, other slots as in profile()
                profile(member, p);
                return ok("Profile Updated");
            case "upload_customer_image": // multipart: P01 session, P02 merchant id, part "file"
                String picture = p.get("file");
                if (picture == null) {
                    return error("No Picture Received");
                }
                String fileName = "customer_" + str(member, "id") + "_" + nextId++ + ".jpg";
                pictures.put(fileName, picture.getBytes(ISO_8859_1));
                member.addProperty("customer_logo", fileName);
                return ok(fileName);
            case "update_customer_password": // P01 session, P02 old password, P03 new password
                if (!md5(p.get("P02")).equals(str(member, "password"))) {
                    return error("Password Mismatch!");
                }
                member.addProperty("password", md5(p.get("P03")));
                return ok(PASSWORD_UPDATED);
            case "update_customer_password_with_details": // P01 session, P02 first name, P03 last name, P04 email, P05 password
                put(member, "first_name", p.get("P02"));
                put(member, "last_name", p.get("P03"));
                put(member, "email", p.get("P04"));
                member.addProperty("password", md5(p.get("P05")));
                return ok(PASSWORD_UPDATED);
            default:
                return error("Unknown Method");
        }
    }

    private JsonObject login(JsonObject member) {
        if (member == null) {
            return error(INVALID_MOBILE);
        }
        String id = str(member, "id");
        sessions.values().removeIf(id::equals);
        String session = token();
        sessions.put(session, id);
        member.add("reward_level", balance(member).get("reward_level"));
        JsonObject user = member.deepCopy();
        user.addProperty("session", session);
        return ok(array(user));
    }

    private JsonObject sendCode(String mobile, String method) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("[stand-in " + (method.startsWith("voice") ? "voice call" : "SMS") + " to +" + mobile
                + "] Your verification code is " + code);
        return ok("Code sent to +" + mobile);
    }

    /** A code is good once: the one last sent to the number. */
    private boolean codeMatches(String mobile, String code) {
        boolean matches = code != null && code.equals(codes.get(mobile));
        if (matches) {
            codes.remove(mobile);
        }
        return matches;
    }

    /**
     * register_customer_v2 and update_customer_v2: P02 birth date (yyyy-MM-dd), P03 mobile, P04 address,
     * P05 last name, P06 first name, P11 email, P12 picture, P15 zip, P16 country id, P17 state code, P18 city.
     * (P07 sex, P08-P10 the birth date's parts, P13-P14 unused, P19 merchant id.)
     */
    private void profile(JsonObject member, Map<String, String> p) {
        String[] keys = {"P02", "date_of_birth", "P03", "mobile", "P04", "address", "P05", "last_name",
                "P06", "first_name", "P11", "email", "P12", "customer_logo", "P15", "zip", "P16", "country",
                "P17", "state", "P18", "city"};
        for (int i = 0; i < keys.length; i += 2) {
            put(member, keys[i + 1], p.get(keys[i]));
        }
        member.addProperty("update_date", now());
    }

    /** Points, accumulated points, e-value and reward level, all from the member's completed transactions. */
    private JsonObject balance(JsonObject member) {
        double points = 0;
        double accumulated = 0;
        double gift = 0;
        for (JsonObject t : transactionsOf(member)) {
            if (COMPLETED.equals(str(t, "status"))) {
                double earned = num(t, "points_earned");
                points += earned;
                accumulated += Math.max(earned, 0);
                gift += GIFT_CARD.equals(str(t, "transaction_type")) ? num(t, "amount") : 0;
            }
        }
        JsonArray levels = seed.getAsJsonArray("reward_levels");
        int level = 0;
        while (level + 1 < levels.size() && num(levels.get(level + 1).getAsJsonObject(), "goal_point") <= accumulated) {
            level++;
        }
        JsonObject current = levels.get(level).getAsJsonObject();
        JsonObject next = levels.get(Math.min(level + 1, levels.size() - 1)).getAsJsonObject();
        JsonObject balance = new JsonObject();
        balance.add("id", merchant.get("id"));
        balance.add("merchant_name", merchant.get("merchant_name"));
        balance.add("reward_level", current.get("status_level"));
        balance.add("reward_name", current.get("reward_name"));
        balance.add("reward_code", current.get("reward_code"));
        balance.add("required_amount", current.get("required_amount"));
        balance.add("a", current.get("goal_point"));
        balance.add("b", next.get("goal_point"));
        balance.add("goal_point", next.get("goal_point"));
        balance.addProperty("points_earned", number(points));
        balance.addProperty("accu_points_earned", number(accumulated));
        balance.addProperty("amount_earned", money(points * num(merchant, "point_conversion")));
        balance.addProperty("gift_card_added", money(gift));
        balance.add("check_in_rate", merchant.get("check_in_rate"));
        balance.add("point_conversion", merchant.get("point_conversion"));
        balance.addProperty("update_date", now());
        return balance;
    }

    private void addTransaction(JsonObject member, String type, String amount, String points, String title,
                                String description) {
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", String.valueOf(nextId++));
        t.add("customer_id", member.get("id"));
        t.add("merchant_name", merchant.get("merchant_name"));
        t.addProperty("transaction_type", type);
        t.addProperty("title", title);
        t.addProperty("description", description);
        t.addProperty("amount", amount);
        t.addProperty("points_earned", points);
        t.addProperty("status", COMPLETED);
        t.addProperty("reason", "");
        t.addProperty("transaction_date", now());
        transactions.add(t);
    }

    /** Newest first; respmsg holds records [offset, offset + size) and record_count all of them. */
    private JsonObject page(List<JsonObject> records, String dateKey, String offset, String size) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, dateKey)).reversed());
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), sorted.size());
        int to = Math.min(from + (size == null ? 10 : Integer.parseInt(size)), sorted.size());
        JsonArray page = new JsonArray();
        sorted.subList(from, to).forEach(page::add);
        JsonObject answer = ok(page);
        answer.addProperty("record_count", String.valueOf(sorted.size()));
        return answer;
    }

    private List<JsonObject> transactionsOf(JsonObject member) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : transactions) {
            if (str(t, "customer_id").equals(str(member, "id"))) {
                own.add(t);
            }
        }
        return own;
    }

    /** The member whose session is among the request's values, wherever the caller put it. */
    private JsonObject sessionMember(Map<String, String> p) {
        for (String value : p.values()) {
            if (sessions.containsKey(value)) {
                return member("id", sessions.get(value));
            }
        }
        return null;
    }

    private JsonObject member(String key, String value) {
        return members.stream().filter(m -> str(m, key).equals(value)).findFirst().orElse(null);
    }

    private JsonObject giftCard(String number) {
        return giftCards.stream().filter(c -> str(c, "card_number").equals(number)).findFirst().orElse(null);
    }

    private static JsonObject ok(String message) {
        return answer("0000", new JsonPrimitive(message));
    }

    private static JsonObject ok(JsonElement records) {
        return answer("0000", records);
    }

    private static JsonObject error(String message) {
        return answer("911", new JsonPrimitive(message));
    }

    private static JsonObject answer(String code, JsonElement message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("respcode", code);
        answer.add("respmsg", message);
        answer.addProperty("status", code.equals("0000") ? "success" : "failed");
        return answer;
    }

    // Gift card service (XML)

    /** P01 user name, P02 password (P03 a signature). */
    private String giftLogin(Map<String, String> p) {
        JsonObject account = seed.getAsJsonObject("gift_service");
        if (!str(account, "username").equals(p.get("P01")) || !str(account, "password").equals(p.get("P02"))) {
            return "<response><ResponseCode>911</ResponseCode><ResponseMessage><Message>Invalid Login</Message>"
                    + "</ResponseMessage></response>";
        }
        String session = token();
        giftSessions.add(session);
        return "<response><ResponseCode>0000</ResponseCode><ResponseMessage><SessionID>" + session
                + "</SessionID></ResponseMessage></response>";
    }

    /** The session, the card number and its PIN, each found by value among P01..P03. */
    private String giftInquire(Map<String, String> p) {
        if (p.values().stream().noneMatch(giftSessions::contains)) {
            return "<response><ResponseCode>911</ResponseCode><Message>" + INVALID_SESSION + "</Message></response>";
        }
        JsonObject card = giftCards.stream().filter(c -> p.containsValue(str(c, "card_number"))).findFirst().orElse(null);
        if (card == null || !p.containsValue(str(card, "pin"))) {
            return "<response><ResponseCode>911</ResponseCode><Message>Invalid Card Number or PIN</Message></response>";
        }
        String transactionId = "G" + nextId++;
        card.addProperty("transaction_id", transactionId);
        return "<response><ResponseCode>0000</ResponseCode><TransactionID>" + transactionId + "</TransactionID>"
                + "<CardBalance>" + str(card, "balance") + "</CardBalance><MobileNumber>" + str(card, "mobile_number")
                + "</MobileNumber></response>";
    }

    // Online ordering service

    private JsonObject onlineOrder(String method, Map<String, String> p) {
        JsonObject answer = new JsonObject();
        switch (method) {
            case "_authenticate": // token
                if (!str(seed.getAsJsonObject("online_order"), "token").equals(p.get("token"))) {
                    answer.addProperty("response_code", "911");
                    return answer;
                }
                JsonObject keys = new JsonObject();
                keys.addProperty("salt_key", token());
                keys.addProperty("session_key", token());
                orderSessions.put(str(keys, "session_key"), str(keys, "salt_key"));
                answer.addProperty("response_code", "0000");
                answer.add("resp_message", keys);
                return answer;
            case "doencrypt": // data, salt
            case "gelvolution":
                answer.addProperty("ret", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(xor(String.valueOf(p.get("data")).getBytes(UTF_8), p.get("salt"))));
                return answer;
            case "checkuserifexist": // data (encrypted with saltkey), saltkey, sessionkey
            case "createuser":
                if (!orderSessions.containsKey(p.get("sessionkey"))) {
                    return orderAnswer(answer, false, INVALID_SESSION);
                }
                String user = new String(xor(Base64.getUrlDecoder().decode(String.valueOf(p.get("data"))), p.get("saltkey")), UTF_8);
                if (method.equals("createuser")) {
                    boolean added = orderUsers.add(user);
                    return orderAnswer(answer, added, added ? "User Created" : "User Already Exists");
                }
                boolean exists = orderUsers.contains(user);
                return orderAnswer(answer, exists, exists ? "User Exists" : "User Not Found");
            default:
                return orderAnswer(answer, false, "Unknown Method");
        }
    }

    private static JsonObject orderAnswer(JsonObject answer, boolean success, String message) {
        answer.addProperty("response_code", success ? "0000" : "911");
        answer.addProperty("resp_message", message);
        return answer;
    }

    /** Both ways of the ordering service's cipher: the data XORed with SHA-256 of the salt. */
    private static byte[] xor(byte[] data, String salt) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(salt).getBytes(UTF_8));
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                out[i] = (byte) (data[i] ^ key[i % key.length]);
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Directions

    private static JsonObject directions(String origin, String destination) {
        // Origin and destination are read only as "lat,lng", whereas Google's Directions API also
        // accepts addresses and place IDs. Google's API also refuses a request without a key, a
        // parameter this method never reads.
        double[] from = point(origin);
        double[] to = point(destination);
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.addProperty("status", from == null || to == null ? "ZERO_RESULTS" : "OK");
        if (from != null && to != null) {
            double dLat = Math.toRadians(to[0] - from[0]);
            double dLng = Math.toRadians(to[1] - from[1]);
            // The distance is the straight great-circle (haversine) length on a sphere of radius
            // 6,371 km, not a route along roads as Google computes it. For example, points one
            // degree of latitude apart give 2·6371000·asin(sin 0.5°) ≈ 111195 m, shown as "111.2
            // km".
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
            long meters = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
            JsonObject distance = new JsonObject();
            distance.addProperty("text", meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0));
            distance.addProperty("value", meters);
            // Each route carries one leg holding only a distance, whereas Google's answer also
            // gives duration, steps, addresses and a polyline.
            JsonObject leg = new JsonObject();
            leg.add("distance", distance);
            JsonObject route = new JsonObject();
            route.add("legs", array(leg));
            routes.add(route);
        }
        answer.add("routes", routes);
        return answer;
    }

    /** "lat,lng", or null when it can't be read. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // Pictures

    /** A 64 x 64 PNG of one colour picked by the name, so different pictures look different. */
    private static byte[] png(String name) {
        int hash = name.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            pixels.write(0);
            for (int x = 0; x < 64; x++) {
                pixels.write(64 + (hash & 0x7f));
                pixels.write(64 + (hash >> 8 & 0x7f));
                pixels.write(64 + (hash >> 16 & 0x7f));
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            pixels.writeTo(deflater);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        png.write(signature, 0, signature.length);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        png.write(type.getBytes(ISO_8859_1), 0, 4);
        png.write(data, 0, data.length);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // HTTP

    /** Query and form fields together; a multipart file part comes as its bytes in ISO-8859-1. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeInto(p, exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            decodeInto(p, new String(body.toByteArray(), UTF_8));
            return p;
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body.toByteArray(), ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (name.find()) {
                String content = part.substring(headersEnd + 4, part.length() - 2);
                p.put(name.group(1), part.substring(0, headersEnd).contains("filename=")
                        ? content : new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return p;
    }

    private static void decodeInto(Map<String, String> p, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    // Helpers

    private List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }

    /** Sets a field the request carried; a field left out (null) keeps its value. */
    private static void put(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : money(value);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
