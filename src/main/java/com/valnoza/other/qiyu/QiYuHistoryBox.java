/*
 * Builds and shows a dialog with three tab labels above a ViewPager holding three QiYuHistroyView
 * pages, with the content area sized to three fifths of the screen height. Clicking a tab only
 * moves the pager. The pager's onPageSelected callback is the one place that changes which label
 * is selected, so labels follow both clicks and swipes. Clicking the title bar or a page view
 * itself dismisses the dialog.
 */
package com.valnoza.other.qiyu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.QiYuHistroyView;
import com.valnoza.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class QiYuHistoryBox {
    public static void showHistoryDialog(FragmentActivity activity) {
        ShareDialog dialog = new ShareDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.ll_qiyu_histroy_dlg, null);
        dialog.setContentView(view);//绑定view
        LinearLayout llContent = view.findViewById(R.id.llContent);
        ViewPager vpHistory = view.findViewById(R.id.vpHistory);
        RelativeLayout rlDismiss = view.findViewById(R.id.rlHistroyTitle);
        TextView tvHistroyHistroy = view.findViewById(R.id.tvHistroyBox);
        TextView tvHistroyBuy = view.findViewById(R.id.tvHistroyBuy);
        TextView tvHistroyDress = view.findViewById(R.id.tvHistoryDress);
        // Marks the first tab by hand because the pager starts at item 0 and does not fire
        // onPageSelected for that initial page.
        tvHistroyHistroy.setSelected(true);
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvHistroyHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the pager move when this tab is already the current one. The same guard is
                // used by the other two tabs.
                if (!tvHistroyHistroy.isSelected()) {
                    vpHistory.setCurrentItem(0);
                }

            }
        });

        tvHistroyBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvHistroyBuy.isSelected()) {
                    vpHistory.setCurrentItem(1);
                }
            }
        });
        tvHistroyDress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvHistroyDress.isSelected()) {
                    vpHistory.setCurrentItem(2);
                }
            }
        });
        vpHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 match the order in which the page views are added to the
                // list below. Each branch selects one label and clears the other two.
                if (position == 0) {
                    tvHistroyHistroy.setSelected(true);
                    tvHistroyBuy.setSelected(false);
                    tvHistroyDress.setSelected(false);
                } else if (position == 1) {
                    tvHistroyBuy.setSelected(true);
                    tvHistroyHistroy.setSelected(false);
                    tvHistroyDress.setSelected(false);
                } else if (position == 2) {
                    tvHistroyDress.setSelected(true);
                    tvHistroyHistroy.setSelected(false);
                    tvHistroyBuy.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewGroup.LayoutParams params = llContent.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 2000 px tall screen
        // gives 2000 * 3 / 5 = 1200 px.
        params.height = ResourceUtils.getScreenHeight() * 3 / 5;
        llContent.setLayoutParams(params);

        List<View> views = new ArrayList<>();
        // The second constructor argument is not the page index. Given the add order below, the
        // view built with 2 sits at page 1 and the view built with 1 sits at page 2.
        QiYuHistroyView ordinaryView = new QiYuHistroyView(activity, 0);
        QiYuHistroyView ainaView = new QiYuHistroyView(activity, 2);
        QiYuHistroyView dressView = new QiYuHistroyView(activity, 1);
        ordinaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ainaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        dressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The order of these adds fixes each page's index, and the tab click handlers and
        // onPageSelected rely on it.
        views.add(ordinaryView);
        views.add(ainaView);
        views.add(dressView);
        vpHistory.setAdapter(new HistoryPagerAdapter(views));
        dialog.show();
    }


    /**
     * Serves a fixed list of already-built views, using each view itself as the page key.
     */
    static class HistoryPagerAdapter extends PagerAdapter {
        private List<View> views;

        public HistoryPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Called when the pager drops an off-screen page. The same view instance is added back
            // by instantiateItem when that page is needed again.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // MATCH_PARENT makes each page fill the whole pager.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
