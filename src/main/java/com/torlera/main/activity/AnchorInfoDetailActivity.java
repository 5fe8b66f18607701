/*
 * Builds a tabbed screen whose tabs come from the server's user_room_permission list. main binds
 * the views and the close button, then initView and initData run. initData requests the live SDK
 * data and turns each permission entry into a tab title and an AnchorDetailFragment. It then
 * attaches the ViewPager and TabLayout and calls setIndicatorStyle to give every tab a custom text
 * view. The tab listener set there recolours tabs and moves the pager.
 */
package com.torlera.main.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.HomeFragmentAdapter;
import com.torlera.common.bean.LivePermissionBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ClickUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.main.R;
import com.torlera.main.fragment.AnchorDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 主播情况管理
 * 分页标签来自 user_room_permission
 */
public class AnchorInfoDetailActivity extends AbsActivity implements View.OnClickListener {

    private ImageView close_btn;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Filled in step with listTitle in initData: index i of listTitle is the label for the
     * fragment at index i here, and the adapter receives both lists together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> listTitle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_info_detail;
    }

    @Override
    protected void main() {
        super.main();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);

        initView();
        initData();
    }


    private void initView() {
        // Every callback of this page listener is empty; syncing pages with tabs comes from
        // setupWithViewPager and the tab listener set in setIndicatorStyle.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
    }
    private void initData() {
        LiveHttpUtil.getLiveSdk(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Tabs are built only for a zero code with at least one info entry; any other
                // response leaves the pager without an adapter and shows the server message.
                if (code == 0 && info.length > 0) {
                    // info[0] is parsed as a JSON object, and each element of its
                    // user_room_permission array is re-serialized and bound to a
                    // LivePermissionBean, keeping server order.
                    List<LivePermissionBean> tabList = JSONUtil.parseObject(info[0]).getJSONArray("user_room_permission")
                            .stream().map(v -> JSONObject.parseObject(v.toString(), LivePermissionBean.class)).collect(Collectors.toList());
                    for (int _index = 0; _index < tabList.size(); _index++) {
                        listTitle.add(tabList.get(_index).getName());
                        // Each fragment receives its bean's id narrowed with intValue, and its
                        // title comes from the same bean, so the two lists stay aligned.
                        fragmentList.add(new AnchorDetailFragment(tabList.get(_index).getId().intValue()));
                    }

                    HomeFragmentAdapter mAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, listTitle);
                    viewPager.setAdapter(mAdapter);
                    // Runs after setAdapter so the TabLayout creates one tab per adapter page;
                    // setIndicatorStyle relies on those tabs existing.
                    tabLayout.setupWithViewPager(viewPager);
                    // A limit equal to the tab count keeps every page alive once built, e.g. with
                    // 3 tabs all 3 fragments are retained while swiping; with zero tabs ViewPager
                    // falls back to its minimum of 1.
                    viewPager.setOffscreenPageLimit(tabList.size());  //ViewPager的缓存为X个界面
                    viewPager.setCurrentItem(0);

                    //Tablayout设置
                    setIndicatorStyle(mAdapter);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void setIndicatorStyle(HomeFragmentAdapter mAdapter) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // getTabAt(i) has a tab for each index here because the loop bound is the same adapter
            // count that setupWithViewPager used to create the tabs.
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_layout_item);
            TextView text = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_select);
            // Tab 0 is styled as selected to match setCurrentItem(0); every other tab starts grey
            // with normal weight.
            if (i == 0) {
                text.setTextColor(Color.parseColor("#FFFFFF"));
                text.setText(listTitle.get(i));
                text.setTypeface(null, Typeface.BOLD);
            } else {
                text.setText(listTitle.get(i));
                text.setTextColor(Color.parseColor("#999999"));
                text.setTypeface(null, Typeface.NORMAL);
            }
        }

        // Select and unselect swap the colour and weight of the custom text view. Selecting also
        // moves the pager, so tapping the tab at position 2 shows page 2.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                tab.getCustomView().findViewById(R.id.tab_select).setSelected(true);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_select);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTypeface(null, Typeface.BOLD);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                tab.getCustomView().findViewById(R.id.tab_select).setSelected(true);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_select);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复被选中tab的逻辑
            }
        });
    }





    @Override
    public void onClick(View v) {
        // The click is dropped whenever ClickUtil.canClick reports false.
        if (!ClickUtil.canClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.close_btn) {
            finish();
        }
    }
}
