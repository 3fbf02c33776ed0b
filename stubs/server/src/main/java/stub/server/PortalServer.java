/*
 * Stands in for the heating portal, the web server that keeps the accounts and commands the
 * thermostats through their Wi-Fi boxes. That portal is not rebuilt here: this is a plain
 * in-memory server, written from the app's calls (api.ApiService), so the app can run against it.
 * It also stands in for a thermostat's Wi-Fi module while pairing (startModule).
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The heating portal stand-in. Every reply is {"status":true|false,"error_code":N,"message":...};
 * on failure the message is a text the app shows. GET calls take query parameters, POST calls a
 * urlencoded form. It listens on 127.0.0.1 only. Start:
 * {@code java stub.server.PortalServer PORT [--module UDPPORT MAC]...}.
 */
public class PortalServer {

    /** The token the app's administrator screen sends when it binds a box for another account. */
    public static final String ADMIN_KEY = "YOUR_ADMIN_KEY";

    static final int E_PARAM = 1, E_TOKEN = 2, E_USER = 3, E_TAKEN = 4, E_CODE = 5, E_DEVICE = 6, E_PATH = 404;

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHORT_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter BIND_TIME = DateTimeFormatter.ofPattern("yy-MM-dd HH:mm:ss");

    private static volatile String latestVersion = "1.0";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by id
    private final Map<String, Box> boxes = new LinkedHashMap<>(); // by device id
    private final Map<String, String> codes = new HashMap<>(); // e-mail (lower case) -> code
    private final List<DatagramSocket> modules = new ArrayList<>();
    private int nextUserId = 1, nextBoxId = 1;
    private volatile String lastSsid, lastPassword;

    static final class Account {
        String id, username, email, password, addTime, token = "", tokenAddTime = "", adminId = "0";
        boolean administrator;

        boolean sub() {
            return !"0".equals(adminId);
        }
    }

    /** One entry of a week program: minutes since midnight, tenths of a degree, 1 when in use. */
    record Slot(String time, String temp, int exist) {
    }

    /** One entry of a switch-timer program: days is a decimal bitmask, bit 7 marks it active. */
    record TimerEntry(String days, String temp, String time) {
    }

    /** A Wi-Fi box, its one thermostat and its switch-timer state. */
    static final class Box {
        final String deviceId, id;
        String owner, name = "", address = "", owmid = "";
        boolean online = true;
        int offsetMin; // device clock minus UTC, from the phone's clock at bind time
        // thermostat
        int workMode, prevMode, cur = 205, manual = 210, frost = 70, warmEnable = 1;
        int ordFlag, ordTemp, ordSlot = -1;
        int holFlag, holTemp = 150;
        long holTime, holSetAt;
        int warmStartOptimize, warmTpi = 1, powerOut;
        String hysOn = "5", hysOff = "5";
        int planIndex;
        final String[] proNames = {"Program 1", null, null};
        final Map<Integer, List<List<Slot>>> weeks = new HashMap<>();
        // switch timer
        int advance, boostHour;
        long boostAt;
        String taskIndex = "0";
        final Map<String, List<TimerEntry>> timers = new HashMap<>();

        Box(String deviceId, String id) {
            this.deviceId = deviceId;
            this.id = id;
        }

        List<List<Slot>> week(int index) {
            return weeks.computeIfAbsent(index, i -> defaultWeek());
        }

        List<TimerEntry> timer(String index) {
            return timers.computeIfAbsent(index, i -> new ArrayList<>(List.of(
                    new TimerEntry("255", "210", "390"), new TimerEntry("255", "150", "1320"))));
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private PortalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the portal on 127.0.0.1; port 0 picks a free port. */
    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (modules) {
            modules.forEach(DatagramSocket::close);
        }
    }

    /** The version name app/version offers; "1.0" (the installed one) means no update. */
    public static void setLatestVersion(String version) {
        latestVersion = version;
    }

    /** The last code sendEmail mailed to this address, or null. */
    public synchronized String lastCode(String email) {
        return codes.get(email.toLowerCase());
    }

    /** Adds an account as registration would; an administrator's no-code registrations make main accounts. */
    public synchronized String addUser(String username, String email, String password, boolean administrator) {
        Account a = newAccount(username, email, password, "0");
        a.administrator = administrator;
        return a.id;
    }

    /** Adds a sub-account of the main account mainUser, as user/registerSubAccount would. */
    public synchronized String addSubUser(String mainUser, String username, String email, String password) {
        return newAccount(username, email, password, owner(findUser(mainUser, null))).id;
    }

    /** Binds a box (made with default state if new) to the account of this user; returns the device id. */
    public synchronized String addBox(String username, String deviceId, String name, boolean online) {
        Account a = findUser(username, null);
        if (a == null)
            throw new IllegalArgumentException("no user " + username);
        Box b = boxes.computeIfAbsent(deviceId, d -> new Box(d, String.valueOf(nextBoxId++)));
        b.owner = owner(a);
        b.name = name;
        b.online = online;
        return deviceId;
    }

