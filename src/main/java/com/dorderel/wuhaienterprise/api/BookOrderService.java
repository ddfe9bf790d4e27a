package com.dorderel.wuhaienterprise.api;

import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.enity.BookPicUpEnity;
import com.dorderel.wuhaienterprise.enity.MyBookOrderEnity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The canteen's calls (same form and reply as {@link Connect}): booking, deli orders, my orders
 * and the pick-up card.
 */
public interface BookOrderService {

    /** SID 15001: books the chosen meals (totalPrice, mealDetails). */
    @FormUrlEncoded
    @POST("confirmBook")
    Observable<BaseEnity> confirmBook(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15006: a page of today's deli list. */
    @FormUrlEncoded
    @POST("getRushList")
    Observable<BookEnity> getRushList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15007: orders the chosen deli items (meatDetails). */
    @FormUrlEncoded
    @POST("confirmRush")
    Observable<BaseEnity> confirmRush(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15003: a page of the user's orders of a month. */
    @FormUrlEncoded
    @POST("getMyBookOrder")
    Observable<MyBookOrderEnity> getMyBookOrder(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15002 (a booking) or 15009 (a deli order): cancels orderCode. */
    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<BaseEnity> cancelOrder(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15008: the meals of orderCode are taken. */
    @FormUrlEncoded
    @POST("takeMeal")
    Observable<BaseEnity> takeMeal(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15004: today's meals to pick up. */
    @FormUrlEncoded
    @POST("getBookPicUp")
    Observable<BookPicUpEnity> getBookPicUp(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
}
