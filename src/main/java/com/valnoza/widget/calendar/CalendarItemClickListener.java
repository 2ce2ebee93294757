/*
 * Handles a tap on one day cell of a month grid by toggling the selection in the CalendarAdapter's
 * shared selectedDays list and redrawing the grid through its DayAdapter. It then calls
 * refreshAdjacent and forwards the tap to the CalendarAdapter's click listener. Each call is
 * wrapped so an analytics aspect receives a join point after the work, even when the work throws.
 */
package com.valnoza.widget.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Built once in the static initializer; each click pairs it with that click's arguments.
	 */
	private static JoinPoint.StaticPart clickPointcut = null;

	final CalendarAdapter adapter;
	final List days;
	final DayAdapter dayAdapter;
	/**
	 * Fixed at construction and passed to refreshAdjacent and the outer callback, unlike the
	 * tapped cell index i.
	 */
	final int position;
	final View view;
	//切面pointcut初始化
	static {
		initPointcut();
	}

	CalendarItemClickListener(CalendarAdapter adapter, List list, DayAdapter dayAdapter, int i, View view) {
		this.adapter = adapter;
		days = list;
		this.dayAdapter = dayAdapter;
		position = i;
		this.view = view;
	}

	//创建onItemClick方法的切点
	private static void initPointcut(){
		// Describes onItemClick, with its parameter types and names, as a method-execution static
		// part that the aspect reads.
		Factory factory = new Factory("CalendarAdapter.java", CalendarItemClickListener.class);
		clickPointcut = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("1","onItemClick","com.valnoza.widget.calendar.CalendarAdapter$1","android.widget.AdapterView:android.view.View:int:long","adapterView:view:i:l","","void"),
				86
		);
	}

	/*
     * 点击可选日期时切换选中状态，并通过sensorsdata的aop上报点击事件
     * */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View itemView, int i, long l) {
		try {
			// The int and long arguments are boxed so the join point carries all four onItemClick
			// arguments.
			JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, new Object[] {
					adapterview, itemView, Conversions.intObject(i), Conversions.longObject(l)
			});
			try {
				// i indexes the same days list the grid shows, and each element must be a Day or
				// the cast fails.
				Day day = (Day) days.get(i);
				if (day.isEnable) {
					// Tapping an already selected day clears the whole selection instead of
					// removing one day; otherwise selection is handed to selectWeek with the
					// tapped index.
					if (Day.isSelect(adapter.selectedDays, day)) {
						adapter.selectedDays.clear();
						dayAdapter.notifyDataSetChanged();
					} else {
						adapter.selectWeek(i, days);
						dayAdapter.notifyDataSetChanged();
					}
					// Runs after either branch; disabled days skip this and the callback entirely.
					adapter.refreshAdjacent(position);
					if (adapter.clickListener != null) {
						adapter.clickListener.onClickFromAdapter(view, position);
					}
				}
			} finally {
				// Placed in finally so the click is reported even if the selection logic throws.
				AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
			}
		} catch (Throwable throwable) {
			// Rethrows the original throwable unwrapped, although onItemClick declares no checked
			// exceptions.
			throw sneakyThrow(throwable);
		}
	}

	//不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so nothing is converted and the original throwable
		// propagates; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
