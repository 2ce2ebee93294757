/*
 * Opens the address editor when the edit control of one address is clicked, passing the
 * AddressBean as the "address" extra. The adapter's activity starts EditAddressActivity for a
 * result, so the outcome comes back through that activity's onActivityResult with request code
 * 1792. Every click is also reported to the Sensors Analytics view aspect.
 */
package com.valnoza.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.EditAddressActivity;
import com.valnoza.ui.bean.AddressBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddressEditClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final AddressAdapter outer;
	final AddressBean address;
	private static void initJoinPoints() {
		Factory factory = new Factory("AddressAdapter.java", AddressEditClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.AddressEditClickListener", "android.view.View", "v", "", "void"), 77);
	}

	AddressEditClickListener(AddressAdapter addressAdapter, AddressBean addressBean) {
		this.outer = addressAdapter;
		this.address = addressBean;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, v);
			try {
				Intent intent = new Intent(this.outer.activity, EditAddressActivity.class);
				// putExtra accepts the bean only as a Serializable or a Parcelable, so AddressBean
				// must remain one of them.
				intent.putExtra("address", this.address);
				// The result arrives tagged with this request code, so any handler that matches on
				// 1792 must change in step with it.
				this.outer.activity.startActivityForResult(intent, 1792);
			} finally {
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
			}
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable unchanged, checked or not.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		initJoinPoints();
	}
}
