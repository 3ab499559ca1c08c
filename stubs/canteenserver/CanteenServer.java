// Stand-in for the canteen's server, which cannot be had: it answers every url_* of
// res/values/strings.xml from in-memory state loaded from data.json (CanteenState), for tests
// and for running the app locally. Plain JDK HTTP server, JSON through Gson; no Android classes.
// The SMS gateway is not rebuilt: codes are written to System.out and kept for lastCode().
package canteenserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import static canteenserver.CanteenState.*;

public final class CanteenServer {

	/** System property naming the data file; default is relative to the working directory. */
	public static final String DATA_PROPERTY = "canteenserver.data";
	private static final String DATA_DEFAULT = "stubs/canteenserver/data.json";

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private final CanteenState st;
	private final HttpServer http;
	private final ExecutorService pool;

	private CanteenServer(int port) throws IOException {
		Path data = Paths.get(System.getProperty(DATA_PROPERTY, DATA_DEFAULT));
		if (!Files.isRegularFile(data))
			throw new IOException("data file not found: " + data.toAbsolutePath() + " (set -D" + DATA_PROPERTY + "=<path>)");
		st = new CanteenState(data);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "canteenserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
	}

	public static CanteenServer start(int port) throws IOException {
		CanteenServer server = new CanteenServer(port);
		server.http.start();
		log("listening on http://127.0.0.1:" + server.port());
		return server;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		log("stopped");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The last verification code sent for a phone number or account name, or null. */
	public String lastCode(String phoneOrName) {
		synchronized (st) {
			return st.codes.get(phoneOrName);
		}
	}

	/** Sets a merchant's review state ("0" not reviewed, "1" approved, "2" rejected, "3" under review). */
	public void setAuditStatus(int merchantId, String status) {
		synchronized (st) {
			st.merchant(merchantId).addProperty("AUDIT_STATUS", status);
		}
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
	}

	private static void log(String line) {
		System.out.println("[canteenserver] " + line);
	}

	// ---- HTTP ----

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getPath();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] raw = ex.getRequestBody().readAllBytes();
			boolean form = type.startsWith("application/x-www-form-urlencoded");
			String textType = form ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8";
			synchronized (st) {
				if (type.startsWith("multipart/form-data")) {
					log(ex.getRequestMethod() + " " + path + " multipart " + raw.length + " bytes");
					reply = text(textType, upload(type, raw));
				} else {
					String body = new String(raw, StandardCharsets.UTF_8);
					log(ex.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
					reply = route(path, form ? formBody(body) : jsonBody(body), textType);
				}
			}
		} catch (JsonParseException e) {
			log("unreadable body: " + e.getMessage());
			reply = text("application/json; charset=UTF-8", fail("请求数据格式不正确"));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = text("application/json; charset=UTF-8", fail("服务器内部错误"));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply text(String type, JsonObject json) {
		return new Reply(200, type, gson.toJson(json).getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject jsonBody(String body) {
		if (body.trim().isEmpty()) return new JsonObject();
		JsonElement e = JsonParser.parseString(body);
		return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	private static JsonObject formBody(String body) {
		JsonObject o = new JsonObject();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return o;
	}

	private Reply route(String path, JsonObject q, String type) {
		switch (path) {
		case "/agreement/loadMerchantAgreeMent.action":
			String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>商户协议</title></head><body>"
					+ st.agreement + "</body></html>";
			return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		case "/update/android/merchant/downloadLastVer.action":
			byte[] apk = new byte[n(st.version, "PACKAGE_SIZE", 65536)];
			for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
			return new Reply(200, "application/vnd.android.package-archive", apk);
		}
		if (path.startsWith("/images/") || path.startsWith("/upload/")) return image(path);
		JsonObject r = api(path, q);
		if (r == null) {
			Reply miss = text(type, fail("接口不存在：" + path));
			return new Reply(404, miss.type, miss.body);
		}
		if (!r.has("MSG")) r.addProperty("MSG", "0".equals(s(r, "RESULT_CODE")) ? "成功" : "失败");
		return text(type, r);
	}

	private JsonObject api(String path, JsonObject q) {
		switch (path) {
		case "/merchant/login.action": return login(q);
		case "/merchant/forgetPassword.action": return forgetPassword(q);
		case "/merchant/newPassword.action": return newPassword(q);
		case "/school/query.action": return schoolQuery(q);
		case "/signUp/checkName.action": return checkName(q);
		case "/signUp/sendSms.action": return signUpSms(q);
		case "/signUp/checkPhone.action": return checkPhone(q);
		case "/signUp/register.action": return register(q);
		case "/merchant/apply.action": return apply(q);
		case "/shop/getInfo.action": return shopInfo(q);
		case "/shop/update.action": return shopUpdate(q);
		case "/dish/putaway.action": return dishList(q, true);
		case "/dish/outOfStock.action": return dishList(q, false);
		case "/dish/add.action": return dishAdd(q);
		case "/dish/update.action": return dishUpdate(q);
		case "/dish/delete.action": return dishDelete(q);
		case "/shake/list.action": return shakeList(q);
		case "/shake/add.action": return shakeAdd(q);
		case "/shake/update.action": return shakeUpdate(q);
		case "/shake/delete.action": return shakeDelete(q);
		case "/order/breakfast.action": return mealOrders(q, 1);
		case "/order/lunch.action": return mealOrders(q, 2);
		case "/order/supper.action": return mealOrders(q, 3);
		case "/order/statistics.action": return historyOrders(q);
		case "/order/detail.action": return orderDetail(q);
		case "/order/handle.action": return orderHandle(q);
		case "/order/pay.action": return orderPay(q);
		case "/bring/unpacked.action": return bringList(q, false);
		case "/bring/packed.action": return bringList(q, true);
		case "/bring/unpackedNumber.action": return bringCount(q, false);
		case "/bring/packedNumber.action": return bringCount(q, true);
		case "/bring/update.action": return bringUpdate(q);
		case "/bring/statistics.action": return bringStatistics(q);
		case "/dish/statistics.action": return waiterDishes(q);
		case "/statistics/todayOrder.action": return salesBetween(q, today(), today());
		case "/statistics/currentOrder.action":
			return salesBetween(q, LocalDate.now().withDayOfMonth(1).toString(), today());
		case "/statistics/lastOrder.action":
			LocalDate last = LocalDate.now().minusMonths(1);
			return salesBetween(q, last.withDayOfMonth(1).toString(), last.withDayOfMonth(last.lengthOfMonth()).toString());
		case "/statistics/historyOrder.action": return salesBetween(q, "0000", "9999");
		case "/statistics/dishes.action": return dishRanking(q);
		case "/audit/refundList.action": return refundList(q);
		case "/audit/refund.action": return refundAudit(q);
		case "/pay/balance.action": return balance(q);
		case "/pay/records.action": return withdrawRecords(q);
		case "/pay/info.action": return payInfo(q);
		case "/pay/limit.action": return ok(withdrawLimit());
		case "/pay/apply.action": return withdraw(q);
		case "/update/android/merchant/checkLastVer.action": return ok(st.version.deepCopy());
		default: return null;
		}
	}

	// ---- reply helpers ----

	private static JsonObject ok(JsonElement result) {
		JsonObject r = new JsonObject();
		r.addProperty("RESULT_CODE", "0");
		r.addProperty("MSG", "成功");
		if (result != null) r.add("RESULT", result);
		return r;
	}

	private static JsonObject done(String msg) {
		JsonObject r = ok(null);
		r.addProperty("MSG", msg);
		return r;
	}

	private static JsonObject fail(String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("RESULT_CODE", "1");
		r.addProperty("MSG", msg);
		return r;
	}

	/** One page of rows (PAGE is 1-based, below 1 counts as 1), with TOTAL_PAGES. */
	private static JsonObject page(List<JsonObject> rows, JsonObject q, int defaultSize) {
		int size = Math.max(1, n(q, "PAGESIZE", n(q, "pageSize", defaultSize)));
		int page = Math.max(1, n(q, "PAGE", n(q, "page", 1)));
		boolean paged = b(q, "REQUIRE_PAGINATION", true);
		JsonArray array = new JsonArray();
		int from = paged ? (page - 1) * size : 0, to = paged ? Math.min(rows.size(), from + size) : rows.size();
		for (int i = from; i < to; i++) array.add(rows.get(i));
		JsonObject r = ok(array);
		r.addProperty("TOTAL_PAGES", paged ? (rows.size() + size - 1) / size : 1);
		r.addProperty("TOTAL", rows.size());
		return r;
	}

	private static int merchantId(JsonObject q) {
		for (String k : new String[] {"MERCHANTID", "MERCHANTGID", "MERCHANT_ID"})
			if (q.has(k)) return n(q, k, 0);
		return 0;
	}

	private String code(String... keys) {
		String code = String.format("%06d", random.nextInt(1000000));
		for (String k : keys) st.codes.put(k, code);
		log("SMS code for " + String.join(" / ", keys) + ": " + code);
		return code;
	}

	private static String mask(String phone) {
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	// ---- accounts ----

	private JsonObject login(JsonObject q) {
		JsonObject a = st.account(s(q, "USER_NAME"));
		if (a == null || !s(a, "PASSWORD").equals(s(q, "PASSWORD"))) return fail("用户名或密码错误");
		JsonObject m = st.merchant(n(a, "MERCHANTID", 0));
		JsonObject r = new JsonObject();
		r.addProperty("MERCHANTID", n(a, "MERCHANTID", 0));
		r.addProperty("USER_ID", s(a, "USER_ID"));
		r.addProperty("USER_NAME", s(a, "USER_NAME"));
		r.addProperty("ADMIN", n(a, "ADMIN", 0));
		r.addProperty("MSISDN", s(a, "MSISDN"));
		JsonObject req = new JsonObject();
		req.addProperty("MERCHANT_ID", n(a, "MERCHANTID", 0));
		req.addProperty("AUDIT_STATUS", m == null ? "0" : s(m, "AUDIT_STATUS"));
		r.add("T_MERCHANT_REGISTER_REQ", req);
		JsonObject reply = ok(r);
		reply.addProperty("MSG", "登录成功");
		return reply;
	}

	private JsonObject forgetPassword(JsonObject q) {
		JsonObject a = st.accountByNameOrPhone(s(q, "username").trim());
		if (a == null) return fail("该账号不存在");
		code(s(a, "USER_NAME"), s(a, "MSISDN"));
		a.addProperty("RANDOM", s(q, "random"));
		return done("验证码已发送至手机" + mask(s(a, "MSISDN")));
	}

	private JsonObject newPassword(JsonObject q) {
		String key = s(q, "msisdn").trim();
		JsonObject a = st.accountByNameOrPhone(key);
		if (a == null) return fail("该账号不存在");
		String code = st.codes.get(s(a, "USER_NAME"));
		if (code == null || !code.equals(s(q, "verifyCode").trim())) return fail("验证码错误");
		if (s(q, "password").length() < 6) return fail("密码长度不能少于6位");
		a.addProperty("PASSWORD", s(q, "password"));
		st.codes.remove(s(a, "USER_NAME"));
		st.codes.remove(s(a, "MSISDN"));
		return done("密码修改成功");
	}

	private JsonObject schoolQuery(JsonObject q) {
		String name = s(q, "SCHOOL_NAME").trim();
		JsonArray rows = new JsonArray();
		for (JsonObject sc : list(st.schools)) {
			if (!s(sc, "SCHOOL_NAME").contains(name)) continue;
			JsonObject row = new JsonObject();
			row.addProperty("SCHOOL_ID", n(sc, "SCHOOL_ID", 0));
			row.addProperty("SCHOOL_NAME", s(sc, "SCHOOL_NAME"));
			rows.add(row);
		}
		return ok(rows);
	}

	private JsonObject checkName(JsonObject q) {
		String name = s(q, "userName").trim();
		if (name.isEmpty()) return fail("用户名不能为空");
		return st.account(name) != null ? fail("该用户名已被注册") : done("用户名可以使用");
	}

	private JsonObject signUpSms(JsonObject q) {
		String phone = s(q, "phone").trim();
		if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
		if (st.accountByNameOrPhone(phone) != null) return fail("该手机号已注册");
		code(phone);
		return done("验证码已发送，请注意查收");
	}

	private JsonObject checkPhone(JsonObject q) {
		String code = st.codes.get(s(q, "phone").trim());
		return code != null && code.equals(s(q, "verifyCode").trim()) ? done("验证通过") : fail("验证码错误");
	}

	private JsonObject register(JsonObject q) {
		String name = s(q, "userName").trim(), phone = s(q, "phone").trim(), password = s(q, "password");
		String code = st.codes.get(phone);
		if (code == null || !code.equals(s(q, "verifyCode").trim())) return fail("验证码错误");
		if (name.isEmpty()) return fail("用户名不能为空");
		if (st.account(name) != null) return fail("该用户名已被注册");
		if (password.length() < 6) return fail("密码长度不能少于6位");
		JsonObject school = st.school(n(q, "schoolID", 0));
		if (school == null) return fail("请选择学校");
		int merchantId = st.nextId(st.merchants, "MERCHANT_ID", 101);
		JsonObject canteen = new JsonObject();
		canteen.addProperty("CANTEEN_ID", 10 + merchantId - 100);
		canteen.addProperty("CANTEEN_NAME", s(school, "SCHOOL_NAME") + "食堂");
		canteen.addProperty("LEVEL", 0);
		canteen.addProperty("UPDATE_TIME", now());
		canteen.addProperty("SCHOOL_ID", n(school, "SCHOOL_ID", 0));
		JsonObject m = new JsonObject();
		m.addProperty("MERCHANT_ID", merchantId);
		m.addProperty("MERCHANT_NAME", name);
		m.addProperty("ENABLED", false);
		m.addProperty("AUDIT_STATUS", "0");
		m.addProperty("COMMENT_COUNT", 0);
		m.addProperty("UPDATE_TIME", now());
		m.addProperty("OPENING_BALANCE", 0);
		JsonArray times = new JsonArray();
		for (int p = 1; p <= 3; p++) times.add(period(PERIODS[p], "", ""));
		m.add("BUSSINESSTIMESETTING", times);
		m.add("CANTEEN", canteen);
		st.merchants.add(m);
		JsonObject a = new JsonObject();
		a.addProperty("USER_NAME", name);
		a.addProperty("PASSWORD", password);
		a.addProperty("ADMIN", 1);
		a.addProperty("USER_ID", String.valueOf(st.nextId(st.accounts, "USER_ID", 2001)));
		a.addProperty("MERCHANTID", merchantId);
		a.addProperty("MSISDN", phone);
		st.accounts.add(a);
		st.codes.remove(phone);
		return done("注册成功");
	}

	private JsonObject apply(JsonObject q) {
		JsonObject m = st.merchant(merchantId(q));
		if (m == null) return fail("商户不存在");
		if ("1".equals(s(m, "AUDIT_STATUS"))) return fail("已通过审核，无需重复申请");
		for (String k : new String[] {"ALIPAY_ACCOUNT", "REAL_NAME", "LICENSE", "ID_CARD"})
			if (s(q, k).trim().isEmpty()) return fail("请填写完整的资料");
		m.add("APPLY", q);
		m.addProperty("ALIPAY_ACCOUNT", s(q, "ALIPAY_ACCOUNT").trim());
		m.addProperty("ALIPAY_ACCOUNT_NAME", s(q, "REAL_NAME").trim());
		m.addProperty("AUDIT_STATUS", "3");
		return done("提交成功，请等待审核");
	}

	// ---- shop ----

	private static JsonObject period(String name, String start, String end) {
		JsonObject p = new JsonObject();
		p.addProperty("PERIOD", name);
		p.addProperty("STARTTIME", start);
		p.addProperty("ENDTIME", end);
		return p;
	}

	private JsonObject shopInfo(JsonObject q) {
		JsonObject m = st.merchant(merchantId(q));
		if (m == null) return fail("商户不存在");
		JsonObject r = new JsonObject();
		for (String k : new String[] {"MERCHANT_ID", "MERCHANT_NAME", "ENABLED", "COMMENT_COUNT", "UPDATE_TIME", "THUMBNAIL", "LOGO"})
			if (m.has(k)) r.add(k, m.get(k));
		r.add("BUSSINESSTIMESETTING", m.get("BUSSINESSTIMESETTING").deepCopy());
		JsonObject canteen = m.getAsJsonObject("CANTEEN").deepCopy();
		JsonObject school = st.school(n(canteen, "SCHOOL_ID", 0)).deepCopy();
		canteen.remove("SCHOOL_ID");
		canteen.add("SCHOOL", school);
		r.add("CANTEEN", canteen);
		return ok(r);
	}

	private JsonObject shopUpdate(JsonObject q) {
		JsonObject m = st.merchant(merchantId(q));
		if (m == null) return fail("商户不存在");
		String name = s(q, "MERCHANT_NAME").trim();
		if (q.has("MERCHANT_NAME") && name.isEmpty()) return fail("店铺名称不能为空");
		if (!name.isEmpty()) m.addProperty("MERCHANT_NAME", name);
		if (q.has("ENABLED")) m.addProperty("ENABLED", b(q, "ENABLED", true));
		if (!s(q, "LOGO").isEmpty()) {
			m.addProperty("LOGO", s(q, "LOGO"));
			m.addProperty("THUMBNAIL", s(q, "LOGO"));
		}
		if (q.has("BUSSINESSTIMESETTING")) {
			JsonArray times = new JsonArray();
			for (int p = 1; p <= 3; p++) {
				JsonObject t = period(PERIODS[p], "", "");
				for (JsonObject sent : list(q.getAsJsonArray("BUSSINESSTIMESETTING")))
					if (s(sent, "PERIOD").startsWith(PERIODS[p].substring(0, 1)))
						t = period(PERIODS[p], s(sent, "STARTTIME"), s(sent, "ENDTIME"));
				times.add(t);
			}
			m.add("BUSSINESSTIMESETTING", times);
		}
		m.addProperty("UPDATE_TIME", now());
		return done("店铺信息修改成功");
	}

	// ---- dishes and shake ----

	private JsonObject dishJson(JsonObject d) {
		String id = s(d, "COMMODITY_ID"), today = today(), month = LocalDate.now().withDayOfMonth(1).toString();
		JsonObject r = d.deepCopy();
		r.addProperty("USER_ID", s(d, "USER_ID"));
		r.addProperty("ORIGINAL_PRICE", d(d, "ORIGINAL_PRICE", 0));
		r.addProperty("REMAINING", st.waiting(id, today, 0));
		r.addProperty("SALE_VOLUMN", st.sold(id, today, today));
		r.addProperty("MONTHLY_SALES_VOLUMN", st.sold(id, month, today));
		r.addProperty("SALES_VOLUME", st.sold(id, "0000", "9999"));
		if (!s(d, "IMAGE").isEmpty() && !d.has("THUMBNAIL")) r.addProperty("THUMBNAIL", s(d, "IMAGE"));
		return r;
	}

	private JsonObject dishList(JsonObject q, boolean onSale) {
		JsonArray rows = new JsonArray();
		for (JsonObject d : st.dishesOf(merchantId(q)))
			if (b(d, "ON_SALE", true) == onSale) rows.add(dishJson(d));
		return ok(rows);
	}

	/** Copies the fields of an add/update request (DISH.COMMODITY and the meal flags on DISH) into a dish. */
	private static String fillDish(JsonObject d, JsonObject q) {
		JsonObject dish = q.has("DISH") ? q.getAsJsonObject("DISH") : q;
		JsonObject c = dish.has("COMMODITY") ? dish.getAsJsonObject("COMMODITY") : dish;
		String name = s(c, "NAME").trim().isEmpty() ? s(c, "COMMODITY_NAME").trim() : s(c, "NAME").trim();
		if (name.isEmpty()) return "菜品名称不能为空";
		if (d(c, "PRICE", -1) <= 0) return "请输入正确的价格";
		d.addProperty("NAME", name);
		d.addProperty("PRICE", round(d(c, "PRICE", 0)));
		d.addProperty("ORIGINAL_PRICE", round(d(c, "ORIGINAL_PRICE", 0)));
		d.addProperty("INVENTORY", Math.max(0, n(c, "INVENTORY", 0)));
		boolean onSale = b(c, "ON_SALE", b(dish, "ON_SALE", true));
		if (onSale && !b(d, "ON_SALE", false)) d.addProperty("ON_SALE_TIME", now());
		d.addProperty("ON_SALE", onSale);
		for (String k : new String[] {"BREAKFIRST", "LUNCH", "SUPPER"})
			d.addProperty(k, b(dish, k, b(d, k, false)));
		if (!s(c, "IMAGE").isEmpty()) {
			d.addProperty("IMAGE", s(c, "IMAGE"));
			d.addProperty("THUMBNAIL", s(c, "IMAGE"));
		}
		return null;
	}

	private JsonObject dishAdd(JsonObject q) {
		JsonObject dish = q.getAsJsonObject("DISH");
		int merchantId = dish == null ? 0 : n(dish, "MERCHANT_ID", n(dish.getAsJsonObject("COMMODITY"), "MERCHANT_ID", 0));
		if (st.merchant(merchantId) == null) return fail("商户不存在");
		JsonObject d = new JsonObject();
		d.addProperty("COMMODITY_ID", String.valueOf(st.nextId(st.dishes, "COMMODITY_ID", 1001)));
		d.addProperty("MERCHANT_ID", merchantId);
		d.addProperty("LEVEL", 0);
		d.addProperty("ON_SALE_TIME", "");
		String error = fillDish(d, q);
		if (error != null) return fail(error);
		st.dishes.add(d);
		return done("添加菜品成功！");
	}

	private JsonObject dishUpdate(JsonObject q) {
		JsonObject dish = q.has("DISH") ? q.getAsJsonObject("DISH") : q;
		String id = s(dish, "COMMODITY_ID");
		if (id.isEmpty()) id = s(dish.getAsJsonObject("COMMODITY"), "COMMODITY_ID");
		JsonObject d = st.dish(id);
		if (d == null) return fail("菜品不存在");
		JsonObject copy = d.deepCopy();
		String error = fillDish(copy, q);
		if (error != null) return fail(error);
		for (String k : copy.keySet()) d.add(k, copy.get(k));
		JsonObject shake = st.shake(id);
		if (shake != null && !b(d, "ON_SALE", true)) st.shakes.remove(shake);
		return done("修改菜品成功！");
	}

	private JsonObject dishDelete(JsonObject q) {
		JsonObject d = st.dish(s(q, "DISHID"));
		if (d == null) return fail("菜品不存在");
		if (q.has("MERCHANTGID") && n(q, "MERCHANTGID", 0) != n(d, "MERCHANT_ID", 0)) return fail("无权删除该菜品");
		st.dishes.remove(d);
		JsonObject shake = st.shake(s(d, "COMMODITY_ID"));
		if (shake != null) st.shakes.remove(shake);
		return done("删除菜品成功！");
	}

	private JsonObject shakeList(JsonObject q) {
		JsonArray rows = new JsonArray();
		for (JsonObject sh : list(st.shakes)) {
			JsonObject d = st.dish(s(sh, "DISH_ID"));
			if (d == null || n(d, "MERCHANT_ID", 0) != merchantId(q)) continue;
			JsonObject row = new JsonObject();
			row.addProperty("DISH_ID", s(sh, "DISH_ID"));
			row.addProperty("SHAKE_PRICE", d(sh, "SHAKE_PRICE", 0));
			row.addProperty("INVENTORY", n(sh, "INVENTORY", 0));
			row.addProperty("SURPLUSSHU", Math.max(0, n(sh, "INVENTORY", 0) - n(sh, "SOLD", 0)));
			JsonObject dish = new JsonObject();
			for (String k : new String[] {"BREAKFIRST", "LUNCH", "SUPPER"}) dish.addProperty(k, b(d, k, false));
			JsonObject c = dishJson(d);
			c.remove("BREAKFIRST");
			c.remove("LUNCH");
			c.remove("SUPPER");
			dish.add("COMMODITY", c);
			row.add("DISH", dish);
			rows.add(row);
		}
		JsonObject r = new JsonObject();
		r.add("SHAKESETTINGITEM", rows);
		return ok(r);
	}

	private JsonObject shakeAdd(JsonObject q) {
		JsonObject set = q.getAsJsonObject("SHAKESETTING");
		String id = s(set, "DISH_ID").isEmpty() ? s(q, "DISHID") : s(set, "DISH_ID");
		if (st.dish(id) == null) return fail("菜品不存在");
		if (st.shake(id) != null) return fail("该菜品已在摇一摇中");
		if (d(set, "SHAKE_PRICE", 0) <= 0 || n(set, "INVENTORY", 0) <= 0) return fail("请输入正确的价格和数量");
		JsonObject sh = new JsonObject();
		sh.addProperty("DISH_ID", id);
		sh.addProperty("SHAKE_PRICE", round(d(set, "SHAKE_PRICE", 0)));
		sh.addProperty("INVENTORY", n(set, "INVENTORY", 0));
		sh.addProperty("SOLD", 0);
		st.shakes.add(sh);
		return done("成功添加到摇一摇");
	}

	private JsonObject shakeUpdate(JsonObject q) {
		JsonObject set = q.getAsJsonObject("SHAKESETTING");
		JsonObject sh = st.shake(s(set, "DISH_ID"));
		if (sh == null) return fail("摇一摇中没有该菜品");
		if (d(set, "SHAKE_PRICE", 0) <= 0 || n(set, "INVENTORY", 0) <= 0) return fail("请输入正确的价格和数量");
		sh.addProperty("SHAKE_PRICE", round(d(set, "SHAKE_PRICE", 0)));
		sh.addProperty("INVENTORY", n(set, "INVENTORY", 0));
		return done("修改成功");
	}

	private JsonObject shakeDelete(JsonObject q) {
		JsonObject sh = st.shake(s(q, "DISHID"));
		if (sh == null) return fail("摇一摇中没有该菜品");
		st.shakes.remove(sh);
		return done("已从摇一摇中删除");
	}

	// ---- orders ----

	/** One order with every field any order list or detail screen reads. */
	private JsonObject orderJson(JsonObject o) {
		JsonObject r = new JsonObject();
		String id = s(o, "ORDER_ID");
		JsonObject bring = o.getAsJsonObject("BRING");
		boolean refund = false;
		for (JsonObject rf : list(st.refunds)) refund |= id.equals(s(rf, "ORDER_ID"));
		r.addProperty("ORDER_ID", id);
		r.addProperty("MERGE_PAY_ORDER_ID", "M" + id);
		r.addProperty("MERCHANT_ID", n(o, "MERCHANT_ID", 0));
		r.addProperty("AMOUNT", amount(o));
		r.addProperty("REFUND", refund);
		r.addProperty("PERIOD", PERIODS[n(o, "PERIOD", 2)]);
		r.addProperty("ORDER_STATUS", s(o, "ORDER_STATUS"));
		r.addProperty("PAY_TYPE", s(o, "PAY_TYPE"));
		r.addProperty("HANDLE", n(o, "HANDLE", 0));
		r.addProperty("COLOR", n(o, "HANDLE", 0) == 1 ? "#999999" : "#FF6600");
		r.addProperty("CONFIRM_TYPE", bring != null ? 1 : 0);
		r.addProperty("ORDER_TYPE", bring != null ? "BRING" : "PURCHASE");
		r.addProperty("UPDATE_TIME", updateTime(o));
		r.addProperty("COLLAR_TIME", o.has("COLLAR_TIME") ? s(o, "COLLAR_TIME") : st.pickupTime(o));
		r.addProperty("EXPIRE_TIME", st.expireTime(o));
		if (o.has("LEAVE_WORDS")) r.addProperty("LEAVE_WORDS", s(o, "LEAVE_WORDS"));
		JsonObject user = new JsonObject();
		user.addProperty("USER_ID", s(o, "USER_ID"));
		user.addProperty("MSISDN", s(o, "MSISDN"));
		r.add("USER", user);
		r.addProperty("MSISDN", s(o, "MSISDN"));
		JsonArray details = new JsonArray();
		for (JsonObject item : list(o.getAsJsonArray("ITEMS"))) {
			JsonObject c = new JsonObject();
			c.addProperty("COMMODITY_ID", s(item, "COMMODITY_ID"));
			c.addProperty("NAME", s(item, "NAME"));
			JsonObject d = st.dish(s(item, "COMMODITY_ID"));
			if (d != null && !s(d, "IMAGE").isEmpty()) c.addProperty("THUMBNAIL", s(d, "IMAGE"));
			JsonObject row = new JsonObject();
			row.add("COMMODITY", c);
			row.addProperty("COUNT", n(item, "COUNT", 0));
			row.addProperty("PRICE", d(item, "PRICE", 0));
			details.add(row);
		}
		r.add("DETAIL_LIST", details);
		if (bring != null) {
			for (String k : new String[] {"TASK_ID", "ADDRESS", "START_TIME", "END_TIME"}) r.addProperty(k, s(bring, k));
			r.addProperty("STATUS", b(bring, "PACKED", false) ? "1" : "0");
			r.addProperty("FEE", count(o, null));
		}
		return r;
	}

	/** Today's orders of one meal; the waiter's screen sends PERIOD, the all-orders screen picks the URL. */
	private JsonObject mealOrders(JsonObject q, int urlPeriod) {
		int period = q.has("PERIOD") ? n(q, "PERIOD", urlPeriod) : urlPeriod;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : st.ordersOf(merchantId(q)))
			if (today().equals(s(o, "DATE")) && n(o, "PERIOD", 0) == period) rows.add(orderJson(o));
		return page(rows, q, 10);
	}

	private JsonObject historyOrders(JsonObject q) {
		String from = s(q, "BEGINTIME"), to = s(q, "ENDTIME");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : st.ordersOf(merchantId(q))) {
			String t = updateTime(o);
			if ((from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0)) rows.add(orderJson(o));
		}
		return page(rows, q, 20);
	}

	private JsonObject orderDetail(JsonObject q) {
		JsonObject o = st.order(s(q, "ORDER_ID").trim());
		return o == null ? fail("订单不存在") : ok(orderJson(o));
	}

	private JsonObject orderHandle(JsonObject q) {
		JsonObject o = st.order(s(q, "ORDERID").trim());
		if (o == null) return fail("订单不存在");
		if ("REFUNDED".equals(s(o, "ORDER_STATUS"))) return fail("该订单已退款");
		if (!"PAID".equals(s(o, "ORDER_STATUS"))) return fail("该订单尚未支付");
		if (n(o, "HANDLE", 0) == 1) return fail("该订单已处理过了");
		o.addProperty("HANDLE", 1);
		return done("订单已处理");
	}

	/** The scanned pickup code: an unpaid order is paid at the counter, and the order is handed out. */
	private JsonObject orderPay(JsonObject q) {
		JsonObject o = st.order(s(q, "ORDER_ID").trim());
		if (o == null) return fail("订单不存在");
		if (q.has("MERCHANTID") && n(q, "MERCHANTID", 0) != n(o, "MERCHANT_ID", 0)) return fail("该订单不属于本店");
		if ("REFUNDED".equals(s(o, "ORDER_STATUS"))) return fail("该订单已退款");
		if (n(o, "HANDLE", 0) == 1) return fail("该订单已领取");
		o.addProperty("ORDER_STATUS", "PAID");
		o.addProperty("HANDLE", 1);
		return done("支付成功");
	}

	// ---- bring (delivery) orders ----

	private List<JsonObject> bringOrders(int merchantId, boolean packed, int period) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : st.ordersOf(merchantId)) {
			JsonObject bring = o.getAsJsonObject("BRING");
			if (bring != null && today().equals(s(o, "DATE")) && (period == 0 || n(o, "PERIOD", 0) == period)
					&& !"REFUNDED".equals(s(o, "ORDER_STATUS")) && b(bring, "PACKED", false) == packed)
				rows.add(orderJson(o));
		}
		rows.sort((a, b) -> s(a, "START_TIME").compareTo(s(b, "START_TIME")));
		return rows;
	}

	private JsonObject bringList(JsonObject q, boolean packed) {
		return page(bringOrders(merchantId(q), packed, 0), q, 30);
	}

	private JsonObject bringCount(JsonObject q, boolean packed) {
		JsonObject r = ok(null);
		r.addProperty("RESULT", bringOrders(merchantId(q), packed, 0).size());
		return r;
	}

	private JsonObject bringUpdate(JsonObject q) {
		JsonObject o = st.task(s(q, "TASKID").trim());
		if (o == null) return fail("捎单任务不存在");
		JsonObject bring = o.getAsJsonObject("BRING");
		if (b(bring, "PACKED", false)) return fail("该订单已打包");
		bring.addProperty("PACKED", true);
		return done("修改订单成功");
	}

	private JsonObject bringStatistics(JsonObject q) {
		List<JsonObject> rows = new ArrayList<>(bringOrders(merchantId(q), false, n(q, "PERIOD", 0)));
		rows.addAll(bringOrders(merchantId(q), true, n(q, "PERIOD", 0)));
		return page(rows, q, 10);
	}

	// ---- statistics ----

	private JsonObject salesBetween(JsonObject q, String from, String to) {
		if (st.merchant(merchantId(q)) == null) return fail("商户不存在");
		double[] sales = st.sales(merchantId(q), from, to);
		JsonObject r = new JsonObject();
		r.addProperty("ORDERSHU", (int) sales[0]);
		r.addProperty("ORDERMONEY", sales[1]);
		return ok(r);
	}

	private static JsonObject commodity(JsonObject d) {
		JsonObject c = new JsonObject();
		c.addProperty("COMMODITY_ID", s(d, "COMMODITY_ID"));
		c.addProperty("NAME", s(d, "NAME"));
		if (!s(d, "IMAGE").isEmpty()) c.addProperty("THUMBNAIL", s(d, "IMAGE"));
		return c;
	}

	/** Dish ranking: portions sold today and in all, most sold first. */
	private JsonObject dishRanking(JsonObject q) {
		if (st.merchant(merchantId(q)) == null) return fail("商户不存在");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : st.dishesOf(merchantId(q))) {
			JsonObject row = new JsonObject();
			row.addProperty("TODAYDISHSALESVOLUME", st.sold(s(d, "COMMODITY_ID"), today(), today()));
			row.addProperty("PREVIOUSDISHSALESVOLUME", st.sold(s(d, "COMMODITY_ID"), "0000", "9999"));
			row.add("COMMODITY", commodity(d));
			rows.add(row);
		}
		rows.sort((a, b) -> n(a, "TODAYDISHSALESVOLUME", 0) != n(b, "TODAYDISHSALESVOLUME", 0)
				? n(b, "TODAYDISHSALESVOLUME", 0) - n(a, "TODAYDISHSALESVOLUME", 0)
				: n(b, "PREVIOUSDISHSALESVOLUME", 0) - n(a, "PREVIOUSDISHSALESVOLUME", 0));
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		return ok(array);
	}

