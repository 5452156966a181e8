/*
 * Stand-in for the app's server, which is not to be had: every service the app calls, over HTTP on
 * 127.0.0.1, with its state in memory, and a UDP port that prints the ad-log lines it receives.
 * Start: java stubs/server/StubServer.java  (settings as -D options, defaults below).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final int PORT = Integer.getInteger("port", 8080);
    static final int UDP_PORT = Integer.getInteger("udp.port", 9999);
    static final String AD_LOG_POST_TYPE = System.getProperty("ad.log.post.type", "udp");
    // show,click,down,install: 1 logs the event
    static final String[] CLICK_INFO = System.getProperty("click.info", "1,1,1,1").split(",");
    static final int CARDS_PER_DAY = Integer.getInteger("cards.per.day", 5);
    static final double NEW_USER_MONEY = Double.parseDouble(System.getProperty("new.user.money", "0.3"));
    static final int GOLD_PER_YUAN = 10000;

    static class User {
        String id;
        int gold;
        double bonusMoney;
        int signDays;
        LocalDate signDate;
        LocalDate cardDate;
        int cardsUsed;

        double money() {
            return bonusMoney + (double) gold / GOLD_PER_YUAN;
        }
    }

    static final Map<String, User> byDevice = new HashMap<>();
    static final Map<String, User> byId = new HashMap<>();
    static final Random random = new Random();
    static String cards;

    public static void main(String[] args) throws Exception {
        cards = Files.readString(Path.of(System.getProperty("cards", "stubs/server/cards.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", StubServer::handle);
        http.start();
        Thread udp = new Thread(StubServer::udp);
        udp.setDaemon(true);
        udp.start();
        System.out.println("stub server on http://127.0.0.1:" + PORT + "/, ad logs on udp 127.0.0.1:" + UDP_PORT);
    }

    static void udp() {
        try (DatagramSocket socket = new DatagramSocket(UDP_PORT, InetAddress.getLoopbackAddress())) {
            byte[] buffer = new byte[2048];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                System.out.println("UDP ad log: " + new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.out.println("UDP stopped: " + e);
        }
    }

    static String field(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    static synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
        if (path.startsWith("/apk/")) {
            // Sends 256 KiB of random bytes as an APK, which are not a valid package, so
            // installing the download fails.
            byte[] apk = new byte[256 * 1024];
            random.nextBytes(apk);
            send(exchange, "application/vnd.android.package-archive", apk);
            return;
        }
        User user = byId.get(field(body, "user_id"));
        String reply;
        switch (path) {
            case "/user/login":
                reply = ok(userJson(login(field(body, "device_id"))));
                break;
            case "/user/new_money":
                if (user == null) {
                    reply = fail("用户不存在", "null");
                    break;
                }
                double money = "2".equals(field(body, "type")) ? NEW_USER_MONEY * 2 : NEW_USER_MONEY;
                user.bonusMoney += money;
                reply = ok("{\"gold\":" + user.gold + ",\"money\":" + money + "}");
                break;
            case "/guaka/list":
                reply = ok(cards);
                break;
            case "/guaka/detail":
                reply = ok("{\"num\":" + (1 + random.nextInt(3)) + "}");
                break;
            case "/guaka/gold":
                reply = collect(user);
                break;
            case "/log/ad":
            case "/log/report":
            case "/task/state":
                reply = ok("null");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    static User login(String deviceId) {
        User user = byDevice.get(deviceId);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(10001 + byDevice.size());
            byDevice.put(deviceId, user);
            byId.put(user.id, user);
        }
        LocalDate today = LocalDate.now();
        if (!today.equals(user.signDate)) {
            user.signDate = today;
            user.signDays = user.signDays % 7 + 1;
        }
        return user;
    }

    static String userJson(User user) {
        return "{\"id\":\"" + user.id + "\",\"nickName\":\"游客" + user.id + "\",\"headImg\":\"\",\"gold\":" + user.gold
                + ",\"money\":" + user.money() + ",\"signDays\":" + user.signDays + ",\"tomorrowGold\":" + (user.signDays % 7 + 1) * 50
                + ",\"adLogPostType\":\"" + AD_LOG_POST_TYPE + "\",\"clickInfo\":{\"show\":" + CLICK_INFO[0] + ",\"click\":"
                + CLICK_INFO[1] + ",\"down\":" + CLICK_INFO[2] + ",\"install\":" + CLICK_INFO[3] + "}}";
    }

    static String collect(User user) {
        if (user == null) {
            return fail("用户不存在", "{\"guaka_rest_num\":0}");
        }
        LocalDate today = LocalDate.now();
        if (!today.equals(user.cardDate)) {
            user.cardDate = today;
            user.cardsUsed = 0;
        }
        if (user.cardsUsed >= CARDS_PER_DAY) {
            return fail("今天的刮卡次数已用完，请明天再来", "{\"guaka_rest_num\":0}");
        }
        user.cardsUsed++;
        int won = 10 + random.nextInt(91);
        user.gold += won;
        return ok("{\"get_gold\":" + user.gold + ",\"gold\":" + won + ",\"amount\":" + user.money()
                + ",\"guaka_rest_num\":" + (CARDS_PER_DAY - user.cardsUsed) + "}");
    }

    static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String fail(String msg, String data) {
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
