/*
 * Runs the meal-ordering and salary screens end to end in Robolectric, driving them both through
 * the UI and through direct Retrofit calls to the server object. Each test first calls signIn,
 * which creates a fresh user unless a phone is given, requests an SMS code, logs in with it and
 * stores the token. form then builds every later request around that token. setUp opens booking
 * hours through a system property and the After method clears it, while some tests close the hours
 * partway to see refusals. The helpers lunchTab, row, tap, act and started wait for loads, lay
 * lists out, space clicks past the double-tap guard and consume started screens.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.BookOrderService;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.MyBookOrderEnity;
import com.dorderel.wuhaienterprise.enity.SalaryEnity;
import com.dorderel.wuhaienterprise.stub.OrdersApi;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.view.home.salary.SalaryQueryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meal booking, deli orders, my orders, the pick-up card and the salary query. */
@RunWith(RobolectricTestRunner.class)
public class BookOrderTest {

    /**
     * Counter for generated phone numbers. It is static because JUnit creates a new instance for
     * each test, so the numbers keep rising instead of repeating.
     */
    private static int users;
    private StandInServer server;
    /**
     * Session token of the signed-in user. It stays null until signIn logs in, so the code request
     * and the login itself go out without a token.
     */
    private String token;

    @Before
    public void setUp() {
        server = StandInServer.get();
        // A close time of 24:00 keeps booking open at any time of day; tests that need booking
        // closed set 00:00.
        System.setProperty(OrdersApi.CLOSE_SETTING, "24:00");
    }

    @After
    public void defaultBookingHours() {
        // Clears the property so a close time set by one test does not carry into the next.
        System.clearProperty(OrdersApi.CLOSE_SETTING);
    }

    @Test
    public void bookLunchAndSeeItInMyOrders() throws Exception {
        signIn(null);
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        OrderFragment lunch = lunchTab(book);
        row(lunch.orderList, 0).findViewById(R.id.plus).performClick(); // 12.00
        row(lunch.orderList, 0).findViewById(R.id.plus).performClick();
        row(lunch.orderList, 1).findViewById(R.id.plus).performClick(); // 10.50
        // Two of the first dish and one of the second: 2 × 12.00 + 1 × 10.50 = 34.50.
        assertEquals("¥34.50", lunch.price.getText().toString());
        assertEquals("2", ((TextView) row(lunch.orderList, 0).findViewById(R.id.number)).getText().toString());

        tap(lunch.submit);
        Intent toConfirm = started(book, ConfirmBookActivity.class);
        ConfirmBookActivity confirm = Robolectric.buildActivity(ConfirmBookActivity.class, toConfirm).setup().get();
        // Two distinct dishes give two confirm rows, regardless of their counts.
        assertEquals(2, ((ListView) confirm.findViewById(R.id.order_list)).getAdapter().getCount());
        confirm.findViewById(R.id.submit).performClick();
        Intent toState = started(confirm, BookStateActivity.class);
        // A success extra of 0 marks a placed order; -1 would mean the extra was missing.
        assertEquals(0, toState.getIntExtra("success", -1));

        BookStateActivity state = Robolectric.buildActivity(BookStateActivity.class, toState).setup().get();
        assertEquals("订购成功", state.tvSuccess.getText().toString());
        // Confirming the result closes the confirm screen and opens my orders.
        state.sure.performClick();
        assertTrue(confirm.isFinishing());
        MyBookOrderActivity mine = Robolectric.buildActivity(MyBookOrderActivity.class,
                started(state, MyBookOrderActivity.class)).setup().get();
        // The first listed order is booked, carries the lunch total, and has a count of 2 for its
        // first dish.
        MyBookOrderEnity.RESULTBean.RowsBean order = order(mine, "已预订");
        assertEquals("34.50", order.getTotalPrice());
        assertEquals("2", order.getDetailsList().get(0).getMealNum());
    }

