package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

class BoxInstanceView$13 implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxListBean bean;
    BoxInstanceView$13(BoxInstanceView view1, BoxListBean boxlistbean) {
        view = view1;
        bean = boxlistbean;
    }

    @Override
    public void onClick(View view1) {
        NavigationUtils.openRevertDone(view.getContext(), NumberParser.parseLong(bean.orderInfoId),false);
    }
}
