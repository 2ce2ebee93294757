/*
 * Advances the picker's ViewPager by one page per click, with smooth scrolling. Each click is
 * reported to an analytics aspect through a join point built from a static part created once at
 * class load.
 */
package com.valnoza.widget.calendar;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextMonthClickListener implements View.OnClickListener {

    /**
     * Shared by all instances, since the onClick description never changes.
     */
    private static JoinPoint.StaticPart clickPointcut = null;

    final CalendarPickerView picker;
	//切面pointcut初始化
    static {
		initPointcut();
    }
    NextMonthClickListener(CalendarPickerView picker) {
        this.picker = picker;
    }

	//创建onClick方法的切点
	private static void initPointcut(){
		Factory factory = new Factory("CalendarPickerView.java", NextMonthClickListener.class);
		clickPointcut = factory.makeSJP(
			"method-execution",
			factory.makeMethodSig("1","onClick","com.valnoza.widget.calendar.CalendarPickerView$1","android.view.View","view","","void"),
			82
		);
	}

    /*
     * 点击后翻到下一页，并通过sensorsdata的aop上报点击事件
     * */
    @Override
    public void onClick(View view) {
        try {
            // The clicked view is the only argument recorded.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            try {
                // There is no upper-bound check here; ViewPager clamps an index past the last page
                // to the last page.
                picker.viewPager.setCurrentItem(picker.viewPager.getCurrentItem() + 1, true);
            } finally {
                // Placed in finally so the click is reported even if paging throws.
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
