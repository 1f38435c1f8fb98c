package com.quasarel.wdt.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the merchant's backend, which can't be had. It keeps the merchant's data in memory, seeded
 * from stubs/seed.json, and answers each command from it and from the request. Requests are POSTed to
 * /wdt as JSON (cmd, pid, merchantid, sessionid and the command's own fields); every answer carries
 * ret ("1": a request it can't take), rcode ("0": done) and txt. Goods pictures are served under /img/.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18090;

    private final JsonObject data;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wdt", this::handle);
        server.createContext("/img/", this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(port);
        System.out.println("server stand-in: http://127.0.0.1:" + port + "/wdt");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = JsonParser.parseReader(in).getAsJsonObject();
        }
        String cmd = text(request, "cmd");
        System.out.println("server stand-in: " + cmd);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject answer;
        if (!text(data, "pid").equals(text(request, "pid")) || !text(data, "merchantid").equals(text(request, "merchantid"))) {
            answer = answer("1", "1", "商户不存在");
        } else if ("gettaggoodslist".equals(cmd)) {
            answer = tagGoodsList(host);
        } else if ("getgoodsdetail".equals(cmd)) {
            answer = goodsDetail(text(request, "goodsid"), host);
        } else if ("getgoodslist".equals(cmd)) {
            answer = goodsList(text(request, "moduleid"), host);
        } else if ("userlogin".equals(cmd)) {
            answer = userLogin(text(request, "username"), text(request, "password"));
        } else if ("userlogout".equals(cmd)) {
            sessions.remove(text(request, "sessionid"));
            answer = answer("0", "0", "");
        } else if ("ChangeUserInfo".equals(cmd)) {
            answer = changeUserInfo(member(request), request);
        } else if ("GetSmsCode".equals(cmd)) {
            answer = sendSmsCode(member(request), text(request, "phone"), text(request, "flag"));
        } else if ("CheckSmsCode".equals(cmd)) {
            boolean right = text(request, "smscode").equals(smsCodes.get(text(request, "phone") + "/" + text(request, "flag")));
            answer = right ? answer("0", "0", "") : answer("0", "1", "验证码错误");
        } else if ("ModifyPhone".equals(cmd)) {
            answer = modifyPhone(member(request), text(request, "phone"), text(request, "newphone"), text(request, "smscode"));
        } else if ("getaddresslist".equals(cmd)) {
            answer = addressList(member(request));
        } else if ("createorder".equals(cmd)) {
            answer = createOrder(request);
        } else if ("getorderdetail".equals(cmd)) {
            JsonObject order = order(text(request, "orderid"), text(request, "shopid"));
            answer = order == null ? answer("0", "1", "订单不存在") : withOrder(order);
        } else if ("setorderstatus".equals(cmd)) {
            answer = setOrderStatus(order(text(request, "orderid"), text(request, "shopid")), text(request, "operation"));
        } else if ("getorderstatus".equals(cmd)) {
            answer = orderStatus(order(text(request, "orderid"), null));
        } else if ("getorderlist".equals(cmd)) {
            answer = orderList(member(request), text(request, "ordergroup"));
        } else if ("merchantorder".equals(cmd)) {
            answer = merchantOrder(text(request, "orderid"), text(request, "status"), text(request, "refusemsg"));
        } else {
            answer = answer("1", "1", "未知命令");
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The tags in their order, each with its goods. */
    private JsonObject tagGoodsList(String host) {
        JsonArray taglist = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement id : tag.getAsJsonArray("goods")) {
                goods.add(goods(id.getAsString(), host));
            }
            JsonObject item = new JsonObject();
            item.addProperty("tagid", text(tag, "tagid"));
            item.addProperty("tagname", text(tag, "tagname"));
            item.add("goods", goods);
            taglist.add(item);
        }
        JsonObject answer = answer("0", "0", "");
        answer.add("taglist", taglist);
        return answer;
    }

    /** The module's goods list in its list style. */
    private JsonObject goodsList(String moduleid, String host) {
        JsonObject list = find(data.getAsJsonArray("goodslists"), "moduleid", moduleid);
        if (list == null) {
            return answer("0", "1", "列表不存在");
        }
        JsonArray gbs = new JsonArray();
        for (JsonElement id : list.getAsJsonArray("goods")) {
            gbs.add(goods(id.getAsString(), host));
        }
        JsonObject goodslist = new JsonObject();
        goodslist.addProperty("liststylecode", text(list, "liststylecode"));
        goodslist.add("gbs", gbs);
        JsonObject answer = answer("0", "0", "");
        answer.add("goodslist", goodslist);
        return answer;
    }

    private JsonObject goodsDetail(String goodsid, String host) {
        JsonObject goods = goods(goodsid, host);
        if (goods == null) {
            return answer("0", "1", "商品不存在");
        }
        JsonObject answer = answer("0", "0", "");
        answer.add("goods", goods);
        return answer;
    }

    /** A copy of the goods, its pictures' paths made into URLs on this server. */
    private JsonObject goods(String goodsid, String host) {
        JsonObject goods = find(data.getAsJsonArray("goods"), "goodsid", goodsid);
        if (goods == null) {
            return null;
        }
        goods = goods.deepCopy();
        JsonObject imgs = goods.getAsJsonObject("imgs");
        for (String size : imgs.keySet()) {
            imgs.addProperty(size, host + imgs.get(size).getAsString());
        }
        return goods;
    }

    /** Members by the session the stand-in gave them at sign-in. */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    /** Signs a member in: the new session, or null for an unknown member or a wrong password. */
    public synchronized String signIn(String username, String password) {
        JsonObject member = find(data.getAsJsonArray("members"), "username", username);
        if (member == null || !text(member, "password").equals(password)) {
            return null;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, member);
        return session;
    }

    private JsonObject userLogin(String username, String password) {
        String session = signIn(username, password);
        if (session == null) {
            return answer("0", "1", "手机号或密码错误");
        }
        JsonObject user = sessions.get(session).deepCopy();
        user.remove("password");
        user.remove("addresses");
        JsonObject answer = answer("0", "0", "");
        answer.addProperty("sessionid", session);
        answer.add("user", user);
        return answer;
    }

    /** Keeps the member's nickname, gender (sex) and birthday as sent. */
    private JsonObject changeUserInfo(JsonObject member, JsonObject request) {
        if (member == null) {
            return answer("0", "1", "请先登录");
        }
        member.addProperty("nickname", text(request, "nickname"));
        member.addProperty("gender", text(request, "sex"));
        member.addProperty("birth", text(request, "birthday"));
        return answer("0", "0", "");
    }

    /** The last SMS code sent to each phone for each flag (2 find password, 3 the current phone, 4 a new phone). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    private JsonObject sendSmsCode(JsonObject member, String phone, String flag) {
        boolean known = find(data.getAsJsonArray("members"), "username", phone) != null;
        if ("3".equals(flag) && (member == null || !text(member, "username").equals(phone))) {
            return answer("0", "1", "请先登录");
        } else if ("4".equals(flag) && known) {
            return answer("0", "1", "该手机号已注册");
        } else if ("2".equals(flag) && !known) {
            return answer("0", "1", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + flag, code);
        // No SMS goes out, unlike on the merchant's backend. The code is only printed and kept,
        // for CheckSmsCode, ModifyPhone and smsCode to read.
        System.out.println("server stand-in: SMS to " + phone + ": 您的验证码是" + code);
        return answer("0", "0", "");
    }

    /** The code sent to the new phone (flag 4) moves the signed-in member to it and ends its sessions. */
    private JsonObject modifyPhone(JsonObject member, String phone, String newphone, String smscode) {
        if (member == null || !text(member, "username").equals(phone)) {
            return answer("0", "1", "请先登录");
        } else if (!smscode.equals(smsCodes.get(newphone + "/4"))) {
            return answer("0", "1", "验证码错误");
        }
        smsCodes.remove(newphone + "/4");
        member.addProperty("username", newphone);
        sessions.values().removeIf(m -> m == member);
        return answer("0", "0", "");
    }

    /** The last SMS code sent to the phone for the flag, as the SMS would carry it. */
    public synchronized String smsCode(String phone, String flag) {
        return smsCodes.get(phone + "/" + flag);
    }

    /** The member signed in under that session, or null. */
    public synchronized JsonObject member(String sessionid) {
        return sessions.get(sessionid);
    }

    private JsonObject member(JsonObject request) {
        return sessions.get(text(request, "sessionid"));
    }

    private JsonObject addressList(JsonObject member) {
        if (member == null) {
            return answer("0", "1", "请先登录");
        }
        JsonObject answer = answer("0", "0", "");
        answer.add("addresses", member.get("addresses"));
        return answer;
    }

    /** Orders: status 0 waits for the merchant for WAIT_SECONDS; 1 done, 2 cancelled or closed, 3 taken, 4 cooked, 5 on its way, 6 refused. */
    private static final int WAIT_SECONDS = 300;
    private static final String[] STATUS_REMARKS = {"等待商家确认", "订单已完成", "订单已取消", "商家已接单", "已出餐", "正在送餐", "商家已拒单"};
    private final JsonArray orders = new JsonArray();

    /** A new order of group 2 (dine-in) or 3 (takeout); its amount is the dishes' prices by their counts, plus the vendor's shipping fee for takeout. */
    private JsonObject createOrder(JsonObject request) {
        JsonObject info = request.getAsJsonObject("orderinfo");
        JsonObject vendor = find(data.getAsJsonArray("vendors"), "id", text(info, "vendorid"));
        String group = text(info, "ordergroup");
        if (vendor == null) {
            return answer("0", "1", "商家不存在");
        } else if ("2".equals(group) && !"1".equals(text(vendor, "dc"))) {
            return answer("0", "1", "本店暂不支持点餐");
        } else if ("3".equals(group) && !"1".equals(text(vendor, "wm"))) {
            return answer("0", "1", "本店暂不支持外卖");
        }
        JsonObject member = member(request);
        JsonObject sendinfo = request.getAsJsonObject("ordersendinfo");
        if ("3".equals(group)) {
            JsonObject address = member == null ? null : find(member.getAsJsonArray("addresses"), "id", text(sendinfo, "shippingid"));
            if (address == null) {
                return answer("0", "1", member == null ? "请先登录" : "送餐地址不能为空");
            }
            sendinfo.addProperty("address", text(address, "streetaddress") + " " + text(address, "contact") + " ");
            sendinfo.addProperty("sendmobile", text(address, "mobile"));
        }
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray goodsinfo = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("goodsinfo")) {
            JsonObject dish = find(data.getAsJsonArray("dishes"), "id", text(e.getAsJsonObject(), "dishid"));
            int count = Integer.parseInt(text(e.getAsJsonObject(), "buycount"));
            if (dish == null || count <= 0) {
                return answer("0", "1", "菜品不存在");
            }
            amount = amount.add(new BigDecimal(text(dish, "price")).multiply(new BigDecimal(count)));
            JsonObject item = new JsonObject();
            item.addProperty("dishid", text(dish, "id"));
            item.addProperty("dishname", text(dish, "name"));
            item.addProperty("price", text(dish, "price"));
            item.addProperty("buycount", String.valueOf(count));
            goodsinfo.add(item);
        }
        if (goodsinfo.size() == 0) {
            return answer("0", "1", "请选择菜品");
        } else if ("3".equals(group) && amount.compareTo(new BigDecimal(text(vendor, "takeoutmincharge"))) < 0) {
            return answer("0", "1", "未达到起送金额");
        }
        String shippingfee = "3".equals(group) ? text(vendor, "postcharge") : "0";
        info.addProperty("id", String.valueOf(10001 + orders.size()));
        info.addProperty("branchname", text(vendor, "name"));
        info.addProperty("shippingfee", shippingfee);
        info.addProperty("orderamount", amount.add(new BigDecimal(shippingfee)).toString());
        info.addProperty("ordercreatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        info.add("shopphone", vendor.get("phones"));
        JsonObject order = new JsonObject();
        order.add("orderinfo", info);
        order.add("goodsinfo", goodsinfo);
        order.add("ordersendinfo", sendinfo);
        order.addProperty("owner", member == null ? "" : text(member, "username"));
        order.addProperty("created", System.currentTimeMillis());
        setStatus(order, "0", "");
        orders.add(order);
        return withOrder(order);
    }

    private JsonObject order(String orderid, String shopid) {
        for (JsonElement e : orders) {
            JsonObject info = e.getAsJsonObject().getAsJsonObject("orderinfo");
            if (text(info, "id").equals(orderid) && (shopid == null || text(info, "vendorid").equals(shopid))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void setStatus(JsonObject order, String status, String refusemsg) {
        JsonObject info = order.getAsJsonObject("orderinfo");
        info.addProperty("status", status);
        info.addProperty("statusremark", STATUS_REMARKS[Integer.parseInt(status)]);
        info.addProperty("refusemsg", refusemsg);
        info.addProperty("iscancel", "0".equals(status) ? "0" : "1");
    }

    /** The order info as the app reads it, with the seconds left to wait. */
    private JsonObject orderInfo(JsonObject order) {
        JsonObject info = order.getAsJsonObject("orderinfo").deepCopy();
        long left = WAIT_SECONDS - (System.currentTimeMillis() - order.get("created").getAsLong()) / 1000;
        info.addProperty("surplussec", String.valueOf("0".equals(text(info, "status")) ? Math.max(0, left) : 0));
        return info;
    }

    private JsonObject withOrder(JsonObject order) {
        JsonObject dishorder = new JsonObject();
        dishorder.add("orderinfo", orderInfo(order));
        dishorder.add("goodsinfo", order.get("goodsinfo"));
        dishorder.add("ordersendinfo", order.get("ordersendinfo"));
        JsonObject answer = answer("0", "0", "");
        answer.add("dishorder", dishorder);
        return answer;
    }

    /** Operation 2 cancels a waiting order, 1 closes a refused one. */
    private JsonObject setOrderStatus(JsonObject order, String operation) {
        if (order == null) {
            return answer("0", "1", "订单不存在");
        }
        String status = text(order.getAsJsonObject("orderinfo"), "status");
        if ("2".equals(operation) && "0".equals(status)) {
            setStatus(order, "2", "");
        } else if ("1".equals(operation) && "6".equals(status)) {
            setStatus(order, "2", "");
            order.getAsJsonObject("orderinfo").addProperty("statusremark", "订单已关闭");
        } else {
            return answer("0", "1", "0".equals(status) ? "操作无效" : "订单已确认，请联系商家");
        }
        JsonObject answer = answer("0", "0", "");
        answer.add("status", statusOf(order.getAsJsonObject("orderinfo")));
        return answer;
    }

    /** An order's status as the app reads it: status, statusdetails (its remark), statusdesc (the refusal). */
    private static JsonObject statusOf(JsonObject info) {
        JsonObject status = new JsonObject();
        status.addProperty("status", text(info, "status"));
        status.addProperty("statusdetails", text(info, "statusremark"));
        status.addProperty("statusdesc", text(info, "refusemsg"));
        return status;
    }

    private JsonObject orderStatus(JsonObject order) {
        if (order == null) {
            return answer("0", "1", "订单不存在");
        }
        JsonObject info = orderInfo(order);
        JsonObject state = statusOf(info);
        state.addProperty("surplussec", text(info, "surplussec"));
        JsonObject answer = answer("0", "0", "");
        answer.add("state", state);
        return answer;
    }

    /** The member's orders of one group, newest first. */
    private JsonObject orderList(JsonObject member, String group) {
        String owner = member == null ? "" : text(member, "username");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (text(order, "owner").equals(owner) && text(order.getAsJsonObject("orderinfo"), "ordergroup").equals(group)) {
                list.add(orderInfo(order));
            }
        }
        JsonObject answer = answer("0", "0", "");
        answer.add("orders", list);
        return answer;
    }

    /** The merchant's side: takes (1, 3, 4, 5) or refuses (6, with its message) a waiting or taken order. */
    public synchronized JsonObject merchantOrder(String orderid, String status, String refusemsg) {
        JsonObject order = order(orderid, null);
        if (order == null || !status.matches("[13456]") || text(order.getAsJsonObject("orderinfo"), "status").matches("[126]")) {
            return answer("0", "1", "操作无效");
        }
        setStatus(order, status, "6".equals(status) ? refusemsg : "");
        return answer("0", "0", "");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A picture in one colour, made from its name. */
    private void image(HttpExchange exchange) throws IOException {
        // Unlike the merchant's pictures, every picture here is 64 by 64, whatever size key the
        // goods lists it under. Its colour is the low 24 bits of the path's hash, so the same path
        // always gets the same colour.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject answer(String ret, String rcode, String txt) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", ret);
        answer.addProperty("rcode", rcode);
        answer.addProperty("txt", txt);
        return answer;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
