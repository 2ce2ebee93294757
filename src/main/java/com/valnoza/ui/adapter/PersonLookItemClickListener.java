/*
 * Handles a tap on a comment's delete popup item. It records the delete event, passes the captured
 * bean to the adapter's listener when one is set, then dismisses the adapter's current popup.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.valnoza.ui.bean.ProductCommentBean;

class PersonLookItemClickListener implements AdapterView.OnItemClickListener {
	  final PersonLookAdapter outer;
	  final ProductCommentBean bean;
	  
	  PersonLookItemClickListener(PersonLookAdapter outer, ProductCommentBean bean)
	  {
	    this.outer = outer;
	    this.bean = bean;
	  }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		PersonLookAdapter.trackDeleteEvent();
	    if (this.outer.listener != null) {
	      this.outer.listener.onCommentSelected(this.bean);
	    }
	    this.outer.popup.dismiss();
	}
}