    @Test
    public void dinnerTabShowsTheDeliListAndLunchComesBack() {
        signIn(null);
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        lunchTab(book);
        // The dinner tab shows the deli list inside the booking screen, where the list's own title
        // bar is hidden.
        book.rush.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RushFragment dinner = (RushFragment) book.getFragmentManager().findFragmentByTag("晚餐");
        Await.until("deli list", () -> dinner.adapter != null && dinner.adapter.getItemCount() == 2);
        assertEquals(View.GONE, dinner.getView().findViewById(R.id.rl_title).getVisibility());
        // Back on lunch, one of the first dish gives 12.00, so the lunch tab still works after the
        // switch.
        book.order.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderFragment lunch = lunchTab(book);
        row(lunch.orderList, 0).findViewById(R.id.plus).performClick();
        assertEquals("¥12.00", lunch.price.getText().toString());
    }

    @Test
    public void orderDeli() throws Exception {
        signIn(null);
        DeliReserveActivity deli = Robolectric.buildActivity(DeliReserveActivity.class).setup().get();
        Await.until("deli list", () -> deli.mAdapter.getItemCount() == 2);
        row(deli.orderList, 0).findViewById(R.id.plus).performClick();
        row(deli.orderList, 0).findViewById(R.id.plus).performClick();
        // After two taps on the first deli item, the field shows 2; the resulting order totals
        // 70.00 in my orders.
        assertEquals("2", deli.price.getText().toString());
        tap(deli.submit);
        Intent toState = started(deli, BookStateActivity.class);
        // Deli results carry type rush and success 0, and submit is usable again afterwards.
        assertEquals("rush", toState.getStringExtra("type"));
        assertEquals(0, toState.getIntExtra("success", -1));
        assertTrue(deli.submit.isEnabled());
        MyBookOrderActivity mine = Robolectric.buildActivity(MyBookOrderActivity.class).setup().get();
        assertEquals("70.00", order(mine, "已下单").getTotalPrice());
    }

    @Test
    public void cancelBookingAndDeliOrder() throws Exception {
        signIn(null);
        // Both orders are placed through the API rather than the screens, so only the cancelling
        // is driven by the UI. Each call must report status 0.
        assertEquals(0, post(15001, "{totalPrice:'8.00',mealDetails:[{mealId:'L3',mealNum:'1'}]}").getSTATUS());
        assertEquals(0, post(15007, "{meatDetails:[{meatId:'D1',meatNum:'1'}]}").getSTATUS());
        MyBookOrderActivity mine = Robolectric.buildActivity(MyBookOrderActivity.class).setup().get();
        Await.until("two orders", () -> mine.mAdapter.getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Copied into a final variable so the polling lambda can capture it.
            final int at = i;
            TextView cancel = row(mine.orderList, at).findViewById(R.id.cancel);
            assertEquals("取消订单", cancel.getText().toString());
            act(cancel, "确认取消订单？");
            // Cancelling keeps the row in the list and only changes its status to cancelled.
            Await.until("cancelled", () -> mine.mAdapter.getItemCount() == 2
                    && "已取消".equals(((MyBookOrderEnity.RESULTBean.RowsBean) mine.mAdapter.getItem(at)).getOrderStatusText()));
        }
    }

