package com.valnoza.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.valnoza.R;

/**
 * The rental calendar: only days from the first allowed date on, and among the marked days of their month, can be
 * picked; a pick selects five days in a row from the tapped one, and tapping a selected day clears the selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarPickerViewTest {

    private static int cellOf(ListAdapter days, int dayOfMonth) {
        for (int i = 0; i < days.getCount(); i++) {
            Day d = (Day) days.getItem(i);
            if (d.type == Day.MONTH && d.day == dayOfMonth) {
                return i;
            }
        }
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    @Test
    public void picksFiveDaysFromAnAllowedDay() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalendarPickerView picker = new CalendarPickerView(activity);

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int year = next.get(Calendar.YEAR);
        int month = next.get(Calendar.MONTH) + 1;
        Map<String, List<Integer>> marks = new HashMap<>();
        List<Integer> open = new ArrayList<>();
        for (int d = 5; d <= 20; d++) {
            open.add(d);
        }
        marks.put(String.format(Locale.US, "%d-%02d", year, month), open);
        picker.init(year + "-" + month + "-10", marks);

        // page 1 is next month
        FrameLayout container = new FrameLayout(activity);
        android.view.View page = (android.view.View) picker.adapter.instantiateItem(container, 1);
        GridView grid = (GridView) page.findViewById(R.id.gvDay);
        ListAdapter days = grid.getAdapter();

        // before the first allowed date: nothing happens
        grid.performItemClick(null, cellOf(days, 8), 0);
        assertTrue(picker.getSelectDay().isEmpty());
        // after the marked days: nothing happens
        grid.performItemClick(null, cellOf(days, 25), 0);
        assertTrue(picker.getSelectDay().isEmpty());

        grid.performItemClick(null, cellOf(days, 12), 0);
        List<Day> picked = picker.getSelectDay();
        assertEquals(5, picked.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(12 + i, picked.get(i).day);
            assertEquals(month, picked.get(i).month);
        }
        assertFalse(Day.isSelect(picked, (Day) days.getItem(cellOf(days, 17))));

        // a tap on a selected day clears the selection
        grid.performItemClick(null, cellOf(days, 14), 0);
        assertTrue(picker.getSelectDay().isEmpty());
    }
}
