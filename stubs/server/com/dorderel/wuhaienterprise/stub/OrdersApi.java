// Part of the stand-in backend (see StandInServer): the canteen (a menu per meal and day, bookings,
// deli orders, pick-up) and the pay slips.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

/**
 * Lunch is booked from the day's lunch menu until booking closes at the time of day the setting
 * {@value #CLOSE_SETTING} gives ("HH:mm", by default 10:00; "24:00" keeps it open all day, "00:00"
 * closed); then the booked meals wait to be taken. Deli items are ordered while stock lasts and
 * paid at the counter. Order states shown to the app: "1" booked, "3" waiting to be taken,
 * "2" taken, "4" deli order placed, "0" cancelled.
 */
public final class OrdersApi {

    public static final String LUNCH = "lunch";
    public static final String DELI = "deli";
    public static final String CLOSE_SETTING = "wuhai.lunch.close";

    /** One meal's offer on one day. */
    static final class Menu {
        final List<Dish> dishes = new ArrayList<>();
    }

    static final class Dish {
        final String id, name, remarks, price;
        int stock;

        Dish(String id, String name, String remarks, String price, int stock) {
            this.id = id;
            this.name = name;
            this.remarks = remarks;
            this.price = price;
            this.stock = stock;
        }
    }

    static final class Order {
        final String code, meal, day, created;
        final Map<Dish, Integer> items = new LinkedHashMap<>();
        String total;
        String state; // booked, taken, ordered, cancelled

        Order(String code, String meal, String day, String created) {
            this.code = code;
            this.meal = meal;
            this.day = day;
            this.created = created;
        }
    }

    private static final Map<String, Menu> menus = new ConcurrentHashMap<>();
    private static final AtomicInteger orderSeq = new AtomicInteger();