    @Test
    public void takeTheMealOnceBookingHasClosed() throws Exception {
        signIn(null);
        // A lunch booking exists, so the pick-up card lists it but does not yet show the completed
        // badge.
        post(15001, "{totalPrice:'12.00',mealDetails:[{mealId:'L1',mealNum:'1'}]}");
        BookPicUpActivity card = Robolectric.buildActivity(BookPicUpActivity.class).setup().get();
        Await.until("pick-up card", () -> card.orderList.getAdapter() != null);
        assertEquals(View.GONE, card.complete.getVisibility());
        // Leaving the card first asks whether the meal was collected.
        card.onBackPressed();
        assertEquals("退出此页面前请确认是否已取餐", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg)).getText().toString());

        // Once booking is closed, the order becomes awaiting pick-up and its row action changes
        // from cancel to confirm pick-up.
        System.setProperty(OrdersApi.CLOSE_SETTING, "00:00");
        MyBookOrderActivity mine = Robolectric.buildActivity(MyBookOrderActivity.class).setup().get();
        order(mine, "待取餐");
        TextView take = row(mine.orderList, 0).findViewById(R.id.cancel);
        assertEquals("确认取餐", take.getText().toString());
        act(take, "确认领取？");
        Await.until("taken", () -> "已取餐".equals(((MyBookOrderEnity.RESULTBean.RowsBean) mine.mAdapter.getItem(0)).getOrderStatusText()));

        // A freshly opened card reads the taken order and shows the completed badge.
        BookPicUpActivity after = Robolectric.buildActivity(BookPicUpActivity.class).setup().get();
        Await.until("completed badge", () -> after.complete.getVisibility() == View.VISIBLE);
    }

    @Test
    public void querySalary() throws Exception {
        // An existing user with salary data; signIn uses 654321 as the password for this phone.
        signIn("13900000000");
        SalaryQueryActivity salary = Robolectric.buildActivity(SalaryQueryActivity.class).setup().get();
        ListView bonus = salary.findViewById(R.id.lv_bonus);
        Await.until("bonuses", () -> bonus.getAdapter() != null);
        ListView sums = salary.findViewById(R.id.lv_sum);
        // Row 3 of the sums list is net pay, 4640.00. Only the bonus list is awaited; the other
        // lists are read right after it.
        SalaryEnity.RESULTBean.Item net = (SalaryEnity.RESULTBean.Item) sums.getAdapter().getItem(3);
        assertEquals("实发工资", net.getSalaryName());
        assertEquals("4640.00", net.getSalaryValue());
        assertEquals(3, ((ListView) salary.findViewById(R.id.lv_chargebacks)).getAdapter().getCount());
        assertEquals(1, bonus.getAdapter().getCount());
    }

    @Test
    public void closedBookingTimeIsRefused() throws Exception {
        signIn(null);
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        OrderFragment lunch = lunchTab(book);
        // One of the third dish, so the confirm screen has something to send.
        row(lunch.orderList, 2).findViewById(R.id.plus).performClick();
        tap(lunch.submit);
        ConfirmBookActivity confirm = Robolectric.buildActivity(ConfirmBookActivity.class,
                started(book, ConfirmBookActivity.class)).setup().get();

        // Booking closes after the confirm screen opened, so its submit now returns success 1
        // together with the cut-off message.
        System.setProperty(OrdersApi.CLOSE_SETTING, "00:00");
        confirm.findViewById(R.id.submit).performClick();
        Intent toState = started(confirm, BookStateActivity.class);
        assertEquals(1, toState.getIntExtra("success", -1));
        assertEquals("今日午餐预订已截止", toState.getStringExtra("msg"));
        // The lunch tab now refuses too, showing the same message as a toast and starting no
        // confirm screen.
        tap(lunch.submit);
        Await.until("refused", () -> "今日午餐预订已截止".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void nothingChosenIsNotSent() throws Exception {
        signIn(null);
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        tap(lunchTab(book).submit);
        // With no dish chosen, the lunch submit only shows a choose-an-item toast.
        Await.until("lunch refused", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(book).getNextStartedActivity());

        DeliReserveActivity deli = Robolectric.buildActivity(DeliReserveActivity.class).setup().get();
        Await.until("deli list", () -> deli.mAdapter.getItemCount() == 2);
        // Cleared so the toast checked below must come from the deli submit, not the earlier lunch
        // one.
        ShadowToast.reset();
        tap(deli.submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(deli.submit.isEnabled());
    }

    @Test
    public void dinnerReloadDropsOldPicks() throws Exception {
        signIn(null);
        ActivityController<BookActivity> screen = Robolectric.buildActivity(BookActivity.class,
                new Intent().putExtra("tab", 1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RushFragment dinner = (RushFragment) screen.get().getFragmentManager().findFragmentByTag("晚餐");
        Await.until("deli list", () -> dinner.adapter.getItemCount() == 2);
        row(dinner.orderList, 0).findViewById(R.id.plus).performClick();
        assertEquals("1", dinner.price.getText().toString());
        // Pausing and resuming reloads the deli list and resets the price to 0, so the earlier
        // pick is dropped and a submit is refused.
        screen.pause().resume();
        Await.until("list reloaded", () -> "0".equals(dinner.price.getText().toString()));
        ShadowToast.reset();
        tap(dinner.submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(dinner.submit.isEnabled());
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        // A token the server does not recognise, so the first load is rejected.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        Await.until("login", () -> book.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferencesUtil.getString(book, "TOKEN", ""));
    }

    /** Logs phone in through the stand-in (a new user when null) and keeps the session as the login does. */
    private void signIn(String phone) {
        if (phone == null) {
            // The counter is incremented before use, so the first call gives 13700000001: 1370000
            // plus the counter padded to four digits.
            phone = String.format("1370000%04d", ++users);
            server.addUser(phone, "123456", "T" + phone, "测试" + users, "D02", "食堂");
        }
        Connect api = OtherRetrofitClient.createService(Connect.class);
        // The code request must come first so lastCode has a code for the login.
        // toBlocking().first() makes each call wait for its reply.
        api.SENDMSG(form(10002, "{phone:'" + phone + "'}"), new HashMap<String, String>()).toBlocking().first();
        // Generated users get 123456, matching the addUser call above; the salary user's password
        // is 654321.
        String password = "13900000000".equals(phone) ? "654321" : "123456";
        token = api.getLogin(form(10001, "{phone:'" + phone + "',password:'" + password + "',code:'" + server.lastCode(phone) + "'}"),
                new HashMap<String, String>()).toBlocking().first().getRESULT().getToken();
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", token);
    }

    private HashMap<String, String> form(int sid, String params) {
        JsonObject root = new JsonObject();
        // JsonParser reads the single-quoted, bare-key params leniently. The token is added inside
        // PARAMS once a session exists, and SID is set beside PARAMS.
        root.add("PARAMS", new JsonParser().parse(params));
        if (token != null) {
            root.getAsJsonObject("PARAMS").addProperty("token", token);
        }
        root.addProperty("SID", sid);
        return ToolsUtils.putParamMap(root);
    }

    /** An order placed the way the app's screens place it (15001 booking, 15007 deli). */
    private BaseEnity post(int sid, String params) {
        BookOrderService api = OtherRetrofitClient.createService(BookOrderService.class);
        // Any SID other than 15001 goes to confirmRush.
        return (sid == 15001 ? api.confirmBook(form(sid, params), new HashMap<String, String>())
                : api.confirmRush(form(sid, params), new HashMap<String, String>())).toBlocking().first();
    }

    private static OrderFragment lunchTab(BookActivity book) {
        // Idles the main looper so the fragment is attached before it is looked up by tag, then
        // waits for the three lunch dishes.
        shadowOf(Looper.getMainLooper()).idle();
        OrderFragment lunch = (OrderFragment) book.getFragmentManager().findFragmentByTag("午餐");
        Await.until("lunch list", () -> lunch.adapter != null && lunch.adapter.getItemCount() == 3);
        return lunch;
    }

    private static MyBookOrderEnity.RESULTBean.RowsBean order(MyBookOrderActivity mine, String state) {
        // Only the first row is read, and its status text must match state.
        Await.until("order listed", () -> mine.mAdapter.getItemCount() > 0);
        MyBookOrderEnity.RESULTBean.RowsBean order = (MyBookOrderEnity.RESULTBean.RowsBean) mine.mAdapter.getItem(0);
        assertEquals(state, order.getOrderStatusText());
        return order;
    }

    /** Lays the list out and gives row pos. */
    private static View row(RecyclerView list, int pos) {
        // An exact measure and layout make view holders exist. findViewHolderForAdapterPosition
        // returns null for rows not laid out; a height of 3000 px fits every row used here.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A click past the app's double-tap guard (500 ms). */
    private static void tap(View view) throws InterruptedException {
        // 510 ms clears the 500 ms guard, and idling afterwards lets the click's posted work run.
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row's action and confirms its prompt. */
    private static void act(View button, String prompt) throws InterruptedException {
        tap(button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(prompt, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // R.id.right confirms the dialog; callers poll for the outcome themselves.
        dialog.findViewById(R.id.right).performClick();
    }

    private static Intent started(android.app.Activity from, Class<?> screen) {
        // Peeking waits without taking the intent. get then removes it, so later checks see only
        // screens started after this one.
        Await.until(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
