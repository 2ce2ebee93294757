/*
 * Lists scenes in a ListView, fetches them once with a SceneRequest sent with
 * setShowLoading(false), and offers helpers for reading, applying or resetting the scene
 * selection. The view, list and request are created only on the first onCreateView; later calls
 * detach and return the cached root view. SceneDataCallback and SceneItemClickListener both
 * receive this fragment. The helpers work on the same scenes list that backs sceneAdapter.
 */
package com.valnoza.ui.main.category.fragment.scene;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.otto.Produce;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.other.event.BrandChangeEvent;
import com.valnoza.ui.main.category.fragment.scene.adapter.SceneAdapter;
import com.valnoza.ui.main.category.fragment.scene.bean.SceneBean;
import com.valnoza.ui.main.category.fragment.scene.request.SceneRequest;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends Fragment {

    private ListView sceneList;
    List<SceneBean> scenes;
    SceneAdapter sceneAdapter;

    private View rootView;
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // loadScenes hands activity to RequestManager and initViews passes it to the adapter.
        // onAttach runs before onCreateView, so it is set in time.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_scene, container, false);
            initViews();
            loadScenes();
        }

        // The cached view may still have its old parent. Android rejects adding a view that
        // already has one, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("scene");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("scene");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        sceneList = (ListView) rootView.findViewById(R.id.scene_list);
        // scenes backs the adapter and stays null until the first onCreateView.
        scenes = new ArrayList<>();
        sceneAdapter = new SceneAdapter(activity, scenes);
        sceneList.setAdapter(sceneAdapter);

        sceneList.setOnItemClickListener(new SceneItemClickListener(this));
    }

    private void loadScenes() {
        RequestManager.getInstance(activity).addRequest(new SceneRequest(new SceneDataCallback(this)).setShowLoading(false));
    }

    @Produce
    public BrandChangeEvent selectSceneChangeEvent() {
        return new BrandChangeEvent(1, SceneBean.isSceneSelect(scenes));
    }

    /**
     * Hands scenes and the caller's list to SceneBean.getSelectScene without redrawing the list.
     */
    public void applySelectedScenes(List<SceneBean> selectedScenes) {
        SceneBean.getSelectScene(scenes, selectedScenes);
    }

    /**
     * Rewrites the flags in scenes from selectedScene and redraws the list if the adapter exists
     * yet.
     */
    public void resetSelectedScenes(List<SceneBean> selectedScene) {
        SceneBean.resetSelectScene(scenes, selectedScene);
        if (sceneAdapter != null) {
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection through SceneBean.initScene and then redraws the list when the adapter
     * exists.
     */
    public void initScenes() {
        SceneBean.initScene(scenes);
        if (sceneAdapter != null) {
            sceneAdapter.notifyDataSetChanged();
        }
    }
}
