package com.valnoza.widget.calendar;

/** The day-state helper that the calendar adapters create; they keep their selection themselves and call nothing on it. */
public class CalendarSelection {
}
