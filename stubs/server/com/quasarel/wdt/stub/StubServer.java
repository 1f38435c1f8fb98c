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
import java.nio.charset.StandardCharsets;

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
        for (JsonElement e : data.getAsJsonArray("goodslists")) {
            JsonObject list = e.getAsJsonObject();
            if (text(list, "moduleid").equals(moduleid)) {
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
        }
        return answer("0", "1", "列表不存在");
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
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (text(e.getAsJsonObject(), "goodsid").equals(goodsid)) {
                JsonObject goods = e.getAsJsonObject().deepCopy();
                JsonObject imgs = goods.getAsJsonObject("imgs");
                for (String size : imgs.keySet()) {
                    imgs.addProperty(size, host + imgs.get(size).getAsString());
                }
                return goods;
            }
        }
        return null;
    }

    /** A picture in one colour, made from its name. */
    private void image(HttpExchange exchange) throws IOException {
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