	/** The waiter's dish view: portions paid and not yet handed out for the meal, today and tomorrow. */
	private JsonObject waiterDishes(JsonObject q) {
		int period = Math.min(3, Math.max(1, n(q, "PERIOD", 1)));
		String today = today(), tomorrow = LocalDate.now().plusDays(1).toString();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : st.dishesOf(merchantId(q))) {
			String id = s(d, "COMMODITY_ID");
			int now = st.waiting(id, today, period), later = st.waiting(id, tomorrow, period);
			boolean offered = b(d, "ON_SALE", true) && b(d, period == 1 ? "BREAKFIRST" : PERIODS[period], false);
			if (now == 0 && later == 0 && !offered) continue;
			JsonObject row = new JsonObject();
			row.add("COMMODITY", commodity(d));
			row.addProperty("TODAYNORECEIVE", now);
			row.addProperty("TOMORROWNORECEIVE", later);
			rows.add(row);
		}
		return page(rows, q, 10);
	}

	// ---- refunds ----

	private JsonObject refundList(JsonObject q) {
		String status = s(q, "STATUS");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject rf : list(st.refunds)) {
			JsonObject o = st.order(s(rf, "ORDER_ID"));
			if (o == null || n(o, "MERCHANT_ID", 0) != merchantId(q) || !(status.isEmpty() || status.equals(s(rf, "STATUS")))) continue;
			JsonObject row = new JsonObject();
			for (String k : new String[] {"REFUND_ID", "ORDER_ID", "REASON", "SPECIFICATION", "STATUS", "UPDATE_TIME"})
				if (rf.has(k)) row.addProperty(k, s(rf, k));
			row.addProperty("USER_ID", s(o, "USER_ID"));
			row.addProperty("AMOUNT", amount(o));
			rows.add(row);
		}
		rows.sort((a, b) -> s(b, "UPDATE_TIME").compareTo(s(a, "UPDATE_TIME")));
		return page(rows, q, 20);
	}

	private JsonObject refundAudit(JsonObject q) {
		JsonObject rf = st.refund(s(q, "REFUND_ID"));
		JsonObject o = rf == null ? null : st.order(s(rf, "ORDER_ID"));
		if (o == null) return fail("退款申请不存在");
		if (n(o, "MERCHANT_ID", 0) != merchantId(q)) return fail("无权处理该退款申请");
		if (!"PROCESSING".equals(s(rf, "STATUS"))) return fail("该退款申请已处理");
		int status = n(q, "STATUS", 0);
		if (status != 1 && status != 2) return fail("审核结果不正确");
		rf.addProperty("STATUS", status == 1 ? "APPROVED" : "REJECTED");
		rf.addProperty("UPDATE_TIME", now());
		if (status == 1) o.addProperty("ORDER_STATUS", "REFUNDED");
		return done(status == 1 ? "已同意退款" : "已拒绝退款");
	}

	// ---- money ----

	private JsonObject balance(JsonObject q) {
		JsonObject a = st.account(s(q, "USERNAME"));
		if (a == null) return fail("用户不存在");
		JsonObject r = new JsonObject();
		r.addProperty("BALANCE", st.balance(n(a, "MERCHANTID", 0)));
		return ok(r);
	}

	private JsonObject withdrawRecords(JsonObject q) {
		JsonObject a = st.accountById(s(q, "user.userId"));
		if (a == null) return fail("用户不存在");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject w : list(st.withdrawals)) {
			if (n(w, "MERCHANT_ID", 0) != n(a, "MERCHANTID", 0)) continue;
			JsonObject row = new JsonObject();
			row.addProperty("AMOUNT", s(w, "AMOUNT"));
			row.addProperty("REQ_TIME", s(w, "REQ_TIME"));
			row.addProperty("STATUS", s(w, "STATUS"));
			rows.add(row);
		}
		rows.sort((x, y) -> s(y, "REQ_TIME").compareTo(s(x, "REQ_TIME")));
		return page(rows, q, 20);
	}

	private JsonObject payInfo(JsonObject q) {
		JsonObject a = st.account(s(q, "USERNAME"));
		JsonObject m = a == null ? null : st.merchant(n(a, "MERCHANTID", 0));
		if (m == null) return fail("用户不存在");
		if (s(m, "ALIPAY_ACCOUNT").isEmpty()) return fail("尚未绑定支付宝账号");
		JsonObject r = new JsonObject();
		r.addProperty("ALIPAY_ACCOUNT_NAME", s(m, "ALIPAY_ACCOUNT_NAME"));
		r.addProperty("ALIPAY_ACCOUNT", s(m, "ALIPAY_ACCOUNT"));
		return ok(r);
	}

	private JsonObject withdrawLimit() {
		JsonObject r = new JsonObject();
		r.addProperty("MIN_AMT_WITHDRAW", s(st.withdrawLimit, "MIN_AMT_WITHDRAW"));
		r.addProperty("MAX_AMT_WITHDRAW", s(st.withdrawLimit, "MAX_AMT_WITHDRAW"));
		return r;
	}

	private JsonObject withdraw(JsonObject q) {
		JsonObject a = st.accountById(s(q, "user.userId"));
		if (a == null) return fail("用户不存在");
		int merchantId = n(a, "MERCHANTID", 0);
		double amount = d(q, "amount", -1);
		if (amount <= 0) return fail("请输入正确的金额");
		if (amount < d(st.withdrawLimit, "MIN_AMT_WITHDRAW", 0)) return fail("提现金额不能低于" + s(st.withdrawLimit, "MIN_AMT_WITHDRAW") + "元");
		if (amount > d(st.withdrawLimit, "MAX_AMT_WITHDRAW", 0) * 10000) return fail("提现金额不能超过" + s(st.withdrawLimit, "MAX_AMT_WITHDRAW") + "万元");
		if (amount > st.balance(merchantId)) return fail("余额不足");
		if (s(q, "alipayAccount").trim().isEmpty()) return fail("请先绑定支付宝账号");
		JsonObject w = new JsonObject();
		w.addProperty("MERCHANT_ID", merchantId);
		w.addProperty("USER_ID", s(a, "USER_ID"));
		w.addProperty("AMOUNT", s(q, "amount").trim());
		w.addProperty("ALIPAY_ACCOUNT", s(q, "alipayAccount").trim());
		w.addProperty("REQ_TIME", now().substring(0, 16));
		w.addProperty("STATUS", "0");
		st.withdrawals.add(w);
		return done("申请成功，后台处理中");
	}

	// ---- files ----

	private JsonObject upload(String contentType, byte[] raw) {
		int at = contentType.indexOf("boundary=");
		if (at < 0) return fail("图片上传失败");
		String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
		String text = new String(raw, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0 || !part.substring(0, head).matches("(?is).*name=\"file\".*")) continue;
			String data = part.substring(head + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
			String path = "/upload/" + (++st.uploads) + (png ? ".png" : ".jpg");
			st.files.put(path, bytes);
			JsonObject r = ok(new JsonPrimitive(path));
			r.addProperty("MSG", "上传成功");
			return r;
		}
		return fail("没有收到图片");
	}

	/** Uploaded bytes, or for any other image path a small solid-colour PNG picked from the path. */
	private Reply image(String path) {
		byte[] bytes = st.files.get(path);
		if (bytes != null) return new Reply(200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
		if (!path.startsWith("/images/")) return new Reply(404, "text/plain; charset=UTF-8", "没有该文件".getBytes(StandardCharsets.UTF_8));
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Reply(200, "image/png", out.toByteArray());
	}
}
