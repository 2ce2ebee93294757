package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.SaleProductTagBean;

import net.idik.lib.slimadapter.b.b;
import net.idik.lib.slimadapter.j;

/**
 * Binds one tag row in the tag list adapter.
 */
class TagItemInjector implements j {
        final BuyClothesActivity activity;

        TagItemInjector(BuyClothesActivity activity) {
            this.activity = activity;
        }

        public void bindTag(SaleProductTagBean tag, b holder) {
            holder.b(R.id.text_label, tag.tagName);
            // The second argument is true only for tagType 2.
            holder.c(R.id.text_label, tag.tagType == 2);
        }

        @Override
        public void onInject(Object data, b injector) {
            // data must be a SaleProductTagBean, or the cast throws.
            bindTag((SaleProductTagBean)data, injector);
        }
    }
