package com.valnoza.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class BodyInfoItemBinder implements net.idik.lib.slimadapter.SlimInjector {
    final BodyInfoActivity activity;

    BodyInfoItemBinder(BodyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        // data must be a BodyInfoItem, or the cast throws.
        bindItem((BodyInfoItem) data, injector);
    }

    public void bindItem(final BodyInfoItem data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        View item_layout = injector.findViewById(R.id.item_layout);
        ImageView item_img = (ImageView) injector.findViewById(R.id.item_img);
        TextView item_title = (TextView) injector.findViewById(R.id.item_title);
        TextView item_info = (TextView) injector.findViewById(R.id.item_info);

        item_img.setImageResource(data.iconRes);
        item_title.setText(data.title);
        item_info.setText(data.subtitle);

        item_layout.setSelected(data.selected);
        // A click selects this item alone and redraws the cards. Because the item is read back on
        // every bind, a rebind shows the same choice.
        item_layout.setOnClickListener(new BodyInfoItemClickListener(this, data));
    }
}