    private OrdersApi() {
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether the lunch of a day ("yyyy-MM-dd") can still be booked or cancelled now. */
    static boolean open(String day) {
        try {
            return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " " + System.getProperty(CLOSE_SETTING, "10:00")));
        } catch (ParseException e) {
            throw new IllegalStateException(CLOSE_SETTING + " is not HH:mm", e);
        }
    }

    /** The menu of a meal on a day ("yyyy-MM-dd"), planned from the canteen's dishes when first asked. */
    static synchronized Menu menu(String meal, String day) {
        Menu menu = menus.get(meal + " " + day);
        if (menu == null) {
            menu = new Menu();
            if (LUNCH.equals(meal)) {
                menu.dishes.add(new Dish("L1", "红烧肉套餐", "米饭、红烧肉、时蔬", "12.00", -1));
                menu.dishes.add(new Dish("L2", "鱼香肉丝套餐", "米饭、鱼香肉丝、例汤", "10.50", -1));
                menu.dishes.add(new Dish("L3", "素食套餐", "米饭、两素一汤", "8.00", -1));
            } else {
                menu.dishes.add(new Dish("D1", "酱牛肉", "每份半斤", "35.00", 20));
                menu.dishes.add(new Dish("D2", "卤猪蹄", "每份一只", "18.00", 5));
            }
            menus.put(meal + " " + day, menu);
        }
        return menu;
    }

    static void register(final StandInServer server) {
        server.sid(15000, (user, p) -> page(menuRows(menu(LUNCH, today())), p));
        server.sid(15006, (user, p) -> page(menuRows(menu(DELI, today())), p));
        server.sid(15005, (user, p) -> {
            if (!open(today())) {
                throw new StandInServer.Refused("今日午餐预订已截止");
            }
            return null;
        });
        server.sid(15001, (user, p) -> book(user, p));
        server.sid(15007, (user, p) -> orderDeli(user, p));
        server.sid(15003, (user, p) -> myOrders(user, p));
        server.sid(15002, (user, p) -> change(user, p, LUNCH, "booked", "cancelled"));
        server.sid(15009, (user, p) -> change(user, p, DELI, "ordered", "cancelled"));
        server.sid(15008, (user, p) -> change(user, p, LUNCH, "booked", "taken"));
        server.sid(15004, (user, p) -> pickUp(user));
        server.sid(16001, (user, p) -> slip(user));
        server.sid(16002, (user, p) -> bonus(user));
    }

    @SuppressWarnings("unchecked")
    static List<Order> orders(StandInServer.User user) {
        return (List<Order>) user.data.computeIfAbsent("orders", k -> new CopyOnWriteArrayList<Order>());
    }

    private static JsonArray menuRows(Menu menu) {
        JsonArray rows = new JsonArray();
        for (Dish d : menu.dishes) {
            JsonObject row = new JsonObject();
            row.addProperty("id", d.id);
            row.addProperty("mealName", d.name);
            row.addProperty("remarks", d.remarks);
            row.addProperty("unitPrice", d.price);
            row.addProperty("imgUrl", "");
            rows.add(row);
        }
        return rows;
    }

    /** RESULT {rows, pageCount} of the page pageNow (from 1) of pageSize rows. */
    private static JsonObject page(JsonArray all, JsonObject p) {
        int size = Math.max(1, Integer.parseInt(str(p, "pageSize")));
        int from = (Integer.parseInt(str(p, "pageNow")) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("rows", rows);
        result.addProperty("pageCount", (all.size() + size - 1) / size);
        return result;
    }

    private static Dish dish(Menu menu, String id) {
        for (Dish d : menu.dishes) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new StandInServer.Refused("菜品不存在");
    }

    private static int count(String text) {
        try {
            int n = Integer.parseInt(text);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new StandInServer.Refused("数量有误");
    }

    private static Order newOrder(StandInServer.User user, String meal, JsonArray details, String idKey, String numKey) {
        if (details == null || details.size() == 0) {
            throw new StandInServer.Refused("请选择商品");
        }
        Menu menu = menu(meal, today());
        Order order = new Order(String.format("%s%s%04d", LUNCH.equals(meal) ? "B" : "R",
                new SimpleDateFormat("yyyyMMdd").format(new Date()), orderSeq.incrementAndGet()),
                meal, today(), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : details) {
            Dish d = dish(menu, str(e.getAsJsonObject(), idKey));
            int n = count(str(e.getAsJsonObject(), numKey));
            order.items.merge(d, n, Integer::sum);
            total = total.add(new BigDecimal(d.price).multiply(BigDecimal.valueOf(n)));
        }
        order.total = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return order;
    }

    private static synchronized JsonElement book(StandInServer.User user, JsonObject p) {
        if (!open(today())) {
            throw new StandInServer.Refused("今日午餐预订已截止");
        }
        JsonElement details = p.get("mealDetails");
        Order order = newOrder(user, LUNCH, details == null ? null : details.getAsJsonArray(), "mealId", "mealNum");
        if (new BigDecimal(order.total).compareTo(new BigDecimal(str(p, "totalPrice"))) != 0) {
            throw new StandInServer.Refused("订单金额有误，请重新下单");
        }
        order.state = "booked";
        orders(user).add(order);
        return StandInServer.reply(0, "", "订单号 " + order.code + "，请于午餐时间到餐厅取餐", null);
    }

    private static synchronized JsonElement orderDeli(StandInServer.User user, JsonObject p) {
        JsonElement details = p.get("meatDetails");
        Order order = newOrder(user, DELI, details == null ? null : details.getAsJsonArray(), "meatId", "meatNum");
        for (Map.Entry<Dish, Integer> item : order.items.entrySet()) {
            if (item.getKey().stock < item.getValue()) {
                throw new StandInServer.Refused("库存不足");
            }
        }
        for (Map.Entry<Dish, Integer> item : order.items.entrySet()) {
            item.getKey().stock -= item.getValue();
        }
        order.state = "ordered";
        orders(user).add(order);
        return null;
    }

    /** The state code and text the app shows for an order now. */
    private static String[] status(Order o) {
        switch (o.state) {
            case "cancelled":
                return new String[]{"0", "已取消"};
            case "taken":
                return new String[]{"2", "已取餐"};
            case "ordered":
                return new String[]{"4", "已下单"};
            default:
                return open(o.day) ? new String[]{"1", "已预订"} : new String[]{"3", "待取餐"};
        }
    }

    private static JsonElement myOrders(StandInServer.User user, JsonObject p) {
        String month = str(p, "monthDate");
        JsonArray rows = new JsonArray();
        List<Order> all = orders(user);
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (!o.created.startsWith(month + "-")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderCode", o.code);
            row.addProperty("createDate", o.created);
            String[] status = status(o);
            row.addProperty("orderStatus", status[0]);
            row.addProperty("orderStatusText", status[1]);
            row.addProperty("totalPrice", o.total);
            JsonArray details = new JsonArray();
            for (Map.Entry<Dish, Integer> item : o.items.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("imgUrl", "");
                d.addProperty("mealName", item.getKey().name);
                d.addProperty("remarks", item.getKey().remarks);
                d.addProperty("mealPrice", new BigDecimal(item.getKey().price).multiply(BigDecimal.valueOf(item.getValue())).toPlainString());
                d.addProperty("mealNum", String.valueOf(item.getValue()));
                details.add(d);
            }
            row.add("detailsList", details);
            rows.add(row);
        }
        return page(rows, p);
    }

    /** Moves the user's order orderCode of the meal from one state to another, as the day allows. */
    private static synchronized JsonElement change(StandInServer.User user, JsonObject p, String meal, String from, String to) {
        Order order = null;
        for (Order o : orders(user)) {
            if (o.code.equals(str(p, "orderCode")) && o.meal.equals(meal)) {
                order = o;
            }
        }
        if (order == null) {
            throw new StandInServer.Refused("订单不存在");
        }
        if (!from.equals(order.state)) {
            throw new StandInServer.Refused("订单" + status(order)[1] + "，不能办理");
        }
        if (LUNCH.equals(meal)) {
            boolean open = open(order.day);
            if ("cancelled".equals(to) && !open) {
                throw new StandInServer.Refused("预订已截止，不能取消");
            }
            if ("taken".equals(to) && open) {
                throw new StandInServer.Refused("未到取餐时间");
            }
        } else {
            for (Map.Entry<Dish, Integer> item : order.items.entrySet()) {
                item.getKey().stock += item.getValue();
            }
        }
        order.state = to;
        return null;
    }

    private static JsonElement pickUp(StandInServer.User user) {
        JsonArray list = new JsonArray();
        for (Order o : orders(user)) {
            if (LUNCH.equals(o.meal) && today().equals(o.day) && !"cancelled".equals(o.state)) {
                for (Map.Entry<Dish, Integer> item : o.items.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("orderStatus", "taken".equals(o.state) ? "2" : "1");
                    row.addProperty("mealName", item.getKey().name);
                    row.addProperty("remarks", item.getKey().remarks);
                    row.addProperty("mealNum", String.valueOf(item.getValue()));
                    list.add(row);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    // pay slips: the payroll's pay items (3 income, then deductions) and bonuses per employee;
    // the slip is last month's

    private static final Map<String, String[][]> PAY = new LinkedHashMap<>();

    private static final Map<String, String[][]> BONUS = new LinkedHashMap<>();

    static {
        PAY.put("E1001", new String[][]{{"基本工资", "4200.00"}, {"岗位工资", "1500.00"}, {"绩效工资", "860.50"},
                {"养老保险", "456.00"}, {"医疗保险", "114.00"}, {"住房公积金", "570.00"}});
        PAY.put("E1002", new String[][]{{"基本工资", "3800.00"}, {"岗位工资", "1200.00"}, {"绩效工资", "640.00"},
                {"养老保险", "400.00"}, {"医疗保险", "100.00"}, {"住房公积金", "500.00"}});
        BONUS.put("E1001", new String[][]{{"季度绩效奖", "1200.00"}, {"安全生产奖", "500.00"}});
        BONUS.put("E1002", new String[][]{{"季度绩效奖", "900.00"}});
    }

    private static JsonObject line(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("salaryName", name);
        o.addProperty("salaryValue", value);
        return o;
    }

    private static JsonElement slip(StandInServer.User user) {
        String[][] pay = PAY.get(user.empCode);
        if (pay == null) {
            throw new StandInServer.Refused("暂无工资数据");
        }
        JsonArray income = new JsonArray();
        JsonArray deductions = new JsonArray();
        BigDecimal gross = BigDecimal.ZERO;
        BigDecimal deducted = BigDecimal.ZERO;
        for (int i = 0; i < pay.length; i++) {
            BigDecimal v = new BigDecimal(pay[i][1]);
            if (i < 3) {
                income.add(line(pay[i][0], pay[i][1]));
                gross = gross.add(v);
            } else {
                deductions.add(line(pay[i][0], pay[i][1]));
                deducted = deducted.add(v);
            }
        }
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        JsonArray sums = new JsonArray();
        sums.add(line("工资月份", new SimpleDateFormat("yyyy-MM").format(month.getTime())));
        sums.add(line("应发合计", gross.toPlainString()));
        sums.add(line("扣款合计", deducted.toPlainString()));
        sums.add(line("实发工资", gross.subtract(deducted).toPlainString()));
        JsonObject result = new JsonObject();
        result.add("sumInfo", sums);
        result.add("incomeInfo", income);
        result.add("chargebacksInfo", deductions);
        return result;
    }

    private static JsonElement bonus(StandInServer.User user) {
        JsonArray list = new JsonArray();
        for (String[] b : BONUS.getOrDefault(user.empCode, new String[0][])) {
            list.add(line(b[0], b[1]));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
