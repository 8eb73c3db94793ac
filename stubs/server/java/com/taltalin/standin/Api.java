// Backend stand-in (test scope): the endpoints, their checks and the in-memory state, loaded from stubs/server/seed.json.
package com.taltalin.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.taltalin.standin.StandInServer.Part;
import com.taltalin.standin.StandInServer.Req;
import com.taltalin.standin.StandInServer.Resp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Api {
    private static final String PICTURE_URL = "http://files.example:3030/trainer_show/get_picture?trainer_id=";
    private static final String OSS_URL = "https://trainee.app.example:4000/oss/";
    private static final List<String> PROFILE = Arrays.asList("my_id", "nick_name", "sex", "birth", "height",
            "career", "purpose", "experience", "phone", "wechat", "filled_out");
    private static final List<String> KINDS = Arrays.asList("arm", "chest", "waist", "hip", "thigh", "leg",
            "weight", "muscle", "fat");
    private static final long MINUTE = 60000L;

    private final String seedPath, rawDir;
    private final SecureRandom rnd = new SecureRandom();
    volatile WsServer ws;

    private JSONObject seed;
    private final Map<String, String> actions = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>(), trainers = new LinkedHashMap<>(),
            gyms = new LinkedHashMap<>(), fitness = new HashMap<>();
    private final Map<Integer, Part> avatars = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>(), qrcodes = new LinkedHashMap<>();
    private final Map<String, String> pendingWx = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>(), creds = new HashMap<>(), oss = new HashMap<>();
    private final Map<String, Long> sts = new HashMap<>();
    private final List<JSONObject> cards = new ArrayList<>(), bookings = new ArrayList<>(), trainRecords = new ArrayList<>(),
            messages = new ArrayList<>(), diets = new ArrayList<>(), feedbacks = new ArrayList<>();
    private final Set<Long> msgTimes = new HashSet<>();
    private int nextUser, nextCard;

    /** An answer other than success: the error code and the HTTP status it goes with. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code, status;

        Fail(int code, int status) {
            super(null, null, false, false);
            this.code = code;
            this.status = status;
        }
    }

    private static Fail fail(int code) {
        return new Fail(code, 200);
    }

    Api(String seedPath, String rawDir) throws IOException {
        this.seedPath = seedPath;
        this.rawDir = rawDir;
        if (!new File(seedPath).isFile()) {
            throw new IOException("seed not found: " + new File(seedPath).getAbsolutePath());
        }
        load();
    }

    // ---------------------------------------------------------------- seed

    synchronized void load() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = (JSONObject) dates(seed);
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(actions, users, trainers, gyms, fitness, avatars, sessions, qrcodes,
                pendingWx, codes, creds, oss, sts)) {
            m.clear();
        }
        for (List<?> l : Arrays.<List<?>>asList(cards, bookings, trainRecords, messages, diets, feedbacks)) {
            l.clear();
        }
        msgTimes.clear();
        readActions();
        for (JSONObject t : objects(seed.getJSONArray("trainers"))) {
            trainers.put(t.getInteger("my_id"), t);
        }
        for (JSONObject g : objects(seed.getJSONArray("gyms"))) {
            gyms.put(g.getInteger("my_id"), g);
        }
        nextUser = 2001;
        for (JSONObject t : objects(seed.getJSONArray("trainees"))) {
            int id = t.getIntValue("my_id");
            nextUser = Math.max(nextUser, id + 1);
            JSONObject u = new JSONObject(true);
            for (String k : PROFILE) {
                if (t.containsKey(k)) {
                    u.put(k, t.get(k));
                }
            }
            if (u.getString("wechat") == null) {
                u.put("wechat", "");
            }
            users.put(id, u);
            JSONObject f = t.getJSONObject("fitness_data");
            fitness.put(id, f == null ? new JSONObject(true) : f);
            for (JSONObject m : objects(t.getJSONArray("messages"))) {
                message(id, m.getString("tag"), m.getString("title"), m.getString("text"),
                        dayStart(m.getIntValue("days_ago")) + 9 * 60 * MINUTE);
            }
            for (JSONObject d : objects(t.getJSONArray("diet"))) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", id);
                o.put("meal_time", dayStart(d.getIntValue("days_ago")) / 1000 + d.getIntValue("hour") * 3600L);
                o.put("checked", d.containsKey("checked") ? d.get("checked") : new JSONArray());
                o.put("meal", d.get("meal"));
                diets.add(o);
            }
        }
        nextCard = 101;
        for (JSONObject c : objects(seed.getJSONArray("cards"))) {
            JSONObject t = trainers.get(c.getIntValue("trainer_id"));
            if (!c.containsKey("trainer_name")) {
                c.put("trainer_name", t == null ? "" : t.getString("nick_name"));
            }
            cards.add(c);
            nextCard = Math.max(nextCard, c.getIntValue("my_id") + 1);
        }
        bookings.addAll(objects(seed.getJSONArray("bookings")));
        trainRecords.addAll(objects(seed.getJSONArray("train_records")));
    }

    /** "@+N" / "@-N" in the seed stand for the date N days from today, so the seed never goes stale. */
    private static Object dates(Object o) {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (Map.Entry<String, Object> e : j.entrySet()) {
                e.setValue(dates(e.getValue()));
            }
        } else if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dates(a.get(i)));
            }
        } else if (o instanceof String && ((String) o).matches("@[+-]\\d+")) {
            return LocalDate.now().plusDays(Integer.parseInt(((String) o).substring(1).replace("+", ""))).toString();
        }
        return o;
    }

    /** Action ids named by res/raw/*_json (the app's action library): the ids the seed's train records name and /action serves. */
    private void readActions() {
        File[] files = new File(rawDir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (!f.getName().contains("_json")) {
                    continue;
                }
                try {
                    Object o = JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                    if (o instanceof JSONObject) {
                        for (JSONObject g : objects(((JSONObject) o).getJSONArray("all_list"))) {
                            for (JSONObject a : objects(g.getJSONArray("action_list"))) {
                                actions.put(a.getString("action_id"), a.getString("action_name"));
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    System.err.println("stand-in: skipped " + f + ": " + e);
                }
            }
        }
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                l.add(a.getJSONObject(i));
            }
        }
        return l;
    }

    private static long dayStart(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Wall-clock ms (Instant, not System.currentTimeMillis, which Robolectric's sandbox fakes). */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Resp handle(Req r) {
        try {
            if (r.path.startsWith("/_hook/")) {
                return hook(r);
            }
            Resp file = file(r);
            if (file != null) {
                return file;
            }
            JSONObject out = new JSONObject(true);
            out.put("error_code", 0);
            return call(r.path, r, out) ? Resp.json(200, out) : Resp.error(404, 252);
        } catch (Fail f) {
            return Resp.error(f.status, f.code);
        }
    }

    private boolean call(String path, Req r, JSONObject out) {
        JSONObject p = r.p;
        switch (path) {
            case "/users/login_get_code":
                sendCode(phone(p, "phone_number"));
                break;
            case "/users/bind_phone_get_code":
                session(p);
                sendCode(phone(p, "phone"));
                break;
            case "/users/change_phone_get_code": {
                JSONObject u = user(p);
                String phone = phone(p, "phone");
                notOther(u, phone);
                sendCode(phone);
                break;
            }
            case "/users/login_with_code": {
                String phone = phone(p, "phone_number");
                checkCode(phone, str(p, "verify_code"));
                JSONObject u = byKey("phone", phone);
                if (u == null) {
                    u = newUser(phone, "");
                }
                u.put("terminal_id", p.getString("terminal_id"));
                login(u, newSession(u), out);
                break;
            }
            case "/users/wx_login": {
                String openid = wechat(p);
                JSONObject u = byKey("wechat", openid);
                if (u != null) {
                    login(u, newSession(u), out);
                } else {
                    String token = hex(16);
                    sessions.put(token, 0);
                    pendingWx.put(token, openid);
                    out.put("access_token", token);
                }
                break;
            }
            case "/users/bind_phone":
                bindPhone(p, out);
                break;
            case "/users/change_phone": {
                JSONObject u = user(p);
                String phone = phone(p, "phone");
                notOther(u, phone);
                checkCode(phone, str(p, "verify_code"));
                u.put("phone", phone);
                break;
            }
            case "/users/set_personal_profile": {
                JSONObject u = user(p);
                JSONObject prof = p.getJSONObject("profile");
                if (prof == null) {
                    throw fail(255);
                }
                for (String k : Arrays.asList("nick_name", "sex", "birth", "height", "career", "purpose", "experience")) {
                    if (prof.get(k) != null) {
                        u.put(k, prof.get(k));
                    }
                }
                u.put("filled_out", 1);
                break;
            }
            case "/users/logout": {
                String token = p.getString("access_token");
                if (token != null) {
                    sessions.remove(token);
                    pendingWx.remove(token);
                }
                break;
            }
            case "/users/upload_avatar": {
                JSONObject u = user(p);
                Part photo = r.files.get("photo");
                if (photo == null || photo.bytes.length == 0) {
                    throw fail(255);
                }
                avatars.put(u.getInteger("my_id"), photo);
                break;
            }
            case "/users/bind_weixin": {
                JSONObject u = user(p);
                JSONObject other = byKey("wechat", wechat(p));
                if (other != null && other != u) {
                    throw fail(6);
                }
                u.put("wechat", wechat(p));
                break;
            }
            case "/users/unbind_weixin":
                user(p).put("wechat", "");
                break;
            case "/oss/get_bucket_info":
                bucket(user(p), "diet", out);
                break;
            case "/oss/get_album_bucket_info":
                bucket(user(p), "album", out);
                break;
            case "/feedback/get_bucket_info":
                bucket(user(p), "feedback", out);
                break;
            case "/oss/get_sts_credentials":
                credentials(user(p), "diet", out);
                break;
            case "/oss/get_album_sts":
                credentials(user(p), "album", out);
                break;
            case "/feedback/get_sts_credentials":
                credentials(user(p), "feedback", out);
                break;
            case "/oss/upload":
                upload(r, out);
                break;
            case "/feedback/add_feedback": {
                JSONObject u = user(p);
                JSONObject f = new JSONObject(true);
                f.put("user_id", u.get("my_id"));
                f.put("platform", p.getString("platform"));
                f.put("remark", p.getString("remark"));
                f.put("pictures", p.containsKey("pictures") ? p.getJSONArray("pictures") : new JSONArray());
                feedbacks.add(f);
                break;
            }
            case "/trainer/get_trainers": {
                JSONObject u = user(p);
                JSONArray list = new JSONArray();
                for (JSONObject t : myTrainers(u, false)) {
                    list.add(trainerOut(t));
                }
                out.put("trainers", list);
                break;
            }
            case "/order/get_course_cards":
                out.put("course_cards", myCards(user(p), false));
                break;
            case "/order/get_consume_qrcode": {
                JSONObject u = user(p);
                JSONObject card = ownCard(u, cardId(p));
                if (!usable(card, today())) {
                    throw fail(24);
                }
                String qr = "TQ" + hex(12);
                qrcodes.put(qr, card.getInteger("my_id"));
                out.put("qrcode", qr);
                break;
            }
            case "/order/create_course_card":
                buyCard(user(p), p, out);
                break;
            case "/order/get_all_class_schedule": {
                JSONObject u = user(p);
                JSONArray list = new JSONArray();
                for (JSONObject t : trainers.values()) {
                    List<JSONObject> mine = new ArrayList<>();
                    for (JSONObject b : bookings) {
                        if (b.getIntValue("trainee_id") == u.getIntValue("my_id") && b.getIntValue("trainer_id") == t.getIntValue("my_id")) {
                            mine.add(b);
                        }
                    }
                    if (!mine.isEmpty()) {
                        JSONObject o = new JSONObject(true);
                        o.put("trainer_id", t.get("my_id"));
                        o.put("trainer_name", t.get("nick_name"));
                        o.put("class_schedule", days(mine));
                        list.add(o);
                    }
                }
                out.put("class_schedules", list);
                break;
            }
            case "/order/get_trainer_worktime": {
                user(p);
                JSONObject t = trainer(p);
                if (t.containsKey("work_schedule")) {
                    out.put("workTime", t.get("work_schedule"));
                }
                out.put("onleave", leaves(t));
                break;
            }
            case "/order/get_trainer_class_schedule": {
                user(p);
                JSONObject inner = new JSONObject(true);
                inner.put("class_schedule", days(trainerBookings(trainer(p))));
                out.put("class_schedule", inner);
                break;
            }
            case "/order/get_my_trainers_work_data": {
                JSONObject u = user(p);
                JSONArray list = new JSONArray();
                for (JSONObject t : myTrainers(u, true)) {
                    JSONObject o = new JSONObject(true);
                    o.put("my_id", t.get("my_id"));
                    o.put("name", t.get("nick_name"));
                    o.put("class_schedule", days(trainerBookings(t)));
                    o.put("work_schedule", t.get("work_schedule"));
                    o.put("onleave", leaves(t));
                    list.add(o);
                }
                out.put("trainers_work_data", list);
                out.put("course_cards", myCards(u, true));
                break;
            }
            case "/order/make_appointment":
                book(user(p), p);
                break;
            case "/order/cancel_appointment": {
                JSONObject b = booking(user(p), p);
                if (b.getIntValue("status") != 0) {
                    throw fail(255);
                }
                if (b.getIntValue("record_id") >= 0) {
                    throw fail(29);
                }
                b.put("status", 1);
                break;
            }
            case "/order/resume_appointment": {
                JSONObject b = booking(user(p), p);
                if (b.getIntValue("status") != 1) {
                    throw fail(255);
                }
                JSONArray tm = b.getJSONArray("time");
                if (taken(b.getIntValue("trainer_id"), b.getString("date"), tm.getIntValue(0), tm.getIntValue(1), null)) {
                    throw fail(27);
                }
                b.put("status", 0);
                break;
            }
            case "/fitness/add_weight": {
                JSONObject u = user(p);
                double w = dbl(p, "weight");
                if (w <= 0) {
                    throw fail(255);
                }
                JSONObject rec = dayRecord(u, "weight", w);
                for (String k : Arrays.asList("front_photo", "side_photo")) {
                    if (p.getString(k) != null) {
                        rec.put(k, p.getString(k));
                    }
                }
                break;
            }
            case "/fitness/set_plan": {
                JSONObject u = user(p);
                JSONObject plan = new JSONObject(true);
                for (String k : Arrays.asList("current_weight", "goal", "week_reduce")) {
                    plan.put(k, dbl(p, k));
                }
                plan.put("start_date", today());
                fitnessOf(u).put("plan", plan);
                break;
            }
            case "/fitness/add_physical_data": {
                JSONObject u = user(p);
                Map<String, Double> values = new LinkedHashMap<>();
                for (String k : p.keySet()) {
                    if (KINDS.contains(k)) {
                        values.put(k, dbl(p, k));
                    } else if (!k.equals("access_token")) {
                        throw fail(255);
                    }
                }
                if (values.isEmpty()) {
                    throw fail(255);
                }
                for (Map.Entry<String, Double> e : values.entrySet()) {
                    dayRecord(u, e.getKey(), e.getValue());
                }
                break;
            }
            case "/fitness/get_fitness_data": {
                JSONObject f = fitnessOf(user(p));
                JSONObject o = new JSONObject(true);
                for (String k : KINDS) {
                    o.put(k + "_records", f.containsKey(k + "_records") ? f.get(k + "_records") : new JSONArray());
                }
                if (f.containsKey("plan")) {
                    o.put("plan", f.get("plan"));
                }
                out.put("fitness_data", o);
                break;
            }
            case "/fitness/get_train_record": {
                JSONObject u = user(p);
                JSONArray list = new JSONArray();
                for (JSONObject t : trainRecords) {
                    if (t.getIntValue("trainee_id") == u.getIntValue("my_id")) {
                        list.add(t);
                    }
                }
                out.put("train_records", list);
                break;
            }
            case "/fitness/train_feedback": {
                JSONObject u = user(p);
                int card = cardId(p), index = num(p, "lesson_index");
                String text = str(p, "feedback");
                for (JSONObject t : trainRecords) {
                    if (t.getIntValue("trainee_id") == u.getIntValue("my_id") && t.getIntValue("card_id") == card) {
                        JSONArray recs = t.getJSONArray("records");
                        if (index < 0 || index >= recs.size()) {
                            throw fail(255);
                        }
                        recs.getJSONObject(index).put("feedback", text);
                        return true;
                    }
                }
                throw fail(251);
            }
            case "/st/get_action_v_st": {
                if (p.containsKey("access_token")) {
                    user(p);
                } else {
                    str(p, "terminal_id");
                }
                String st = hex(12);
                sts.put(st, now() + 30 * MINUTE);
                out.put("st", st);
                break;
            }
            case "/msg/get_msg": {
                JSONObject u = user(p);
                JSONArray list = new JSONArray();
                for (JSONObject m : messages) {
                    if (m.getIntValue("user_id") == u.getIntValue("my_id") && !m.getBooleanValue("delivered")) {
                        m.put("delivered", true);
                        JSONObject o = new JSONObject(true);
                        for (String k : Arrays.asList("title", "text", "time", "tag")) {
                            o.put(k, m.get(k));
                        }
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparingLong(o -> ((JSONObject) o).getLongValue("time")));
                out.put("messages", list);
                break;
            }
            case "/diet/share_diet": {
                JSONObject u = user(p);
                JSONObject d = new JSONObject(true);
                long t = now() / 1000;
                while (diet(u, t) != null) {
                    t++;
                }
                d.put("user_id", u.get("my_id"));
                d.put("meal_time", t);
                d.put("checked", new JSONArray());
                d.put("meal", meal(p));
                diets.add(d);
                out.put("meal_time", t);
                break;
            }
            case "/diet/modify_diet": {
                JSONObject u = user(p);
                JSONObject d = diet(u, p.getLongValue("meal_time"));
                if (d == null) {
                    throw fail(251);
                }
                d.put("meal", meal(p));
                break;
            }
            case "/diet/get_my_diet": {
                JSONObject u = user(p);
                String from = str(p, "start_date"), to = str(p, "end_date");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject d : diets) {
                    String day = Instant.ofEpochSecond(d.getLongValue("meal_time")).atZone(ZoneId.systemDefault()).toLocalDate().toString();
                    if (d.getIntValue("user_id") == u.getIntValue("my_id") && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        JSONObject o = new JSONObject(true);
                        o.put("meal_time", d.get("meal_time"));
                        o.put("checked", d.get("checked"));
                        o.put("meal", d.get("meal"));
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparingLong(o -> o.getLongValue("meal_time")));
                out.put("diet", list);
                break;
            }
            case "/gym_show/get_nearby_gyms": {
                final double lat = dbl(p, "lat"), lng = dbl(p, "lng");
                List<JSONObject> list = inCity(gyms.values(), p.getString("city"));
                list.sort(Comparator.comparingDouble(g -> km(lat, lng, g.getDoubleValue("lat"), g.getDoubleValue("lng"))));
                int page = p.containsKey("page") ? num(p, "page") : 0, size = 10;
                JSONArray res = new JSONArray();
                for (int i = Math.max(0, page * size); i < Math.min(list.size(), (page + 1) * size); i++) {
                    res.add(gymOut(list.get(i)));
                }
                out.put("gyms", res);
                break;
            }
            case "/gym_show/get_gym_show": {
                JSONObject g = gyms.get(num(p, "gym_id"));
                if (g == null) {
                    throw fail(251);
                }
                out.put("gym", gymOut(g));
                break;
            }
            case "/trainer_show/get_pop_trainers": {
                List<JSONObject> list = inCity(trainers.values(), p.getString("city"));
                list.sort(Comparator.comparingInt(t -> -t.getIntValue("popularity")));
                JSONArray res = new JSONArray();
                for (JSONObject t : list) {
                    res.add(trainerOut(t));
                }
                out.put("pop_trainers", res);
                break;
            }
            case "/trainer_show/get_nearby_trainers": {
                final double lat = dbl(p, "lat"), lng = dbl(p, "lng");
                List<JSONObject> list = inCity(trainers.values(), p.getString("city"));
                list.sort(Comparator.comparingDouble(t -> {
                    JSONObject g = t.getJSONObject("about").getJSONObject("basic_profile").getJSONObject("gym");
                    return km(lat, lng, g.getDoubleValue("lat"), g.getDoubleValue("lng"));
                }));
                JSONArray res = new JSONArray();
                for (JSONObject t : list) {
                    res.add(trainerOut(t));
                }
                out.put("trainers", res);
                break;
            }
            case "/trainer_show/get_trainer_show": {
                JSONObject t = trainer(p);
                JSONObject o = new JSONObject(true);
                o.put("trainer_id", t.get("my_id"));
                o.put("about", t.get("about"));
                o.put("case", t.get("case"));
                out.put("about_trainer", o);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- files (GET)

    private Resp file(Req r) {
        JSONObject p = r.p;
        String path = r.path;
        switch (path) {
            case "/android/trainee_version.json":
                return Resp.json(200, seed.get("version"));
            case "/action": {
                stCheck(p);
                String id = p.getString("id");
                if (id == null || !actions.containsKey(id)) {
                    throw new Fail(31, 404);
                }
                return Resp.bytes("video/mp4", Media.mp4(id));
            }
            case "/food_image": {
                stCheck(p);
                String id = p.getString("id");
                if (id == null || id.isEmpty()) {
                    throw new Fail(255, 404);
                }
                return Resp.bytes("image/png", Media.png("food_" + id));
            }
            case "/trainer_show/get_picture":
                return picture(trainers.get(p.getInteger("trainer_id")), p.getString("picture_name"));
            case "/gym_show/get_picture":
                return picture(gyms.get(p.getInteger("gym_id")), p.getString("picture_name"));
            case "/users/get_avatar": {
                Part a = avatars.get(imageUser(p).getInteger("my_id"));
                if (a == null) {
                    throw new Fail(31, 404);
                }
                return Resp.bytes(a.type == null ? "image/jpeg" : a.type, a.bytes);
            }
            case "/oss/get_album_photo": {
                int uid = imageUser(p).getIntValue("my_id");
                String name = p.getString("photo_name");
                for (Map.Entry<String, Object[]> e : oss.entrySet()) {
                    if ((Integer) e.getValue()[0] == uid && new File(e.getKey()).getName().equals(name)) {
                        return Resp.bytes((String) e.getValue()[2], (byte[]) e.getValue()[3]);
                    }
                }
                throw new Fail(31, 404);
            }
            default:
                break;
        }
        if (path.startsWith("/oss/") && (r.method.equals("GET") || r.method.equals("DELETE"))) {
            String name = path.substring(5);
            Object[] o = oss.get(name);
            if (o == null) {
                throw new Fail(31, 404);
            }
            if (r.method.equals("GET")) {
                return Resp.bytes((String) o[2], (byte[]) o[3]);
            }
            Object[] c = creds.get(p.getString("sts_token"));
            if (c == null || (Long) c[2] < now() || !c[0].equals(o[0])) {
                throw new Fail(7, 403);
            }
            oss.remove(name);
            return Resp.error(200, 0);
        }
        return null;
    }

    private Resp picture(JSONObject owner, String name) {
        if (owner == null || name == null || !names(owner, name)) {
            throw new Fail(31, 404);
        }
        return Resp.bytes("image/png", Media.png(name));
    }

    private static boolean names(Object o, String name) {
        if (o instanceof Map) {
            for (Object v : ((Map<?, ?>) o).values()) {
                if (names(v, name)) {
                    return true;
                }
            }
        } else if (o instanceof List) {
            for (Object v : (List<?>) o) {
                if (names(v, name)) {
                    return true;
                }
            }
        }
        return name.equals(o);
    }

    private void stCheck(JSONObject p) {
        Long exp = sts.get(p.getString("st"));
        if (exp == null || exp < now()) {
            throw new Fail(7, 403);
        }
    }

    private JSONObject imageUser(JSONObject p) {
        Integer id = sessions.get(p.getString("access_token"));
        if (id == null || id == 0) {
            throw new Fail(7, 403);
        }
        return users.get(id);
    }

    // ---------------------------------------------------------------- hooks (loopback only)

    private Resp hook(Req r) {
        if (!r.loopback) {
            throw new Fail(255, 403);
        }
        JSONObject out = new JSONObject(true);
        out.put("error_code", 0);
        switch (r.path) {
            case "/_hook/sms_code": {
                String phone = str(r.p, "phone"), code = smsCode(phone);
                if (code == null) {
                    throw new Fail(251, 404);
                }
                out.put("phone", phone);
                out.put("code", code);
                return Resp.json(200, out);
            }
            case "/_hook/consume": {
                Integer card = r.p.getInteger("card_id");
                return Resp.json(200, consume(card == null ? 0 : card));
            }
            case "/_hook/reset":
                load();
                return Resp.json(200, out);
            default:
                throw new Fail(252, 404);
        }
    }

    synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<Map<String, Object>>(feedbacks);
    }

    synchronized String smsCode(String phone) {
        Object[] c = codes.get(phone);
        return c == null ? null : (String) c[0];
    }

    boolean online(int userId) {
        WsServer w = ws;
        return w != null && w.online(userId);
    }

    /** The trainer's side scanning a card's newest open QR code. */
    synchronized JSONObject consume(int cardId) {
        JSONObject out = new JSONObject(true);
        String code = null;
        for (Map.Entry<String, Integer> e : qrcodes.entrySet()) {
            if (e.getValue() == cardId) {
                code = e.getKey();
            }
        }
        Integer id = code == null ? null : qrcodes.get(code);
        if (id == null) {
            out.put("error_code", 251);
            return out;
        }
        JSONObject card = null;
        for (JSONObject c : cards) {
            if (c.getIntValue("my_id") == id) {
                card = c;
            }
        }
        if (card == null || !usable(card, today())) {
            out.put("error_code", 24);
            return out;
        }
        qrcodes.remove(code);
        card.put("used_lessons", card.getIntValue("used_lessons") + 1);
        WsServer w = ws;
        out.put("error_code", 0);
        out.put("card_id", id);
        out.put("used_lessons", card.get("used_lessons"));
        out.put("pushed", w == null ? 0 : w.push(card.getIntValue("trainee_id"), "{\"error_code\":0}"));
        return out;
    }

    // ---------------------------------------------------------------- users

    private static String str(JSONObject p, String k) {
        String v = p.getString(k);
        if (v == null || v.isEmpty()) {
            throw fail(255);
        }
        return v;
    }

    private static int num(JSONObject p, String k) {
        try {
            return (int) Double.parseDouble(str(p, k));
        } catch (NumberFormatException e) {
            throw fail(255);
        }
    }

    private static double dbl(JSONObject p, String k) {
        try {
            return Double.parseDouble(str(p, k));
        } catch (NumberFormatException e) {
            throw fail(255);
        }
    }

    private static String phone(JSONObject p, String k) {
        String v = str(p, k);
        if (!v.matches("1\\d{10}")) {
            throw fail(255);
        }
        return v;
    }

    /** The WeChat identity behind the social stand-in's auth code "wx-<openid>". */
    private static String wechat(JSONObject p) {
        String c = str(p, "verify_code");
        if (!c.startsWith("wx-") || c.length() < 4) {
            throw fail(3);
        }
        return c.substring(3);
    }

    private void sendCode(String phone) {
        codes.put(phone, new Object[]{String.format("%06d", rnd.nextInt(1000000)), now() + 5 * MINUTE});
    }

    private void checkCode(String phone, String code) {
        Object[] c = codes.get(phone);
        if (c == null || (Long) c[1] < now() || !c[0].equals(code)) {
            throw fail(3);
        }
        codes.remove(phone);
    }

    private int session(JSONObject p) {
        Integer id = sessions.get(str(p, "access_token"));
        if (id == null) {
            throw fail(7);
        }
        return id;
    }

    private JSONObject user(JSONObject p) {
        int id = session(p);
        if (id == 0) {
            throw fail(7);
        }
        return users.get(id);
    }

    private String newSession(JSONObject u) {
        String token = hex(16);
        sessions.put(token, u.getInteger("my_id"));
        return token;
    }

    private JSONObject byKey(String key, String value) {
        for (JSONObject u : users.values()) {
            if (value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    private void notOther(JSONObject u, String phone) {
        JSONObject owner = byKey("phone", phone);
        if (owner != null && owner != u) {
            throw fail(35);
        }
    }

    private JSONObject newUser(String phone, String wechat) {
        JSONObject u = new JSONObject(true);
        u.put("my_id", nextUser++);
        u.put("nick_name", "用户" + phone.substring(phone.length() - 4));
        u.put("phone", phone);
        u.put("wechat", wechat);
        u.put("filled_out", 0);
        users.put(u.getInteger("my_id"), u);
        return u;
    }

    private static void login(JSONObject u, String token, JSONObject out) {
        JSONObject prof = new JSONObject(true);
        for (String k : PROFILE) {
            if (u.containsKey(k)) {
                prof.put(k, u.get(k));
            }
        }
        out.put("profile", prof);
        out.put("access_token", token);
    }

    private void bindPhone(JSONObject p, JSONObject out) {
        String token = str(p, "access_token");
        int sid = session(p);
        String phone = phone(p, "phone");
        JSONObject owner = byKey("phone", phone);
        String openid = pendingWx.get(token);
        JSONObject u;
        if (openid != null) {
            if (owner != null && !owner.getString("wechat").isEmpty() && !openid.equals(owner.getString("wechat"))) {
                throw fail(35);
            }
            checkCode(phone, str(p, "verify_code"));
            u = owner != null ? owner : newUser(phone, openid);
            u.put("wechat", openid);
            pendingWx.remove(token);
            sessions.put(token, u.getInteger("my_id"));
        } else {
            u = users.get(sid);
            notOther(u, phone);
            checkCode(phone, str(p, "verify_code"));
            u.put("phone", phone);
        }
        login(u, token, out);
    }

    // ---------------------------------------------------------------- storage (pictures)

    private void bucket(JSONObject u, String kind, JSONObject out) {
        JSONObject b = new JSONObject(true);
        b.put("bucket", "trainee-" + kind);
        b.put("region", "local");
        b.put("dir", kind + "/" + u.get("my_id"));
        out.put("bucket", b);
    }

    private void credentials(JSONObject u, String kind, JSONObject out) {
        String token = hex(16);
        creds.put(token, new Object[]{u.getInteger("my_id"), kind, now() + 60 * MINUTE});
        out.put("key_id", "STS." + hex(8));
        out.put("key_secret", hex(16));
        out.put("sts_token", token);
    }

    private void upload(Req r, JSONObject out) {
        Object[] c = creds.get(str(r.p, "sts_token"));
        if (c == null || (Long) c[2] < now()) {
            throw fail(7);
        }
        String name = str(r.p, "name");
        Part f = r.files.get("file");
        if (!name.matches("[\\w.-]+(/[\\w.-]+)*") || name.contains("..") || f == null) {
            throw fail(255);
        }
        oss.put(name, new Object[]{c[0], c[1], f.type == null ? "image/jpeg" : f.type, f.bytes});
        out.put("name", name);
        out.put("url", OSS_URL + name);
    }

    // ---------------------------------------------------------------- trainers, gyms, cards

    private JSONObject trainer(JSONObject p) {
        JSONObject t = trainers.get(num(p, "trainer_id"));
        if (t == null) {
            throw fail(16);
        }
        return t;
    }

    private static JSONObject trainerOut(JSONObject t) {
        JSONObject o = new JSONObject(true);
        for (String k : Arrays.asList("my_id", "nick_name", "sex", "birth", "popularity", "about")) {
            o.put(k, t.get(k));
        }
        o.put("avatar", PICTURE_URL + t.get("my_id") + "&picture_name=" + t.get("avatar"));
        return o;
    }

    private JSONObject gymOut(JSONObject g) {
        JSONObject o = new JSONObject(true);
        for (String k : Arrays.asList("my_id", "name", "address", "lat", "lng", "city", "image_photos", "courses")) {
            o.put(k, g.get(k));
        }
        JSONArray list = new JSONArray();
        for (Object id : g.getJSONArray("trainer_ids")) {
            list.add(trainerOut(trainers.get(((Number) id).intValue())));
        }
        o.put("trainer", list);
        return o;
    }

    private static JSONArray leaves(JSONObject t) {
        return t.containsKey("onleave") ? t.getJSONArray("onleave") : new JSONArray();
    }

    /** The items of the city asked for ("北京" matches "北京市"); all items when none is in it. */
    private static List<JSONObject> inCity(Iterable<JSONObject> all, String city) {
        List<JSONObject> in = new ArrayList<>(), every = new ArrayList<>();
        for (JSONObject o : all) {
            every.add(o);
            String c = o.getString("city");
            if (city != null && !city.isEmpty() && c != null && (c.startsWith(city) || city.startsWith(c))) {
                in.add(o);
            }
        }
        return in.isEmpty() ? every : in;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JSONObject> myCards(JSONObject u, boolean paidOnly) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : cards) {
            if (c.getIntValue("trainee_id") == u.getIntValue("my_id") && (!paidOnly || c.getIntValue("status") != 1)) {
                l.add(c);
            }
        }
        return l;
    }

    private List<JSONObject> myTrainers(JSONObject u, boolean paidOnly) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : myCards(u, paidOnly)) {
            JSONObject t = trainers.get(c.getIntValue("trainer_id"));
            if (t != null && !l.contains(t)) {
                l.add(t);
            }
        }
        return l;
    }

    private static int cardId(JSONObject p) {
        Object c = p.get("card_id");
        if (c == null) {
            throw fail(255);
        }
        try {
            return (int) Double.parseDouble(c.toString());
        } catch (NumberFormatException e) {
            throw fail(255);
        }
    }

    private JSONObject ownCard(JSONObject u, int id) {
        for (JSONObject c : cards) {
            if (c.getIntValue("my_id") == id && c.getIntValue("trainee_id") == u.getIntValue("my_id")) {
                return c;
            }
        }
        throw fail(18);
    }

    /** Paid (status 1 is unpaid), lessons left and not expired on the date. */
    private static boolean usable(JSONObject c, String date) {
        String exp = c.getString("expire_time");
        return c.getIntValue("status") != 1 && c.getIntValue("used_lessons") < c.getIntValue("total_lessons")
                && exp != null && exp.substring(0, Math.min(10, exp.length())).compareTo(date) >= 0;
    }

    private void buyCard(JSONObject u, JSONObject p, JSONObject out) {
        JSONObject g = gyms.get(num(p, "gym_id"));
        JSONObject sent = p.getJSONObject("course");
        if (g == null || sent == null) {
            throw fail(255);
        }
        int lessons = num(p, "lessons");
        JSONObject course = null;
        for (JSONObject c : objects(g.getJSONArray("courses"))) {
            if (c.getIntValue("my_id") == num(sent, "id")) {
                course = c;
            }
        }
        if (course == null) {
            throw fail(18);
        }
        if (lessons < 1) {
            throw fail(255);
        }
        double price = course.getDoubleValue("price") * lessons;
        if (Math.abs(price - dbl(p, "total_price")) > 0.001) {
            throw fail(14);
        }
        JSONObject t = trainers.get(course.getIntValue("trainer_id"));
        JSONObject card = new JSONObject(true);
        card.put("my_id", nextCard++);
        card.put("trainee_id", u.get("my_id"));
        card.put("trainer_id", t == null ? 0 : t.get("my_id"));
        card.put("trainer_name", t == null ? "" : t.get("nick_name"));
        card.put("gym_id", g.get("my_id"));
        card.put("course_name", course.get("name"));
        card.put("course_duration", course.get("duration"));
        card.put("total_lessons", course.getIntValue("limit") > 0 ? course.getIntValue("limit") : lessons);
        card.put("used_lessons", 0);
        card.put("total_price", price);
        card.put("expire_time", LocalDate.now().plusMonths(course.getIntValue("expire_months")).toString());
        card.put("status", 1);
        cards.add(card);
        out.put("course_card", card);
    }

    // ---------------------------------------------------------------- bookings

    private List<JSONObject> trainerBookings(JSONObject t) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : bookings) {
            if (b.getIntValue("trainer_id") == t.getIntValue("my_id") && b.getIntValue("status") == 0) {
                l.add(b);
            }
        }
        return l;
    }

    /** Bookings as the app's Day list: [{date, class:[{my_id,title,card,content,record_id,time,status}]}]. */
    private JSONArray days(List<JSONObject> list) {
        Map<String, JSONArray> byDate = new java.util.TreeMap<>();
        for (JSONObject b : list) {
            JSONObject u = users.get(b.getIntValue("trainee_id"));
            JSONObject card = null;
            for (JSONObject c : cards) {
                if (c.getIntValue("my_id") == b.getIntValue("card_id")) {
                    card = c;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("my_id", b.get("trainee_id"));
            o.put("title", u == null ? "" : u.getString("nick_name"));
            o.put("card", b.get("card_id"));
            o.put("content", card == null ? "" : card.getString("course_name"));
            o.put("record_id", b.get("record_id"));
            o.put("time", b.get("time"));
            o.put("status", b.get("status"));
            JSONArray day = byDate.get(b.getString("date"));
            if (day == null) {
                byDate.put(b.getString("date"), day = new JSONArray());
            }
            day.add(o);
        }
        JSONArray res = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDate.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("date", e.getKey());
            d.put("class", e.getValue());
            res.add(d);
        }
        return res;
    }

    private boolean taken(int trainerId, String date, int s, int e, List<JSONObject> more) {
        List<JSONObject> all = new ArrayList<>(bookings);
        if (more != null) {
            all.addAll(more);
        }
        for (JSONObject b : all) {
            JSONArray t = b.getJSONArray("time");
            if (b.getIntValue("trainer_id") == trainerId && b.getIntValue("status") == 0 && date.equals(b.getString("date"))
                    && t.getIntValue(0) <= e && s <= t.getIntValue(1)) {
                return true;
            }
        }
        return false;
    }

    /** week_schedule[i] = [start, end) in half-hour slot keys, i = 0 Monday .. 6 Sunday; [0,0] is a rest day. */
    private static boolean inWorkTime(JSONObject t, String date, int s, int e) {
        JSONObject w = t.getJSONObject("work_schedule");
        if (w == null || (w.getString("expire") != null && date.compareTo(w.getString("expire")) > 0)) {
            return false;
        }
        JSONArray week = w.getJSONArray("week_schedule");
        int i = LocalDate.parse(date).getDayOfWeek().getValue() - 1;
        if (week == null || i >= week.size()) {
            return false;
        }
        int a = week.getJSONArray(i).getIntValue(0), b = week.getJSONArray(i).getIntValue(1);
        return !(a == 0 && b == 0) && a <= s && e + 1 <= b;
    }

    private static boolean onLeave(JSONObject t, String date) {
        for (JSONObject l : objects(leaves(t))) {
            if (l.getString("start_date").compareTo(date) <= 0 && l.getString("end_date").compareTo(date) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** One slot {date, time:[s,e]}, end slot inclusive. */
    private static JSONObject slot(JSONObject o) {
        String date = str(o, "date");
        JSONArray t = o.getJSONArray("time");
        if (t == null || t.size() < 2) {
            throw fail(255);
        }
        int s = t.getIntValue(0), e = t.getIntValue(1);
        try {
            LocalDate.parse(date);
        } catch (RuntimeException x) {
            throw fail(255);
        }
        if (e < s) {
            throw fail(255);
        }
        JSONObject r = new JSONObject(true);
        r.put("date", date);
        r.put("time", new JSONArray(Arrays.<Object>asList(s, e)));
        return r;
    }

    private void book(JSONObject u, JSONObject p) {
        JSONObject card = ownCard(u, cardId(p));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : objects(p.getJSONArray("appoints"))) {
            items.add(slot(o));
        }
        if (items.isEmpty()) {
            throw fail(255);
        }
        if (card.getIntValue("status") == 1
                || card.getIntValue("used_lessons") + items.size() > card.getIntValue("total_lessons")) {
            throw fail(24);
        }
        JSONObject t = trainers.get(card.getIntValue("trainer_id"));
        if (t == null) {
            throw fail(16);
        }
        List<JSONObject> made = new ArrayList<>();
        for (JSONObject it : items) {
            String date = it.getString("date");
            int s = it.getJSONArray("time").getIntValue(0), e = it.getJSONArray("time").getIntValue(1);
            if (!usable(card, date)) {
                throw fail(24);
            }
            if (!inWorkTime(t, date, s, e)) {
                throw fail(25);
            }
            if (onLeave(t, date)) {
                throw fail(26);
            }
            if (taken(t.getIntValue("my_id"), date, s, e, made)) {
                throw fail(27);
            }
            JSONObject b = new JSONObject(true);
            b.put("trainer_id", t.get("my_id"));
            b.put("trainee_id", u.get("my_id"));
            b.put("card_id", card.get("my_id"));
            b.put("date", date);
            b.put("time", it.get("time"));
            b.put("status", 0);
            b.put("record_id", -2);
            made.add(b);
        }
        bookings.addAll(made);
        JSONObject first = made.get(0);
        message(u.getIntValue("my_id"), "appoint", "预约成功", "已预约" + t.getString("nick_name") + "的" + card.getString("course_name")
                + "：" + first.getString("date") + " " + clock(s0(first)) + (made.size() > 1 ? " 等" + made.size() + "节" : ""),
                now());
    }

    private static int s0(JSONObject b) {
        return b.getJSONArray("time").getIntValue(0);
    }

    private static String clock(int slot) {
        return String.format("%02d:%02d", slot / 2, slot % 2 * 30);
    }

    private JSONObject booking(JSONObject u, JSONObject p) {
        int card = cardId(p);
        String date = str(p, "date");
        int s = p.getJSONArray("time").getIntValue(0);
        for (JSONObject b : bookings) {
            if (b.getIntValue("trainee_id") == u.getIntValue("my_id") && b.getIntValue("card_id") == card
                    && date.equals(b.getString("date")) && s0(b) == s) {
                return b;
            }
        }
        throw fail(251);
    }

    // ---------------------------------------------------------------- fitness, messages, diet

    private JSONObject fitnessOf(JSONObject u) {
        JSONObject f = fitness.get(u.getInteger("my_id"));
        if (f == null) {
            fitness.put(u.getInteger("my_id"), f = new JSONObject(true));
        }
        return f;
    }

    /** Today's record of one kind ({date, <kind>: value}), made or updated. */
    private JSONObject dayRecord(JSONObject u, String kind, double value) {
        JSONObject f = fitnessOf(u);
        JSONArray list = f.getJSONArray(kind + "_records");
        if (list == null) {
            f.put(kind + "_records", list = new JSONArray());
        }
        for (JSONObject r : objects(list)) {
            if (today().equals(r.getString("date"))) {
                r.put(kind, value);
                return r;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("date", today());
        r.put(kind, value);
        if (kind.equals("weight")) {
            r.put("front_photo", "");
            r.put("side_photo", "");
        }
        list.add(r);
        return r;
    }

    /** Messages are handed out once; "time" (epoch ms) is unique, it is the message's identity in the app. */
    private void message(int userId, String tag, String title, String text, long time) {
        while (!msgTimes.add(time)) {
            time++;
        }
        JSONObject m = new JSONObject(true);
        m.put("user_id", userId);
        m.put("tag", tag);
        m.put("title", title);
        m.put("text", text);
        m.put("time", time);
        m.put("delivered", false);
        messages.add(m);
    }

    private JSONObject diet(JSONObject u, long mealTime) {
        for (JSONObject d : diets) {
            if (d.getIntValue("user_id") == u.getIntValue("my_id") && d.getLongValue("meal_time") == mealTime) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject meal(JSONObject p) {
        JSONObject m = p.getJSONObject("meal");
        if (m == null || m.getString("type") == null) {
            throw fail(255);
        }
        return m;
    }
}
