/*
 * Switches the picture picker to the folder tapped in the folder list. It clears every selection,
 * shows that folder's pictures, relabels the folder and done buttons, then toggles the folder
 * panel. Each tap is also reported to the SensorsData item-click aspect through a join point. That
 * join point is built from a static description prepared once when the class loads.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.SelectPictureBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SelectPictureItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    final SelectPictureActivity activity;

    static {
        initStaticPart();
    }

    SelectPictureItemClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    // Static join point for the SensorsData click-tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SelectPictureActivity.java", SelectPictureItemClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SelectPictureActivity$2",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 158);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                // Selections are cleared in every group, not only the visible one, so the done
                // button's count can restart at zero.
                SelectPictureBean.resetSelect(activity.folderGroups);
                activity.currentPictures.clear();
                // Groups are looked up by the tapped row, so row n of the folder list must match
                // group n of folderGroups.
                activity.currentPictures.addAll(activity.folderGroups.get(position));
                activity.pictureAdapter.notifyDataSetChanged();
                // Row 0 gets the all-photos label; any other row is named after its group's first
                // picture, so those groups must not be empty.
                if (position == 0)
                    activity.selectButton.setText(activity.getString(R.string.all_photo));
                else
                    activity.selectButton.setText(activity.folderGroups.get(position)
                            .get(0).name);
                // With maxSelectCount 9 the button reads the select-done text followed by (0/9).
                activity.yesButton.setText(activity.getString(R.string.select_done) + "(0/" + activity.maxSelectCount + ")");
                // The panel is toggled last, after the grid and both labels already show the new
                // folder.
                activity.toggleFolderPanel();
            } finally {
                // Reported in finally, so the tap is tracked even when the update above throws.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Checked throwables pass through sneakyRethrow unwrapped.
            throw sneakyRethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
