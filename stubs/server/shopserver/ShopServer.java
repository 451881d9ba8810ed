// Stand-in for the shop server behind F.BASICURL: answers every <name>.php endpoint the app calls from seed.json
// (products, banners, search options, info/fcsky/activity posts, share categories) plus an in-memory store, on 127.0.0.1 only.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public class ShopServer {

	/** A stored record; s(key) gives "" for a missing key. */
	public static class Row extends LinkedHashMap<String, Object> {
		public String s(String k) {
			Object v = get(k);
			return v == null ? "" : v.toString();
		}
	}

	// The store. users/addresses/favs/replies/history/follows/messages/feedback/outbox hold Rows; every row has "id" and
	// "time" (yyyyMMddHHmmss). tables holds product, banner, sharecategory, infopost, fcskypost, activitypost (seed)
	// and sharepost, fcshowpost, openorder (written by the app). praises holds "kind/id/user_id". Keys tests may read:
	// feedback {user_id, content}, messages {from_id, to_id, content} (to_id "" = sent to the shop), addresses
	// {user_id, reveivername, receiverphone, area, address, isdefault}. Lock on the server while reading.
	public final List<Row> users = new ArrayList<>(), addresses = new ArrayList<>(), favs = new ArrayList<>(),
			replies = new ArrayList<>(), history = new ArrayList<>(), follows = new ArrayList<>(),
			messages = new ArrayList<>(), feedback = new ArrayList<>(), outbox = new ArrayList<>();
	public final Map<String, String> sessions = new HashMap<>();
	public final Set<String> praises = new HashSet<>();
	public final Map<String, List<Row>> tables = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern PRAISE = Pattern.compile("set(product|sharepost|infopost|fcskypost|activitypost|fcshowpost)praiseincrea[st]e");
	private static final Pattern REPLY = Pattern.compile("(get|set)(product|share|info|fcsky|activity|fcshow|openorder)reply(list|add)");
	private static final Map<String, String> KINDS = Map.of("product", "product", "share", "sharepost", "info", "infopost",
			"fcsky", "fcskypost", "activity", "activitypost", "fcshow", "fcshowpost", "openorder", "openorder");
	private static final String[] TAGS = { "hotsearch", "pricetag", "agetag", "gendertag", "typetag", "brandtag" };
	private static final String AVATAR = "img/b0bec5.png";

	private final JsonObject seed;
	private HttpServer server;
	private ExecutorService pool;
	private String root;
	private int seq = 100;

	private ShopServer() throws IOException {
		try (InputStreamReader in = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		}
		for (String k : new String[] { "product", "banner", "sharecategory", "infopost", "fcskypost", "activitypost" }) {
			List<Row> rows = GSON.fromJson(seed.get(k), new TypeToken<List<Row>>() {}.getType());
			rows.forEach(r -> r.putIfAbsent("time", r.s("posttime")));
			tables.put(k, rows);
		}
		for (String k : new String[] { "sharepost", "fcshowpost", "openorder" })
			tables.put(k, new ArrayList<>());
	}

	public static ShopServer start() throws IOException {
		ShopServer s = new ShopServer();
		s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		});
		s.server.setExecutor(s.pool);
		s.server.createContext("/", s::handle);
		s.server.start();
		s.root = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
		return s;
	}

	public String baseUrl() {
		return root + "interface/";
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
			byte[] out = null;
			if (path.startsWith("/interface/") && path.endsWith(".php")) {
				Req r = new Req(ex);
				Object res;
				synchronized (this) {
					res = call(path.substring(11, path.length() - 4), r);
				}
				if (res != null)
					out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
			} else if (path.matches("/img/[0-9a-f]{6}\\.png")) {
				BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
				int[] px = new int[32 * 32];
				Arrays.fill(px, Integer.parseInt(path.substring(5, 11), 16));
				img.setRGB(0, 0, 32, 32, px, 0, 32);
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				ImageIO.write(img, "png", bo);
				out = bo.toByteArray();
				type = "image/png";
			} else if (files.containsKey(path.substring(1))) {
				out = files.get(path.substring(1));
				type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
			} else if (path.equals("/about.html") || path.startsWith("/page/")) {
				type = "text/html; charset=utf-8";
				out = page(path).getBytes(StandardCharsets.UTF_8);
			}
			if (out == null) {
				out = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=utf-8";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(type.startsWith("text/plain") ? 404 : 200, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(500, msg.length);
			ex.getResponseBody().write(msg);
		} finally {
			ex.close();
		}
	}

	/** The about page, or /page/<kind>/<id>: the share and order link of a product, share post or info post. */
	private synchronized String page(String path) {
		String body = seed.get("about").getAsString();
		if (path.startsWith("/page/")) {
			String[] p = path.split("/");
			Row x = p.length == 4 ? find(p[2], p[3]) : null;
			if (x == null)
				return "<html><body>不存在</body></html>";
			body = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + esc(x.s("title") + x.s("remark")) + "</h2><p>"
					+ esc(x.s("description") + x.s("content")) + "</p></body></html>";
		}
		return body;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Parameters from the query string and a form-urlencoded or multipart body; file parts are kept by part name. */
	static class Req {
		final Map<String, List<String>> p = new HashMap<>();
		final TreeMap<String, Map.Entry<String, byte[]>> files = new TreeMap<>();

		Req(HttpExchange ex) throws IOException {
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
			if (ct.toLowerCase().startsWith("multipart/") && b.find())
				multipart(body, "--" + b.group(1));
			else
				form(new String(body, StandardCharsets.UTF_8));
		}

		private void form(String s) {
			if (s == null || s.isEmpty())
				return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
				add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String delim) {
			String s = new String(body, StandardCharsets.ISO_8859_1);
			int pos = s.indexOf(delim);
			while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
				int start = pos + delim.length(), next = s.indexOf("\r\n" + delim, start), he = s.indexOf("\r\n\r\n", start);
				if (next < 0 || he < 0 || he > next)
					break;
				String head = s.substring(start, he);
				Matcher n = Pattern.compile(";\\s*name=\"?([^\";\r\n]*)").matcher(head);
				Matcher f = Pattern.compile(";\\s*filename=\"?([^\";\r\n]*)").matcher(head);
				byte[] data = Arrays.copyOfRange(body, he + 4, next);
				if (n.find()) {
					if (f.find())
						files.put(n.group(1), Map.entry(f.group(1), data));
					else
						add(n.group(1), new String(data, StandardCharsets.UTF_8));
				}
				pos = next + 2;
			}
		}

		private void add(String k, String v) {
			p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
		}

		/** The first value of the first name present, or "". */
		String get(String... names) {
			for (String n : names)
				if (p.containsKey(n))
					return p.get(n).get(0);
			return "";
		}

		/** Every value of name, sent as name or name[]. */
		List<String> all(String name) {
			List<String> l = new ArrayList<>(p.getOrDefault(name, List.of()));
			l.addAll(p.getOrDefault(name + "[]", List.of()));
			return l;
		}

		int num(String name, int dflt) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return dflt;
			}
		}
	}

	// ---- helpers ----

	static Row row(Object... kv) {
		Row r = new Row();
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	private String next() {
		return String.valueOf(++seq);
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private String abs(String rel) {
		return rel.isEmpty() || rel.startsWith("http") ? rel : root + rel;
	}

	@SuppressWarnings("unchecked")
	private List<String> absAll(Object list) {
		return list == null ? new ArrayList<>() : ((List<String>) list).stream().map(this::abs).collect(Collectors.toList());
	}

	private Row find(String kind, String id) {
		return tables.getOrDefault(kind, List.of()).stream().filter(r -> r.s("id").equals(id)).findFirst().orElse(null);
	}

	private Row user(String id) {
		return users.stream().filter(u -> u.s("id").equals(id)).findFirst().orElse(null);
	}

	private static Row res(int result) {
		return row("result", result);
	}

	/** An error answer that every list and info screen can read: content is always an array. */
	private static Row err(int result) {
		return row("result", result, "total_counts", "0", "result_counts", "0", "content", List.of());
	}

	private static Row info(Object item) {
		return row("result", 0, "content", List.of(item));
	}

	/** One page (startrecord offset, recordcount size) of items. */
	private static Row list(List<?> all, Req r) {
		int from = Math.min(Math.max(r.num("startrecord", 0), 0), all.size());
		int to = (int) Math.min((long) from + Math.max(r.num("recordcount", Integer.MAX_VALUE), 0), all.size());
		List<?> page = all.subList(from, to);
		return row("result", 0, "total_counts", "" + all.size(), "result_counts", "" + page.size(), "content", page);
	}

	/** Newest first by "time", later insertions first among equal times. */
	private static <T> List<T> newest(Stream<Row> rows, Function<Row, T> f) {
		List<Row> l = rows.collect(Collectors.toList());
		Collections.reverse(l);
		l.sort(Comparator.comparing((Row x) -> x.s("time")).reversed());
		return l.stream().map(f).collect(Collectors.toList());
	}

	private String count(Stream<?> s) {
		return String.valueOf(s.count());
	}

	private String praiseCount(String kind, String id) {
		return count(praises.stream().filter(p -> p.startsWith(kind + "/" + id + "/")));
	}

	private String favCount(String kind, String id) {
		return count(favs.stream().filter(f -> f.s("kind").equals(kind) && f.s("target_id").equals(id)));
	}

	private Stream<Row> repliesOf(String kind, String id) {
		return replies.stream().filter(x -> x.s("kind").equals(kind) && x.s("target_id").equals(id));
	}

	private String head(Row u) {
		return abs(u == null || u.s("photo").isEmpty() ? AVATAR : u.s("photo"));
	}

	/** Saves the uploaded file parts (in part-name order) and returns their paths on this server. */
	private List<String> save(Req r) {
		List<String> paths = new ArrayList<>();
		for (Map.Entry<String, byte[]> f : r.files.values()) {
			String n = f.getKey().toLowerCase(), ext = n.matches(".*\\.(png|gif|jpeg)") ? n.substring(n.lastIndexOf('.') + 1) : "jpg";
			String path = "files/" + next() + "." + ext;
			files.put(path, f.getValue());
			paths.add(path);
		}
		return paths;
	}

	// ---- item views ----

	private String currprice(Row p) {
		if (p.s("discount").isEmpty())
			return p.s("price");
		return new BigDecimal(p.s("price")).multiply(new BigDecimal(p.s("discount"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private Row product(Row p) {
		List<String> imgs = absAll(p.get("images"));
		String id = p.s("id"), link = root + "page/product/" + id;
		return row("id", id, "product_id", id, "title", p.s("title"), "price", p.s("price"), "currprice", currprice(p),
				"discount", p.s("discount"), "mainimages", imgs, "mainimage", imgs.get(0), "shelftimestart", p.s("shelftimestart"),
				"shelftimeend", p.s("shelftimeend"), "orderurl", p.containsKey("orderurl") ? p.s("orderurl") : link, "favurl", link, "description", p.s("description"),
				"referees", p.s("referees"), "shipfee", p.s("shipfee"), "salescount", p.s("salescount"),
				"greatcount", praiseCount("product", id), "remarkcount", count(repliesOf("product", id)),
				"favcount", favCount("product", id));
	}

	private Row sharepost(Row p) {
		Row u = user(p.s("user_id"));
		Row c = find("sharecategory", p.s("category_id"));
		String id = p.s("id");
		return row("sharepost_id", id, "id", id, "remark", p.s("remark"), "content", p.s("content"), "posttime", p.s("time"),
				"praisecount", praiseCount("sharepost", id), "replycount", count(repliesOf("sharepost", id)),
				"useremail", u == null ? "" : u.s("email"), "usernickname", u == null ? "" : u.s("nickname"),
				"categoryname", c == null ? "" : c.s("remark"), "user_headicon", head(u), "photos", absAll(p.get("photos")),
				"favurl", root + "page/sharepost/" + id);
	}

	private Row infopost(Row p) {
		String id = p.s("id");
		return row("id", id, "category_id", p.s("category_id"), "category", p.s("category_id"), "remark", p.s("remark"),
				"content", p.s("content"), "infotime", p.s("infotime"), "posttime", p.s("posttime"), "sender", p.s("sender"),
				"praisecount", praiseCount("infopost", id), "replycount", count(repliesOf("infopost", id)),
				"favcount", favCount("infopost", id),
				"useremail", "", "usernickname", p.s("sender"), "user_headicon", abs(AVATAR), "favurl", root + "page/infopost/" + id);
	}

	/** fcsky and activity posts; praised tells whether the session user has praised it. */
	private Row feed(String kind, Row p, String uid) {
		String id = p.s("id");
		return row("id", id, "remark", p.s("remark"), "content", p.s("content"), "infotime", p.s("infotime"),
				"posttime", p.s("posttime"), "sender", p.s("sender"), "user_headicon", abs(p.s("image")),
				"praisecount", praiseCount(kind, id), "replycount", count(repliesOf(kind, id)),
				"praised", praises.contains(kind + "/" + id + "/" + uid) ? "1" : "0");
	}

	private Row author(Row p) {
		Row u = user(p.s("user_id"));
		List<String> photos = absAll(p.get("photos"));
		return row("user_id", p.s("user_id"), "user_loginname", u == null ? "" : u.s("email"), "user_email", u == null ? "" : u.s("email"),
				"user_nickname", u == null ? "" : u.s("nickname"), "user_headicon", head(u), "comment", p.s("comment"),
				"photo", photos.isEmpty() ? "" : photos.get(0), "photos", photos);
	}

	private Row fcshow(Row p) {
		Row x = author(p);
		String id = p.s("id");
		x.putAll(row("fcshowpost_id", id, "publishtime", p.s("time"), "visitcount", p.s("visitcount"), "istop", "0", "ispretty", "0",
				"praisecount", praiseCount("fcshowpost", id), "replycount", count(repliesOf("fcshowpost", id))));
		return x;
	}

	private Row openorder(Row p) {
		Row x = author(p);
		String id = p.s("id");
		x.putAll(row("openorder_id", id, "orderurl", p.s("orderurl"), "showtime", p.s("time"), "replycount", count(repliesOf("openorder", id))));
		return x;
	}

	private Row profile(Row u, String sid) {
		String id = u.s("id");
		Row x = row("sessionid", sid, "id", id, "photo", head(u),
				"focusoncount", count(follows.stream().filter(f -> f.s("user_id").equals(id))),
				"fanscount", count(follows.stream().filter(f -> f.s("focuson_id").equals(id))));
		for (String k : new String[] { "nickname", "mobile", "babygender", "babybirthday", "email", "gender", "remark", "score", "lastlogintime", "userlevel" })
			x.put(k, u.s(k));
		return x;
	}

	// ---- generic actions ----

	private Row praise(String kind, String id, String uid) {
		if (uid == null)
			return res(1);
		if (find(kind, id) == null)
			return res(2);
		return res(praises.add(kind + "/" + id + "/" + uid) ? 0 : 3);
	}

	private Row replyAdd(String kind, String id, String uid, String content) {
		if (uid == null)
			return res(1);
		if (find(kind, id) == null || content.trim().isEmpty())
			return res(2);
		replies.add(row("id", next(), "kind", kind, "target_id", id, "user_id", uid, "content", content, "time", now()));
		return res(0);
	}

	private Row replyList(String kind, String id, Req r) {
		Row t = find(kind, id);
		if (t == null)
			return err(2);
		if (kind.equals("fcshowpost") && r.num("startrecord", 0) == 0)
			t.put("visitcount", String.valueOf(Integer.parseInt("0" + t.s("visitcount")) + 1));
		return list(newest(repliesOf(kind, id), x -> {
			Row u = user(x.s("user_id"));
			return row("user_nickname", u == null ? "" : u.s("nickname"), "content", x.s("content"), "replytime", x.s("time"), "user_headicon", head(u));
		}), r);
	}

	/** Favourites: fav_id of a share or info post is the post id; a product favourite has its own id. */
	private Row favAdd(String kind, String id, String uid) {
		if (uid == null)
			return res(1);
		if (find(kind, id) == null)
			return res(2);
		if (favs.stream().anyMatch(f -> f.s("kind").equals(kind) && f.s("target_id").equals(id) && f.s("user_id").equals(uid)))
			return res(3);
		favs.add(row("id", kind.equals("product") ? next() : id, "kind", kind, "target_id", id, "user_id", uid, "time", now()));
		return res(0);
	}

	private Row favDelete(String kind, String favId, String uid) {
		if (uid == null)
			return res(1);
		return res(favs.removeIf(f -> f.s("kind").equals(kind) && f.s("id").equals(favId) && f.s("user_id").equals(uid)) ? 0 : 2);
	}

	private Row favList(String kind, Req r, Function<Row, Row> view) {
		String uid = r.get("user_id");
		if (user(uid) == null)
			return err(1);
		return list(newest(favs.stream().filter(f -> f.s("kind").equals(kind) && f.s("user_id").equals(uid)), f -> {
			Row x = view.apply(find(kind, f.s("target_id")));
			x.put("fav_id", f.s("id"));
			return x;
		}), r);
	}

	private Row postAdd(String kind, String uid, Req r, Object... kv) {
		if (uid == null)
			return res(1);
		Row p = row(kv);
		p.putAll(row("id", next(), "user_id", uid, "photos", save(r), "time", now()));
		tables.get(kind).add(p);
		return res(0);
	}

	private Row postDelete(String kind, String id, String uid) {
		if (uid == null)
			return res(1);
		Row p = find(kind, id);
		if (p == null)
			return res(2);
		if (!p.s("user_id").equals(uid))
			return res(3);
		tables.get(kind).remove(p);
		return res(0);
	}

	/** Posts of one user ("0" = everyone); an unknown user answers 1. */
	private Row userPosts(String kind, Req r, Function<Row, Row> view) {
		String uid = r.get("user_id");
		if (!uid.equals("0") && user(uid) == null)
			return err(1);
		return list(newest(tables.get(kind).stream().filter(p -> uid.equals("0") || p.s("user_id").equals(uid)), view), r);
	}

	private Row address(String uid, String id) {
		return addresses.stream().filter(a -> a.s("user_id").equals(uid) && a.s("id").equals(id)).findFirst().orElse(null);
	}

	// ---- endpoints ----

	private Object call(String name, Req r) {
		Row me = user(sessions.getOrDefault(r.get("sessionid"), ""));
		String uid = me == null ? null : me.s("id");
		Matcher m = PRAISE.matcher(name);
		if (m.matches())
			return praise(m.group(1), r.get(m.group(1) + "_id", "id"), uid);
		m = REPLY.matcher(name);
		if (m.matches()) {
			String kind = KINDS.get(m.group(2)), id = r.get(kind + "_id", "id");
			return m.group(1).equals("get") ? replyList(kind, id, r) : replyAdd(kind, id, uid, r.get("content"));
		}
		switch (name) {
		// account
		case "user_register": {
			String email = r.get("email").trim(), mobile = r.get("mobile").trim(), nick = r.get("nickname").trim();
			if (email.isEmpty() || r.get("loginpass").isEmpty())
				return res(2);
			if (users.stream().anyMatch(u -> u.s("email").equalsIgnoreCase(email)))
				return res(1);
			if (!mobile.isEmpty() && users.stream().anyMatch(u -> u.s("mobile").equals(mobile)))
				return res(3);
			if (!nick.isEmpty() && users.stream().anyMatch(u -> u.s("nickname").equals(nick)))
				return res(4);
			users.add(row("id", next(), "email", email, "mobile", mobile, "nickname", nick, "loginpass", r.get("loginpass"),
					"gender", r.get("gender"), "babygender", r.get("babygender"), "babybirthday", r.get("babybirthday"),
					"address", r.get("address"), "remark", r.get("remark"), "photo", "", "score", "0", "userlevel", "1",
					"lastlogintime", "", "time", now()));
			return res(0);
		}
		case "user_login": {
			String login = r.get("email").trim();
			Row u = users.stream().filter(x -> !login.isEmpty() && (x.s("email").equalsIgnoreCase(login) || x.s("mobile").equals(login)))
					.findFirst().orElse(null);
			if (u == null)
				return err(1);
			if (!u.s("loginpass").equalsIgnoreCase(r.get("loginpass")))
				return err(2);
			String sid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sid, u.s("id"));
			u.put("lastlogintime", now());
			return info(profile(u, sid));
		}
		case "sendmail_forgetpassword": {
			String mail = r.get("mailto").trim();
			if (mail.isEmpty() || users.stream().noneMatch(u -> u.s("email").equalsIgnoreCase(mail)))
				return res(1);
			outbox.add(row("id", next(), "email", mail, "token", UUID.randomUUID().toString(), "time", now()));
			return res(0);
		}
		case "user_infomodify":
			if (me == null)
				return res(1);
			me.put("nickname", r.get("nickname"));
			me.put("gender", r.get("gender"));
			me.put("remark", r.get("remark"));
			return res(0);
		case "user_changepassword":
			if (me == null)
				return res(1);
			if (!me.s("loginpass").equalsIgnoreCase(r.get("oldpwd")))
				return res(3);
			if (r.get("newpwd").isEmpty())
				return res(2);
			me.put("loginpass", r.get("newpwd"));
			return res(0);
		case "usersetheadicon": {
			if (me == null)
				return err(1);
			List<String> saved = save(r);
			if (saved.isEmpty())
				return err(2);
			me.put("photo", saved.get(0));
			return info(row("photo", abs(saved.get(0))));
		}
		case "user_suggestionadd":
			if (me == null)
				return res(1);
			if (r.get("content").trim().isEmpty())
				return res(2);
			feedback.add(row("id", next(), "user_id", uid, "content", r.get("content"), "time", now()));
			return res(0);
		case "getabout":
			return row("result", 0, "url", root + "about.html");
		// addresses
		case "getuseraddresslist":
			if (me == null)
				return err(1);
			return list(addresses.stream().filter(a -> a.s("user_id").equals(uid)).map(a -> row("id", a.s("id"),
					"reveivername", a.s("reveivername"), "receiverphone", a.s("receiverphone"), "area", a.s("area"),
					"address", a.s("address"), "isdefault", a.s("isdefault"))).collect(Collectors.toList()), r);
		case "user_addressadd":
			if (me == null)
				return res(1);
			addresses.add(row("id", next(), "user_id", uid, "reveivername", r.get("reveivername"), "receiverphone", r.get("receiverphone"),
					"area", r.get("area"), "address", r.get("address"),
					"isdefault", addresses.stream().anyMatch(a -> a.s("user_id").equals(uid)) ? "0" : "1", "time", now()));
			return res(0);
		case "user_addressmodify":
		case "user_addressdelete":
		case "user_addresssetdefault":
		case "user_addressdefaultdelete": {
			if (me == null)
				return res(1);
			Row a = address(uid, r.get("id"));
			if (a == null)
				return res(2);
			if (name.equals("user_addressdelete"))
				addresses.remove(a);
			else if (name.equals("user_addressdefaultdelete"))
				a.put("isdefault", "0");
			else if (name.equals("user_addresssetdefault"))
				addresses.forEach(x -> { if (x.s("user_id").equals(uid)) x.put("isdefault", x == a ? "1" : "0"); });
			else
				for (String k : new String[] { "reveivername", "receiverphone", "area", "address" })
					a.put(k, r.get(k));
			return res(0);
		}
		// products
		case "getproductlist": {
			String type = r.get("type");
			return list(tables.get("product").stream().filter(p -> type.isEmpty() || ((List<?>) p.get("types")).contains(type))
					.map(this::product).collect(Collectors.toList()), r);
		}
		case "gettopbanner": {
			String type = r.get("type");
			return list(tables.get("banner").stream().filter(b -> type.isEmpty() || b.s("type").equals(type))
					.map(b -> row("mainimage", abs(b.s("mainimage")), "link", abs(b.s("link")))).collect(Collectors.toList()), r);
		}
		case "getproductinfo": {
			Row p = find("product", r.get("id", "product_id"));
			if (p == null)
				return err(2);
			if (uid != null) {
				history.removeIf(h -> h.s("user_id").equals(uid) && h.s("product_id").equals(p.s("id")));
				history.add(row("id", next(), "user_id", uid, "product_id", p.s("id"), "time", now()));
			}
			return info(product(p));
		}
		case "getproducthistory":
			if (me == null)
				return err(1);
			return list(newest(history.stream().filter(h -> h.s("user_id").equals(uid)), h -> {
				Row x = product(find("product", h.s("product_id")));
				x.put("producthistory_id", h.s("id"));
				x.put("request_time", h.s("time"));
				return x;
			}), r);
		case "userfav_add":
			return favAdd("product", r.get("product_id", "id"), uid);
		case "userfav_delete":
			return favDelete("product", r.get("id"), uid);
		case "getuserfavlist":
			return favList("product", r, this::product);
		case "getproductsearchoptions":
			return row("result", 0, "content", seed.get("options"));
		case "getproductsearchresult": {
			String kw = r.get("productid").trim();
			return list(tables.get("product").stream().filter(p -> (kw.isEmpty() || p.s("title").contains(kw) || p.s("id").equals(kw))
					&& Arrays.stream(TAGS).allMatch(t -> r.all(t).isEmpty()
							|| !Collections.disjoint(r.all(t), (List<?>) ((Map<?, ?>) p.get("tags")).get(t))))
					.map(this::product).collect(Collectors.toList()), r);
		}
		// share posts
		case "getsharecategory":
			return list(tables.get("sharecategory").stream().map(c -> {
				List<Row> posts = tables.get("sharepost").stream().filter(p -> p.s("category_id").equals(c.s("id"))).collect(Collectors.toList());
				return row("id", c.s("id"), "remark", c.s("remark"), "postcount", "" + posts.size(),
						"replycount", count(posts.stream().flatMap(p -> repliesOf("sharepost", p.s("id")))),
						"usercount", count(posts.stream().map(p -> p.s("user_id")).distinct()));
			}).collect(Collectors.toList()), r);
		case "getsharepostlist": {
			String cat = r.get("category_id");
			return list(newest(tables.get("sharepost").stream().filter(p -> p.s("category_id").equals(cat)), this::sharepost), r);
		}
		case "setsharepostadd":
			if (uid != null && find("sharecategory", r.get("category_id")) == null)
				return res(2);
			return postAdd("sharepost", uid, r, "category_id", r.get("category_id"), "remark", r.get("remark"), "content", r.get("content"));
		case "getsharepostinfo": {
			Row p = find("sharepost", r.get("id", "sharepost_id"));
			return p == null ? err(2) : info(sharepost(p));
		}
		case "setuserfavsharepostadd":
			return favAdd("sharepost", r.get("sharepost_id", "id"), uid);
		case "setuserfavsharepostdelete":
			return favDelete("sharepost", r.get("id", "sharepost_id"), uid);
		case "getuserfavsharepostlist":
			return favList("sharepost", r, this::sharepost);
		// info posts
		case "getinfopostlist": {
			String cat = r.get("category_id");
			return list(newest(tables.get("infopost").stream().filter(p -> p.s("category_id").equals(cat)), this::infopost), r);
		}
		case "getinfopostinfo": {
			Row p = find("infopost", r.get("id", "infopost_id"));
			return p == null ? err(2) : info(infopost(p));
		}
		case "setuserfavinfopostadd":
			return favAdd("infopost", r.get("infopost_id", "id"), uid);
		case "setuserfavinfopostdelete":
			return favDelete("infopost", r.get("id", "infopost_id"), uid);
		case "getuserfavinfopostlist":
			return favList("infopost", r, this::infopost);
		// fcsky and activity posts
		case "getfcskypostlist":
		case "getactivitypostlist": {
			String kind = name.substring(3, name.length() - 4);
			return list(newest(tables.get(kind).stream(), p -> feed(kind, p, uid)), r);
		}
		case "getfcskypostinfo":
		case "getactivitypostinfo": {
			String kind = name.substring(3, name.length() - 4);
			Row p = find(kind, r.get("id", kind + "_id"));
			return p == null ? err(2) : info(feed(kind, p, uid));
		}
		// fcshow posts and open orders
		case "getfcshowpostlist":
			return userPosts("fcshowpost", r, this::fcshow);
		case "setfcshowpostadd":
			return postAdd("fcshowpost", uid, r, "comment", r.get("comment"), "visitcount", "0");
		case "setfcshowpostdelete":
			return postDelete("fcshowpost", r.get("fcshowpost_id", "id"), uid);
		case "getopenorderlist":
			return userPosts("openorder", r, this::openorder);
		case "setopenorderadd":
			return postAdd("openorder", uid, r, "comment", r.get("comment"), "orderurl", r.get("orderurl"));
		case "setopenorderdelete":
			return postDelete("openorder", r.get("openorder_id", "id"), uid);
		case "getopenorderinfo": {
			Row p = find("openorder", r.get("id", "openorder_id"));
			return p == null ? err(2) : info(openorder(p));
		}
		// follows and messages
		case "userfocusonadd": {
			if (me == null)
				return res(1);
			String id = r.get("id", "user_id", "focuson_id");
			if (user(id) == null || id.equals(uid))
				return res(2);
			if (follows.stream().anyMatch(f -> f.s("user_id").equals(uid) && f.s("focuson_id").equals(id)))
				return res(3);
			follows.add(row("id", next(), "user_id", uid, "focuson_id", id, "time", now()));
			return res(0);
		}
		case "userfocusondelete":
			if (me == null)
				return res(1);
			return res(follows.removeIf(f -> f.s("user_id").equals(uid) && f.s("focuson_id").equals(r.get("id"))) ? 0 : 2);
		case "getuserfocusonlist": {
			String id = r.get("user_id");
			if (user(id) == null)
				return err(1);
			return list(newest(follows.stream().filter(f -> f.s("user_id").equals(id)), f -> {
				Row u = user(f.s("focuson_id"));
				return row("focuson_id", u.s("id"), "loginname", u.s("email"), "email", u.s("email"), "nickname", u.s("nickname"),
						"focusoncount", count(follows.stream().filter(x -> x.s("user_id").equals(u.s("id")))));
			}), r);
		}
		case "setprivatemsgadd":
			if (me == null)
				return res(1);
			if (r.get("content").trim().isEmpty())
				return res(2);
			messages.add(row("id", next(), "from_id", uid, "to_id", "", "content", r.get("content"), "time", now()));
			return res(0);
		case "getprivatemsgalllist":
			if (me == null)
				return err(1);
			return list(newest(messages.stream().filter(x -> x.s("from_id").equals(uid) || x.s("to_id").equals(uid)), x -> {
				Row u = user(x.s("from_id"));
				return row("type", x.s("from_id").equals(uid) ? 2 : 1, "user_nickname", u == null ? "客服" : u.s("nickname"),
						"user_headicon", head(u), "content", x.s("content"));
			}), r);
		default:
			return null;
		}
	}
}
