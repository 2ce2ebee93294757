/*
 * Moves the picker's ViewPager back one page per click, with smooth scrolling. Each click is
 * reported to an analytics aspect through a join point built from a static part created at class
 * load. Clicks on the first page change nothing but are still reported.
 */
package com.valnoza.widget.calendar;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PrevMonthClickListener implements View.OnClickListener {

	private static JoinPoint.StaticPart clickPointcut = null;

	final CalendarPickerView picker;

	//切面pointcut初始化
	static {
		initPointcut();
	}


	PrevMonthClickListener(CalendarPickerView picker) {
		this.picker = picker;
	}

	//创建onClick方法的切点
	private static void initPointcut(){
		// Describes this onClick, taking one View argument, as a method-execution static part for
		// the aspect.
		Factory factory = new Factory("CalendarPickerView.java", PrevMonthClickListener.class);
		clickPointcut = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("1","onClick","com.valnoza.widget.calendar.CalendarPickerView$2","android.view.View","view","","void"),
				89
		);
	}

	//点击后翻到上一页，并通过sensorsdata的aop上报点击事件
	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
			try {
				int currItem = picker.viewPager.getCurrentItem();
				// Keeps the page index from going negative; at page 0 the click is only reported.
				if (currItem > 0) {
					picker.viewPager.setCurrentItem(currItem - 1, true);
				}
			} finally {
				// Placed in finally so the report is sent after paging or after a failure.
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable throwable) {
			// Rethrows unchanged, since onClick cannot declare checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	//不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
