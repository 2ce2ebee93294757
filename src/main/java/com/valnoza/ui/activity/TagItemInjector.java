/*
 * SlimAdapter injector for the product tags in BuyClothesActivity that sets each tag's name on
 * text_label and turns the label's selected state on only when tagType is 2.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.SaleProductTagBean;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class TagItemInjector implements SlimInjector {
        final BuyClothesActivity activity;

        TagItemInjector(BuyClothesActivity activity) {
            this.activity = activity;
        }

        public void bindTag(SaleProductTagBean tag, IViewInjector holder) {
            holder.text(R.id.text_label, tag.tagName);
            holder.selected(R.id.text_label, tag.tagType == 2);
        }

        @Override
        public void onInject(Object data, IViewInjector injector) {
            // The cast needs the adapter to pass only SaleProductTagBean items to this injector.
            bindTag((SaleProductTagBean)data, injector);
        }
    }
