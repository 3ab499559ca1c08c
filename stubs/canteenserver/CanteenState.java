// In-memory state of the stand-in for the canteen's server (see CanteenServer): loaded from
// data.json at start, changed by the requests, never written back.
package canteenserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CanteenState {

	static final String[] PERIODS = {"", "BREAKFAST", "LUNCH", "SUPPER"};
	private static final String[] PICKUP = {"", "07:30", "12:00", "18:00"};
	private static final String[] CLOSE = {"", "09:00", "13:30", "19:30"};

	final JsonArray schools, merchants, accounts, dishes, shakes, orders, refunds, withdrawals;
	final JsonObject withdrawLimit, version;
	final String agreement;
	/** Verification codes by phone number or account name. */
	final Map<String, String> codes = new HashMap<>();
	/** Uploaded files by the relative path handed out. */
	final Map<String, byte[]> files = new HashMap<>();
	int uploads;

	CanteenState(Path file) throws IOException {
		JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
		schools = root.getAsJsonArray("schools");
		merchants = root.getAsJsonArray("merchants");
		accounts = root.getAsJsonArray("accounts");
		dishes = root.getAsJsonArray("dishes");
		shakes = root.getAsJsonArray("shakes");
		orders = root.getAsJsonArray("orders");
		refunds = root.getAsJsonArray("refunds");
		withdrawals = root.getAsJsonArray("withdrawals");
		withdrawLimit = root.getAsJsonObject("withdrawLimit");
		version = root.getAsJsonObject("version");
		agreement = s(root, "agreement");
		// Relative dates become real ones; each order line keeps the dish name it was sold under.
		for (JsonObject o : list(orders)) {
			o.addProperty("DATE", date(s(o, "DATE")));
			o.addProperty("ORDER_DATE", o.has("ORDER_DATE") ? date(s(o, "ORDER_DATE")) : s(o, "DATE"));
			for (JsonObject item : list(o.getAsJsonArray("ITEMS"))) {
				JsonObject dish = dish(s(item, "COMMODITY_ID"));
				if (!item.has("NAME")) item.addProperty("NAME", dish == null ? "" : s(dish, "NAME"));
			}
		}
		for (JsonObject r : list(refunds)) {
			r.addProperty("UPDATE_TIME", date(s(r, "DATE")) + " " + s(r, "TIME"));
			JsonObject o = order(s(r, "ORDER_ID"));
			if (o != null && "APPROVED".equals(s(r, "STATUS"))) o.addProperty("ORDER_STATUS", "REFUNDED");
		}
		for (JsonObject w : list(withdrawals)) w.addProperty("REQ_TIME", date(s(w, "DATE")) + " " + s(w, "TIME"));
	}

	// ---- dates ----

	/** "today", "today-N", "today+N", "lastmonth-DD" or a literal yyyy-MM-dd. */
	static String date(String spec) {
		LocalDate today = LocalDate.now();
		if (spec.startsWith("today")) {
			String rest = spec.substring(5);
			return today.plusDays(rest.isEmpty() ? 0 : Integer.parseInt(rest.replace("+", ""))).toString();
		}
		if (spec.startsWith("lastmonth-")) {
			LocalDate m = today.minusMonths(1);
			return m.withDayOfMonth(Math.min(Integer.parseInt(spec.substring(10)), m.lengthOfMonth())).toString();
		}
		return spec;
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	// ---- lookups ----

	static List<JsonObject> list(JsonArray array) {
		List<JsonObject> out = new ArrayList<>();
		if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
		return out;
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonObject o : list(array)) if (value != null && value.equals(s(o, key))) return o;
		return null;
	}

	JsonObject merchant(int id) { return find(merchants, "MERCHANT_ID", String.valueOf(id)); }
	JsonObject school(int id) { return find(schools, "SCHOOL_ID", String.valueOf(id)); }
	JsonObject account(String name) { return find(accounts, "USER_NAME", name); }
	JsonObject accountById(String userId) { return find(accounts, "USER_ID", userId); }
	JsonObject dish(String id) { return find(dishes, "COMMODITY_ID", id); }
	JsonObject shake(String dishId) { return find(shakes, "DISH_ID", dishId); }
	JsonObject order(String id) { return find(orders, "ORDER_ID", id); }
	JsonObject refund(String id) { return find(refunds, "REFUND_ID", id); }

	JsonObject accountByNameOrPhone(String key) {
		JsonObject a = account(key);
		return a != null ? a : find(accounts, "MSISDN", key);
	}

	JsonObject task(String taskId) {
		for (JsonObject o : list(orders)) {
			JsonObject bring = o.getAsJsonObject("BRING");
			if (bring != null && taskId.equals(s(bring, "TASK_ID"))) return o;
		}
		return null;
	}

	List<JsonObject> ordersOf(int merchantId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : list(orders)) if (n(o, "MERCHANT_ID", 0) == merchantId) out.add(o);
		out.sort((a, b) -> updateTime(b).compareTo(updateTime(a)));
		return out;
	}

	List<JsonObject> dishesOf(int merchantId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject d : list(dishes)) if (n(d, "MERCHANT_ID", 0) == merchantId) out.add(d);
		return out;
	}

	int nextId(JsonArray array, String key, int first) {
		int max = first - 1;
		for (JsonObject o : list(array)) max = Math.max(max, n(o, key, 0));
		return max + 1;
	}

	// ---- order figures ----

	static String updateTime(JsonObject o) {
		return s(o, "ORDER_DATE") + " " + s(o, "TIME");
	}

	/** Paid and not refunded: the orders that count in sales and balance. */
	static boolean counted(JsonObject o) {
		return "PAID".equals(s(o, "ORDER_STATUS"));
	}

	static double amount(JsonObject o) {
		double sum = 0;
		for (JsonObject item : list(o.getAsJsonArray("ITEMS"))) sum += n(item, "COUNT", 0) * d(item, "PRICE", 0);
		return round(sum);
	}

	static int count(JsonObject o, String dishId) {
		int sum = 0;
		for (JsonObject item : list(o.getAsJsonArray("ITEMS")))
			if (dishId == null || dishId.equals(s(item, "COMMODITY_ID"))) sum += n(item, "COUNT", 0);
		return sum;
	}

	String pickupTime(JsonObject o) {
		JsonObject bring = o.getAsJsonObject("BRING");
		return s(o, "DATE") + " " + (bring != null ? s(bring, "START_TIME") : PICKUP[n(o, "PERIOD", 2)]) + ":00";
	}

	String expireTime(JsonObject o) {
		JsonObject bring = o.getAsJsonObject("BRING");
		String end = bring != null ? s(bring, "END_TIME") : "";
		JsonObject m = merchant(n(o, "MERCHANT_ID", 0));
		if (end.isEmpty() && m != null)
			for (JsonObject t : list(m.getAsJsonArray("BUSSINESSTIMESETTING")))
				if (PERIODS[n(o, "PERIOD", 2)].equals(s(t, "PERIOD"))) end = s(t, "ENDTIME");
		return s(o, "DATE") + " " + (end.isEmpty() ? CLOSE[n(o, "PERIOD", 2)] : end);
	}

	/** Number of counted orders and their money, ordered between the two dates (inclusive, yyyy-MM-dd). */
	double[] sales(int merchantId, String from, String to) {
		double[] r = new double[2];
		for (JsonObject o : ordersOf(merchantId)) {
			String day = s(o, "ORDER_DATE");
			if (counted(o) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
				r[0]++;
				r[1] += amount(o);
			}
		}
		r[1] = round(r[1]);
		return r;
	}

	/** Portions of a dish in counted orders ordered between the two dates. */
	int sold(String dishId, String from, String to) {
		int sum = 0;
		for (JsonObject o : list(orders)) {
			String day = s(o, "ORDER_DATE");
			if (counted(o) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) sum += count(o, dishId);
		}
		return sum;
	}

	/** Portions of a dish paid for a meal day and period (0 = any) and not yet handed out. */
	int waiting(String dishId, String day, int period) {
		int sum = 0;
		for (JsonObject o : list(orders))
			if (counted(o) && n(o, "HANDLE", 0) == 0 && day.equals(s(o, "DATE")) && (period == 0 || n(o, "PERIOD", 0) == period))
				sum += count(o, dishId);
		return sum;
	}

	/** Opening balance + all counted sales - withdrawals that did not fail or get cancelled. */
	double balance(int merchantId) {
		JsonObject m = merchant(merchantId);
		double b = (m == null ? 0 : d(m, "OPENING_BALANCE", 0)) + sales(merchantId, "0000", "9999")[1];
		for (JsonObject w : list(withdrawals)) {
			String st = s(w, "STATUS");
			if (n(w, "MERCHANT_ID", 0) == merchantId && !"3".equals(st) && !"4".equals(st)) b -= d(w, "AMOUNT", 0);
		}
		return round(b);
	}

	// ---- JSON access, lenient about numbers sent as text and text sent as numbers ----

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double d(JsonObject o, String k, double def) {
		try {
			return Double.parseDouble(s(o, k).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static int n(JsonObject o, String k, int def) {
		return (int) d(o, k, def);
	}

	static boolean b(JsonObject o, String k, boolean def) {
		String v = s(o, k);
		return v.isEmpty() ? def : "true".equalsIgnoreCase(v) || "1".equals(v);
	}
}