    /** Logs a user in as the app would; returns {user id, token}. */
    public synchronized String[] signIn(String username, String password) {
        login(Map.of("username", username, "password", password));
        Account a = findUser(username, null);
        return new String[]{a.id, a.token};
    }

    /** The ssid and password a module last received. */
    public String lastSsid() {
        return lastSsid;
    }

    public String lastPassword() {
        return lastPassword;
    }

    /**
     * Opens a thermostat Wi-Fi module on UDP 127.0.0.1:udpPort (0 = free port). A datagram
     * "ssid\npassword" is answered with "MAC IP". Returns the port.
     */
    public int startModule(int udpPort, String mac) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), udpPort));
        synchronized (modules) {
            modules.add(socket);
        }
        Thread t = new Thread(() -> {
            byte[] buf = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    String text = new String(in.getData(), 0, in.getLength(), UTF_8);
                    int nl = text.indexOf('\n');
                    if (nl < 0)
                        continue;
                    lastSsid = text.substring(0, nl);
                    lastPassword = text.substring(nl + 1);
                    System.out.println("module " + mac + ": joins " + lastSsid);
                    byte[] reply = (mac + " " + socket.getLocalAddress().getHostAddress()).getBytes(UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
                } catch (IOException e) {
                    if (!socket.isClosed())
                        System.out.println("module " + mac + ": " + e);
                }
            }
        }, "module-" + mac);
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        PortalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("heating portal stand-in on http://127.0.0.1:" + server.port() + "/");
        for (int i = 1; i + 2 < args.length && "--module".equals(args[i]); i += 3) {
            int udp = server.startModule(Integer.parseInt(args[i + 1]), args[i + 2]);
            System.out.println("Wi-Fi module " + args[i + 2] + " on udp 127.0.0.1:" + udp);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path);
        Map<String, Object> reply = new LinkedHashMap<>();
        int httpStatus = 200;
        try {
            Map<String, String> p = new HashMap<>();
            decode(ex.getRequestURI().getRawQuery(), p);
            decode(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            Object message;
            synchronized (this) {
                message = route(path.substring(1), p);
            }
            reply.put("status", true);
            reply.put("error_code", 0);
            reply.put("message", message);
        } catch (Fail f) {
            httpStatus = f.code == E_PATH ? 404 : 200;
            reply.put("status", false);
            reply.put("error_code", f.code);
            reply.put("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("status", false);
            reply.put("error_code", E_PARAM);
            reply.put("message", "Bad request: " + e.getMessage());
        }
        byte[] body = json(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p) {
        return switch (path) {
            case "user/login", "user/loginSubAccount" -> login(p);
            case "user/sendEmail" -> sendEmail(p);
            case "user/register" -> register(p, true, false);
            case "user/registerNoCode" -> register(p, false, false);
            case "user/registerSubAccount" -> register(p, false, true);
            case "user/modifyPassword" -> modifyPassword(p);
            case "user/subUsers" -> subUsers(p);
            case "user/deleteSubUser" -> deleteSubUser(p);
            case "admin/queryUser" -> queryUser(p);
            case "admin/queryDevice" -> deviceModel(knownBox(req(p, "boxid")));
            case "admin/deleteUser" -> deleteUser(p);
            case "admin/unbind" -> {
                knownBox(req(p, "boxid")).owner = null;
                yield "Unbind success";
            }
            case "box/list" -> boxList(owner(auth(p)));
            case "box/info" -> wifiBox(box(p));
            case "box/bind" -> bind(p);
            case "box/delete" -> {
                box(p).owner = null;
                yield "Device deleted";
            }
            case "box/rename", "box/changeName" -> {
                box(p).name = req(p, "name");
                yield "Name changed";
            }
            case "box/address" -> {
                Box b = box(p);
                b.address = p.getOrDefault("address", "");
                b.owmid = p.getOrDefault("owm_id", "");
                yield "Address changed";
            }
            case "box/data" -> boxData(box(p));
            case "box/program" -> program(box(p), req(p, "program_id"));
            case "box/task" -> {
                Box b = box(p);
                yield program(b, p.getOrDefault("program_id", b.taskIndex));
            }
            case "box/setTask" -> setTask(box(p), p);
            case "box/boost" -> {
                Box b = box(p);
                b.boostHour = range(p, "boost", 0, 2);
                b.boostAt = System.currentTimeMillis();
                yield "Boost set";
            }
            case "box/advance" -> {
                box(p).advance = range(p, "advance", 0, 1);
                yield "Advance set";
            }
            case "box/proIndex" -> box(p).taskIndex;
            case "ther/data" -> therBean(fresh(box(p)));
            case "ther/mode" -> setMode(fresh(box(p)), range(p, "mode", 0, 4));
            case "ther/holiday" -> setHoliday(fresh(box(p)), p);
            case "ther/manualTemp" -> {
                box(p).manual = tenths(p, "temp");
                yield "Temperature set";
            }
            case "ther/ordTemp" -> setOverride(fresh(box(p)), p);
            case "ther/controls" -> controls(box(p));
            case "ther/hysTemp" -> {
                Box b = box(p);
                range(p, "on", 0, 100);
                range(p, "off", 0, 100);
                b.hysOn = p.get("on");
                b.hysOff = p.get("off");
                yield "Hysteresis set";
            }
            case "ther/warmTpi" -> {
                box(p).warmTpi = range(p, "value", 0, 1);
                yield "TPI set";
            }
            case "ther/warmStartOptimize" -> {
                box(p).warmStartOptimize = range(p, "value", 0, 1);
                yield "Optimum start set";
            }
            case "pro/list" -> programList(box(p));
            case "pro/week" -> {
                Box b = box(p);
                yield b.week(p.containsKey("index") ? range(p, "index", 0, 2) : b.planIndex).stream()
                        .map(day -> day.stream().map(s -> obj("time", s.time, "temp", s.temp, "exist", s.exist)).toList())
                        .toList();
            }
            case "pro/set" -> setProgramDay(box(p), req(p, "params"));
            case "pro/on" -> {
                Box b = fresh(box(p));
                b.planIndex = range(p, "index", 0, 2);
                if (b.proNames[b.planIndex] == null)
                    b.proNames[b.planIndex] = "Program " + (b.planIndex + 1);
                b.ordFlag = 0;
                yield "Program switched";
            }
            case "pro/name" -> {
                Box b = box(p);
                String name = req(p, "name").trim();
                if (name.isEmpty())
                    throw new Fail(E_PARAM, "The program name is empty");
                b.proNames[range(p, "index", 0, 2)] = name;
                yield "Program renamed";
            }
            case "history" -> history(box(p), p);
            case "weather" -> weather(p.getOrDefault("owm_id", ""));
            case "app/version" -> latestVersion;
            default -> throw new Fail(E_PATH, "Unknown request " + path);
        };
    }

    // ---- parameters ----

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null)
            throw new Fail(E_PARAM, "Missing " + key);
        return v;
    }

    private static int range(Map<String, String> p, String key, int min, int max) {
        try {
            int v = Integer.parseInt(req(p, key).trim());
            if (v >= min && v <= max)
                return v;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(E_PARAM, "Invalid " + key);
    }

    /** A temperature in tenths, sent as "215" or "215.0". */
    private static int tenths(Map<String, String> p, String key) {
        try {
            return Math.round(Float.parseFloat(req(p, key).trim()));
        } catch (NumberFormatException e) {
            throw new Fail(E_PARAM, "Invalid " + key);
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return STAMP.format(LocalDateTime.now(ZoneOffset.UTC));
    }

    // ---- accounts ----

    private Account findUser(String username, String email) {
        for (Account a : accounts.values())
            if (username != null && a.username.equalsIgnoreCase(username) || email != null && a.email.equalsIgnoreCase(email))
                return a;
        return null;
    }

    private Account newAccount(String username, String email, String password, String adminId) {
        if (findUser(username, null) != null)
            throw new Fail(E_TAKEN, "The user name is already taken");
        if (findUser(null, email) != null)
            throw new Fail(E_TAKEN, "The e-mail is already registered");
        Account a = new Account();
        a.id = String.valueOf(nextUserId++);
        a.username = username;
        a.email = email;
        a.password = password;
        a.adminId = adminId;
        a.addTime = now();
        accounts.put(a.id, a);
        return a;
    }

    private static String owner(Account a) {
        return a.sub() ? a.adminId : a.id;
    }

    /** The account named by user_id, if the token is the one it got at login (or, if allowed, the admin key). */
    private Account auth(Map<String, String> p, boolean adminKey) {
        Account a = accounts.get(p.get("user_id"));
        if (a == null)
            throw new Fail(E_USER, "Unknown user");
        String token = p.get("token");
        boolean ok = token != null && (!a.token.isEmpty() && token.equals(a.token) || adminKey && token.equals(ADMIN_KEY));
        if (!ok)
            throw new Fail(E_TOKEN, "Wrong token, please log in again");
        return a;
    }

    private Account auth(Map<String, String> p) {
        return auth(p, false);
    }

    private Map<String, Object> userJson(Account a) {
        return obj("id", a.id, "username", a.username, "email", a.email, "token", a.token, "add_time", a.addTime,
                "is_sub_account", a.sub() ? 1 : 0, "admin_id", a.adminId, "token_add_time", a.tokenAddTime);
    }

    private Object login(Map<String, String> p) {
        String name = req(p, "username");
        Account a = findUser(name, name);
        if (a == null)
            throw new Fail(E_USER, "Unknown user");
        if (!a.password.equals(p.get("password")))
            throw new Fail(E_USER, "Wrong password");
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte b : t)
            token.append(String.format("%02x", b));
        a.token = token.toString();
        a.tokenAddTime = now();
        return obj("user", userJson(a), "wifi_box", boxList(owner(a)));
    }

    private Object sendEmail(Map<String, String> p) {
        String email = req(p, "email").trim();
        if (!email.contains("@"))
            throw new Fail(E_PARAM, "Invalid e-mail address");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email.toLowerCase(), code);
        // No mail is sent here, although the reply says one was: the code is only printed to the
        // server's console and kept in codes, where lastCode and user/register read it.
        System.out.println("mail to " + email + ": code " + code);
        return "The verification code was sent to " + email;
    }

    /**
     * user/register needs the mailed code. Without a code, admin_id names who registers: the new
     * account is a sub-account of that main account, or a main account when it is the
     * administrator; user/registerSubAccount always makes a sub-account of admin_id.
     */
    private Object register(Map<String, String> p, boolean withCode, boolean sub) {
        String username = req(p, "username").trim(), password = req(p, "password"), email = req(p, "email").trim();
        if (username.isEmpty() || password.isEmpty() || email.isEmpty())
            throw new Fail(E_PARAM, "User name, password and e-mail are needed");
        String adminId = "0";
        if (withCode) {
            String code = codes.get(email.toLowerCase());
            if (code == null || !code.equals(p.get("code")))
                throw new Fail(E_CODE, "Wrong verification code");
        } else {
            Account by = accounts.get(req(p, "admin_id"));
            if (by == null)
                throw new Fail(E_USER, "Unknown main account");
            if (sub || !by.administrator)
                adminId = owner(by);
        }
        Account a = newAccount(username, email, password, adminId);
        if (withCode)
            codes.remove(email.toLowerCase());
        return a.id;
    }

    private Object modifyPassword(Map<String, String> p) {
        Account a = auth(p);
        if (!a.password.equals(p.get("old_password")))
            throw new Fail(E_USER, "Wrong password");
        Account target = a;
        if ("1".equals(p.get("is_sub_user"))) {
            target = accounts.get(req(p, "sub_user_id"));
            if (target == null || !a.administrator && !a.id.equals(target.adminId))
                throw new Fail(E_USER, "Unknown sub-user");
        }
        String pwd = req(p, "new_password");
        if (pwd.isEmpty())
            throw new Fail(E_PARAM, "The new password is empty");
        target.password = pwd;
        return "Password changed";
    }

    private Object subUsers(Map<String, String> p) {
        Account a = auth(p);
        List<Object> list = new ArrayList<>();
        for (Account s : accounts.values())
            if (s.adminId.equals(a.id))
                list.add(obj("id", s.id, "username", s.username, "email", s.email, "add_time", s.addTime,
                        "is_sub_account", 1, "admin_id", s.adminId));
        return list;
    }

    private Object deleteSubUser(Map<String, String> p) {
        Account a = auth(p);
        Account s = accounts.get(req(p, "sub_user_id"));
        if (s == null || !a.administrator && !a.id.equals(s.adminId))
            throw new Fail(E_USER, "Unknown sub-user");
        accounts.remove(s.id);
        return "User deleted";
    }

    private Account queried(Map<String, String> p, String nameKey) {
        Account a = findUser(p.get(nameKey), p.get("email"));
        if (a == null)
            throw new Fail(E_USER, "User not found");
        return a;
    }

    private Object queryUser(Map<String, String> p) {
        Account a = queried(p, "username");
        List<Object> subs = new ArrayList<>();
        for (Account s : accounts.values())
            if (s.adminId.equals(a.id))
                subs.add(obj("username", s.username, "email", s.email));
        List<Object> boxs = new ArrayList<>();
        for (Box b : boxes.values())
            if (owner(a).equals(b.owner))
                boxs.add(deviceModel(b));
        Map<String, Object> m = obj("id", a.id, "username", a.username, "email", a.email, "admin_id", a.adminId,
                "boxs", boxs, "sub_users", subs);
        Account main = accounts.get(a.adminId);
        if (main != null)
            m.put("main_user", obj("username", main.username, "email", main.email));
        return m;
    }

    /** Deletes the account (a main account with its sub-accounts) and unbinds its boxes. */
    private Object deleteUser(Map<String, String> p) {
        Account a = queried(p, "user");
        accounts.values().removeIf(s -> s == a || s.adminId.equals(a.id));
        if (!a.sub())
            for (Box b : boxes.values())
                if (a.id.equals(b.owner))
                    b.owner = null;
        return "User deleted";
    }

    // ---- boxes ----

    private Box knownBox(String deviceId) {
        Box b = boxes.get(deviceId);
        if (b == null)
            throw new Fail(E_DEVICE, "Unknown device");
        return b;
    }

    /** The box wifi_box_id, which must be bound to the caller's (main) account. */
    private Box box(Map<String, String> p) {
        Account a = auth(p);
        Box b = boxes.get(p.get("wifi_box_id"));
        if (b == null || !owner(a).equals(b.owner))
            throw new Fail(E_DEVICE, "Unknown device");
        return b;
    }

    private List<Object> boxList(String owner) {
        List<Object> list = new ArrayList<>();
        for (Box b : boxes.values())
            if (owner.equals(b.owner))
                list.add(wifiBox(b));
        return list;
    }

    private static Map<String, Object> wifiBox(Box b) {
        String online = b.online ? "1" : "0";
        int h = b.offsetMin / 60, m = Math.abs(b.offsetMin % 60);
        String diff = m == 0 ? String.valueOf(h) : String.valueOf(b.offsetMin / 60.0);
        return obj("device_id", b.deviceId, "id", b.id, "name", b.name, "address", b.address, "online", online,
                "owmid", b.owmid, "time_difference", diff,
                "thermostats", List.of(obj("therid", b.deviceId, "thername", "Thermostat", "online", online)));
    }

    private Map<String, Object> deviceModel(Box b) {
        Account o = b.owner == null ? null : accounts.get(b.owner);
        return obj("username", o == null ? "" : o.username, "email", o == null ? "" : o.email, "device_id", b.deviceId,
                "name", b.name, "address", b.address, "online", b.online ? 1 : 0, "registered", o == null ? 0 : 1);
    }

    private Object bind(Map<String, String> p) {
        Account a = auth(p, true);
        String id = req(p, "wifi_box_id").trim();
        if (!id.matches("\\d{10}"))
            throw new Fail(E_DEVICE, "Invalid device id");
        Box b = boxes.get(id);
        if (b != null && b.owner != null && !b.owner.equals(owner(a)))
            throw new Fail(E_DEVICE, "The device is bound to another account");
        if (b == null)
            boxes.put(id, b = new Box(id, String.valueOf(nextBoxId++)));
        b.owner = owner(a);
        String name = p.getOrDefault("name", "").trim();
        b.name = name.isEmpty() ? "Thermostat " + id.substring(6) : name;
        try { // the phone's clock gives the box's offset from UTC, in quarter hours
            long phone = LocalDateTime.parse(req(p, "time"), BIND_TIME).toEpochSecond(ZoneOffset.UTC);
            b.offsetMin = (int) (Math.round((phone - System.currentTimeMillis() / 1000) / 900.0) * 15);
        } catch (RuntimeException e) {
            b.offsetMin = 0;
        }
        return "Bind success";
    }

    // ---- thermostat ----

    private static List<List<Slot>> defaultWeek() {
        List<List<Slot>> week = new ArrayList<>();
        for (int d = 0; d < 7; d++) { // Sunday first
            List<Slot> day = new ArrayList<>();
            int[][] points = d == 0 || d == 6 ? new int[][]{{480, 210}, {1380, 160}}
                    : new int[][]{{390, 210}, {510, 160}, {1020, 210}, {1350, 160}};
            for (int[] pt : points)
                day.add(new Slot(String.valueOf(pt[0]), String.valueOf(pt[1]), 1));
            while (day.size() < 6)
                day.add(new Slot("0", "0", 0));
            week.add(day);
        }
        return week;
    }

    /** Device-local minutes since Sunday 00:00 at the given instant. */
    private static int weekMinute(Box b, long at) {
        LocalDateTime t = LocalDateTime.ofEpochSecond(at / 1000, 0, ZoneOffset.UTC).plusMinutes(b.offsetMin);
        return (t.getDayOfWeek().getValue() % 7) * 1440 + t.getHour() * 60 + t.getMinute();
    }

    /** The week entry in force: the latest existing one at or before weekMin, as {its week minute, temp}; null if none. */
    private static int[] slotAt(List<List<Slot>> week, int weekMin) {
        int[] best = null;
        int bestAge = Integer.MAX_VALUE;
        for (int d = 0; d < 7; d++)
            for (Slot s : week.get(d)) {
                if (s.exist != 1)
                    continue;
                int m = d * 1440 + num(s.time);
                int age = Math.floorMod(weekMin - m, 7 * 1440);
                if (age < bestAge) {
                    bestAge = age;
                    best = new int[]{m, num(s.temp)};
                }
            }
        return best;
    }

    /** Ends a holiday whose return time has passed and an override whose program entry has passed. */
    private static Box fresh(Box b) {
        long now = System.currentTimeMillis();
        if (b.workMode == 3 && b.holTime <= now / 1000) {
            b.workMode = b.prevMode;
            b.holFlag = 0;
        }
        int[] s = slotAt(b.week(b.planIndex), weekMinute(b, now));
        if (b.ordFlag == 1 && (s == null || s[0] != b.ordSlot))
            b.ordFlag = 0;
        return b;
    }

    /** The set point in tenths at the given instant, for the box's present mode and settings. */
    private static int target(Box b, long at) {
        switch (b.workMode) {
            case 0:
                int[] s = slotAt(b.week(b.planIndex), weekMinute(b, at));
                if (s == null)
                    return b.frost;
                return b.ordFlag == 1 && s[0] == b.ordSlot ? b.ordTemp : s[1];
            case 1:
                return b.manual;
            case 3:
                return b.holTemp;
            default: // off and frost keep only the frost protection
                return b.frost;
        }
    }

    private Map<String, Object> therBean(Box b) {
        long now = System.currentTimeMillis();
        int trg = target(b, now);
        int warm = b.workMode != 2 && trg > b.cur ? 1 : 0;
        // Several fields here, such as advanceEndTime, dstActive, lowPower, OT, RF,
        // tempOverrideTime, tempSensorCalibration and zone, are always sent as "0", whatever the
        // box's state.
        return obj("workMode", String.valueOf(b.workMode), "curRoomTemp", String.valueOf(b.cur),
                "trgRoomTemp", String.valueOf(trg), "manualTemp", String.valueOf(b.manual),
                "OverrideTemp", obj("flag", String.valueOf(b.ordFlag), "temp", String.valueOf(b.ordFlag == 1 ? b.ordTemp : trg)),
                "holiday", obj("flag", String.valueOf(b.holFlag), "temp", String.valueOf(b.holTemp), "time", String.valueOf(b.holTime)),
                "warmStatus", String.valueOf(warm), "warmEnable", String.valueOf(b.warmEnable),
                "frost", String.valueOf(b.frost), "relay", warm == 1 ? "0" : "1",
                "programPlanIndex", String.valueOf(b.planIndex),
                "hysTemp", obj("on", b.hysOn, "off", b.hysOff),
                "advance", String.valueOf(b.advance), "advanceEndTime", "0",
                "boost", String.valueOf(b.boostHour), "boostOn", b.boostHour > 0 ? "1" : "0",
                "boostStart", String.valueOf(b.boostAt / 1000), "boostStartTime", String.valueOf(b.boostAt / 1000),
                "dstActive", "0", "lowPower", "0", "OT", "0", "RF", "0",
                "tempOverrideTime", "0", "tempSensorCalibration", "0", "zone", obj("flag", "0", "time", "0"));
    }

    private Object setMode(Box b, int mode) {
        if (mode == 3) {
            if (b.holTime <= System.currentTimeMillis() / 1000)
                throw new Fail(E_PARAM, "Set the holiday return date first");
            if (b.workMode != 3) {
                b.prevMode = b.workMode;
                b.holSetAt = System.currentTimeMillis() / 1000;
            }
            b.holFlag = 1;
        } else {
            b.holFlag = 0;
        }
        b.workMode = mode;
        b.ordFlag = 0;
        return "Mode set";
    }

    /** flag 1 starts (or updates) a holiday until time at temp; flag 0 ends it. */
    private Object setHoliday(Box b, Map<String, String> p) {
        int flag = range(p, "flag", 0, 1);
        int temp = tenths(p, "temp");
        long time;
        try {
            time = Long.parseLong(req(p, "time").trim());
        } catch (NumberFormatException e) {
            throw new Fail(E_PARAM, "Invalid time");
        }
        long now = System.currentTimeMillis() / 1000;
        if (flag == 1 && time <= now)
            throw new Fail(E_PARAM, "The return date must be in the future");
        b.holTemp = temp;
        b.holTime = time;
        b.holFlag = flag;
        if (flag == 1 && b.workMode != 3) {
            b.prevMode = b.workMode;
            b.workMode = 3;
            b.holSetAt = now;
        } else if (flag == 0 && b.workMode == 3) {
            b.workMode = b.prevMode;
        }
        return "Holiday set";
    }

    /** flag 1 holds temp until the next program entry; flag 0 goes back to the program. */
    private Object setOverride(Box b, Map<String, String> p) {
        if (range(p, "flag", 0, 1) == 0) {
            b.ordFlag = 0;
            return "Override cancelled";
        }
        int temp = tenths(p, "temp");
        int[] s = slotAt(b.week(b.planIndex), weekMinute(b, System.currentTimeMillis()));
        if (s == null)
            throw new Fail(E_PARAM, "The program has no entries to override");
        b.ordFlag = 1;
        b.ordTemp = temp;
        b.ordSlot = s[0];
        return "Override set";
    }

    private static Object controls(Box b) {
        return obj("WarmStartOptimize", b.warmStartOptimize, "WarmTpi", b.warmTpi, "PowerOut", b.powerOut,
                "hysTemp", obj("on", b.hysOn, "off", b.hysOff));
    }

    private static Object programList(Box b) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < b.proNames.length; i++)
            if (b.proNames[i] != null)
                names.add(obj("index", i, "name", b.proNames[i], "enable", i == b.planIndex));
        return obj("programPlanIndex", String.valueOf(b.planIndex), "programName", names);
    }

    /** params: {"index","day" (0 = Sunday),"date":[{"time","temp","exist"}...]}; replaces that day. */
    private static Object setProgramDay(Box b, String params) {
        Map<?, ?> m = asMap(Json.parse(params));
        int index = num(String.valueOf(m.get("index"))), day = num(String.valueOf(m.get("day")));
        if (index < 0 || index > 2 || day < 0 || day > 6 || !(m.get("date") instanceof List<?> date))
            throw new Fail(E_PARAM, "Invalid program");
        List<Slot> slots = new ArrayList<>();
        for (Object o : date) {
            Map<?, ?> e = asMap(o);
            int time = num(String.valueOf(e.get("time"))), temp = num(String.valueOf(e.get("temp")));
            if (time < 0 || time >= 1440)
                throw new Fail(E_PARAM, "Invalid program time");
            slots.add(new Slot(String.valueOf(time), String.valueOf(temp), num(String.valueOf(e.get("exist"))) == 1 ? 1 : 0));
        }
        b.week(index).set(day, slots);
        return "Program saved";
    }

    private static Map<?, ?> asMap(Object o) {
        if (o instanceof Map<?, ?> m)
            return m;
        throw new Fail(E_PARAM, "Invalid program");
    }

    /**
     * A record per change over [start, end] (default: the last 24 h), as the switch timer's screens
     * read it: relay_status 0 while the timer switches the output on, load_status 1 while the load
     * on it then draws current. The load keeps a room at 21.0 itself (a simple room model).
     */
    private static Object history(Box b, Map<String, String> p) {
        long to = System.currentTimeMillis(), from = to - 24 * 3600_000L;
        try {
            from = LocalDateTime.parse(req(p, "start").trim(), STAMP).toInstant(ZoneOffset.UTC).toEpochMilli();
            to = LocalDateTime.parse(req(p, "end").trim(), STAMP).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            // keep the last 24 hours
        }
        if (to < from || to - from > 7 * 24 * 3600_000L)
            throw new Fail(E_PARAM, "Invalid history period");
        List<Object> out = new ArrayList<>();
        double room = b.cur; // tenths; heats 0.4 a minute while the load is on, cools 0.1 down to 120
        int hysOn = num(b.hysOn), hysOff = num(b.hysOff);
        boolean relay = false, load = false;
        for (long t = from; t <= to; t += 60_000) {
            boolean nowRelay = timerMode(b) == 2 || timerMode(b) == 0 && timerOn(b, t);
            boolean nowLoad = nowRelay && (load ? room < 210 + hysOff : room <= 210 - hysOn);
            int type = t == from ? 0 : nowRelay != relay ? 1 : nowLoad != load ? 2 : -1;
            if (type >= 0) {
                LocalDateTime when = LocalDateTime.ofEpochSecond(t / 1000, 0, ZoneOffset.UTC);
                out.add(obj("relay_status", nowRelay ? 0 : 1, "load_status", nowLoad ? 1 : 0, "change_type", type,
                        "device_time", STAMP.format(when), "server_time", STAMP.format(when.plusSeconds(2))));
            }
            relay = nowRelay;
            load = nowLoad;
            room = load ? room + 0.4 : Math.max(120, room - 0.1);
        }
        return out;
    }

    // ---- switch timer ----

    private static Map<String, Object> program(Box b, String index) {
        List<Object> date = new ArrayList<>();
        for (TimerEntry e : b.timer(index))
            date.add(obj("days", e.days, "temp", e.temp, "time", e.time));
        return obj("index", index, "date", date);
    }

    /**
     * Stores a Program {index, date:[{days,temp,time}]} and makes it the task. It comes as JSON in
     * "program" or "params", or as "index" plus a JSON "date" list.
     */
    private static Object setTask(Box b, Map<String, String> p) {
        String json = p.containsKey("program") ? p.get("program") : p.get("params");
        Map<?, ?> m = json != null ? asMap(Json.parse(json))
                : obj("index", p.getOrDefault("index", b.taskIndex), "date", Json.parse(req(p, "date")));
        Object index = m.get("index") == null ? b.taskIndex : m.get("index");
        if (!(m.get("date") instanceof List<?> date))
            throw new Fail(E_PARAM, "Invalid program");
        List<TimerEntry> entries = new ArrayList<>();
        for (Object o : date) {
            Map<?, ?> e = asMap(o);
            String days = String.valueOf(e.get("days"));
            try {
                Short.parseShort(days);
            } catch (NumberFormatException ex) {
                throw new Fail(E_PARAM, "Invalid days");
            }
            entries.add(new TimerEntry(days, String.valueOf(num(String.valueOf(e.get("temp")))),
                    String.valueOf(num(String.valueOf(e.get("time"))))));
        }
        b.taskIndex = String.valueOf(index);
        b.timers.put(b.taskIndex, entries);
        return "Task saved";
    }

    /** True when the task program's entry in force now is warmer than the room; days bit (6 - d) is day d, Monday = 0. */
    private static boolean timerOn(Box b, long now) {
        int weekMin = Math.floorMod(weekMinute(b, now) - 1440, 7 * 1440); // Monday first
        int bestAge = Integer.MAX_VALUE, temp = 0;
        for (TimerEntry e : b.timer(b.taskIndex)) {
            int days = num(e.days);
            if ((days & 128) == 0)
                continue;
            for (int d = 0; d < 7; d++) {
                if ((days & 1 << (6 - d)) == 0)
                    continue;
                int age = Math.floorMod(weekMin - (d * 1440 + num(e.time)), 7 * 1440);
                if (age < bestAge) {
                    bestAge = age;
                    temp = num(e.temp);
                }
            }
        }
        return temp > b.cur;
    }

    /** The timer's modes, as DeviceSetting sets them: 0 auto, 1 off, 2 on, 3 holiday; frost counts as off. */
    private static int timerMode(Box b) {
        return b.workMode == 4 ? 1 : b.workMode;
    }

    private Object boxData(Box b) {
        fresh(b);
        long now = System.currentTimeMillis();
        if (b.boostHour > 0 && now >= b.boostAt + b.boostHour * 3600_000L)
            b.boostHour = 0;
        int mode = timerMode(b);
        boolean on = b.boostHour > 0 || mode == 2 || mode == 0 && (timerOn(b, now) ^ b.advance == 1);
        LocalDateTime local = LocalDateTime.ofEpochSecond(now / 1000, 0, ZoneOffset.UTC).plusMinutes(b.offsetMin);
        LocalDateTime boostStart = LocalDateTime.ofEpochSecond(b.boostAt / 1000, 0, ZoneOffset.UTC).plusMinutes(b.offsetMin);
        String start = b.holFlag == 1 ? SHORT_STAMP.format(LocalDateTime.ofEpochSecond(b.holSetAt, 0, ZoneOffset.UTC).plusMinutes(b.offsetMin)) : "";
        String end = b.holFlag == 1 ? SHORT_STAMP.format(LocalDateTime.ofEpochSecond(b.holTime, 0, ZoneOffset.UTC).plusMinutes(b.offsetMin)) : "";
        return obj("work_mode", mode, "relay", on ? 0 : 1, "main_relay", obj("loaded", 1, "work_status", on ? 1 : 0),
                "advance", b.advance, "holiday", obj("enable", b.holFlag, "start", start, "end", end),
                "time_zone", String.valueOf(b.offsetMin / 60), "program", program(b, b.taskIndex),
                "boost", obj("hour", b.boostHour, "start_time", String.valueOf(b.boostHour > 0
                        ? boostStart.getHour() * 60 + boostStart.getMinute() : local.getHour() * 60 + local.getMinute())));
    }

    // ---- weather ----

    private static final Map<String, String[]> WEATHER = Map.of( // owm id -> city, temp, icon
            "2643743", new String[]{"London", "12", "04d"},
            "2964574", new String[]{"Dublin", "10", "09d"},
            "2988507", new String[]{"Paris", "15", "01d"},
            "2950159", new String[]{"Berlin", "8", "13d"},
            "3169070", new String[]{"Rome", "19", "02d"});

    private static Object weather(String owmId) {
        // No weather service is asked. Only the five ids in WEATHER give a city, and any other id
        // gives an empty city at 18 degrees with icon "01d".
        String[] w = WEATHER.getOrDefault(owmId.trim(), new String[]{"", "18", "01d"});
        return obj("temp", w[1], "Icon", w[2], "City", w[0]);
    }

    // ---- JSON ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof String s) {
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\')
                    sb.append('\\').append(c);
                else if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
            sb.append('"');
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object e : c) {
                sb.append(sep);
                write(sb, e);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append(o); // numbers, booleans, null
        }
    }

    /** A small JSON reader for the app's "params"/"program" fields; numbers stay as their text. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            try {
                Json j = new Json(text);
                Object v = j.value();
                j.skip();
                if (j.i != text.length())
                    throw new IllegalArgumentException("trailing text");
                return v;
            } catch (RuntimeException e) {
                throw new Fail(E_PARAM, "Invalid JSON");
            }
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i)))
                i++;
        }

        private void expect(char c) {
            skip();
            if (s.charAt(i++) != c)
                throw new IllegalArgumentException("expected " + c);
        }

        private Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    skip();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}')
                    throw new IllegalArgumentException("expected }");
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']')
                    throw new IllegalArgumentException("expected ]");
                return l;
            }
            if (c == '"')
                return string();
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0)
                i++;
            String word = s.substring(start, i);
            return switch (word) {
                case "true" -> true;
                case "false" -> false;
                case "null" -> null;
                case "" -> throw new IllegalArgumentException("empty value");
                default -> word;
            };
        }

        private String string() {
            if (s.charAt(i++) != '"')
                throw new IllegalArgumentException("expected string");
            StringBuilder sb = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n' -> sb.append('\n');
                        case 't' -> sb.append('\t');
                        case 'r' -> sb.append('\r');
                        case 'b' -> sb.append('\b');
                        case 'f' -> sb.append('\f');
                        case 'u' -> {
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                        }
                        default -> sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }
}
