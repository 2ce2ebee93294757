/*
 * Binds a HomeTopicBean to a topic row by showing its title and making the title clickable.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeTopicBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class HomeTopicInjector implements SlimInjector<HomeTopicBean> {

    final CommentActivity activity;

    HomeTopicInjector(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(HomeTopicBean data, IViewInjector viewInjector) {
        TextView tvTitle = (TextView) viewInjector.findViewById(R.id.tv_topic_title);
        tvTitle.setText(data.title);
        // A new listener is built on every bind, so a recycled row always reacts for the item it
        // currently shows.
        tvTitle.setOnClickListener(new TopicClickListener(this, data));
    }
}
