/*
 * Shows a list of scenes loaded from the network and marks the scene that matches the current
 * filter. initView builds the list and adapter over a shared scenes list, sends a fetch tagged
 * with this fragment's toString, and registers on EventBus. SceneDataResult then refills the list
 * and reapplies the selection from filterParam, which the sticky FilterColorEvent handler keeps up
 * to date. onDestroy undoes the bus registration, and onResume and onPause bracket MobclickAgent
 * page tracking for "scene".
 */
package com.valnoza.ui.fragment;

import android.widget.ListView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.adapter.SceneAdapter;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.event.other.FilterColorEvent;
import com.valnoza.ui.event.result.SceneDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends BaseFragment {
    /**
     * Set by preClinit in the static block and used by onResume to report each resume to the
     * fragment analytics aspect.
     */
    private static JoinPoint.StaticPart onResumeStaticPart = null;

    private ListView listView;

    SceneAdapter adapter;
    /**
     * The same list instance the adapter was built with, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<SceneBean> scenes;

    static {
        preClinit();
    }

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("SceneFragment.java", SceneFragment.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.valnoza.ui.fragment.SceneFragment", "", "", "", "void"), 66);
    }

    @Override
    public int getResID() {
        return R.layout.frag_scene;
    }

    private CategoryParamBean filterParam;

    /**
     * Because the subscription is sticky, the last posted FilterColorEvent is also delivered on
     * registration, so filterParam can be set without a new post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FilterSceneResult(FilterColorEvent event) {
        // Only stores the filter, and the list is not re-marked until refreshSelection next runs.
        filterParam = event.getCategoryParam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SceneDataResult(SceneDataEvent event) {
        // Requests are tagged with this.toString() in getDefaultData, so results meant for other
        // instances are ignored.
        if (this.toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                endNetAssessData();
                scenes.clear();
                // Replaces the whole list with the new result instead of appending to it.
                scenes.addAll(event.getData());
                adapter.notifyDataSetChanged();
                // Reapplies the stored filter to the new items, and if no FilterColorEvent has
                // arrived yet, filterParam is still null when it is passed on.
                refreshSelection();
            } else {
                // A failed result leaves the current scenes untouched and calls refreshData
                // instead.
                refreshData();
            }
        }
    }

    @Override
    public void initView() {
        listView = (ListView) mView.findViewById(R.id.listview);
        scenes = new ArrayList<>();
        adapter = new SceneAdapter(mActivity, scenes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SceneItemClickListener(this));
        // Fires the request (see getDefaultData) before this fragment registers on the bus.
        getDefaultData();
        EventBus.getDefault().register(this);
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The tag is this instance's toString, which SceneDataResult compares against to pick out
        // its own results.
        ApiRequester.getInstance().fetchSceneList(SceneFragment.this.toString());
    }

    // 按筛选条件重置选中的场景
    public void refreshSelection() {
        SceneBean.resetSelectScene(scenes, filterParam);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no more events are delivered to this fragment
        // once teardown begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("scene");
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            try {
                // super.onResume runs before page tracking starts, and the finally block reports
                // the resume to the aspect even if either call throws.
                super.onResume();
                MobclickAgent.onPageStart("scene");
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked Throwable from the aspect or super.onResume leave
        // onResume unchanged, even though onResume declares no checked exceptions.
        throw (T) thrown;
    }
}
