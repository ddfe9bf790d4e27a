package com.dorderel.wuhaienterprise.utils.calendar.bean;

/**
 * A day of a calendar grid, as CalendarViewAdapter receives it (it reads no member).
 */
public class DateBean {
}
