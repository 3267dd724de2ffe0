/*
 * Drives the home screen, which has two tabs: full (0) and stages (1). The tab header listeners
 * set tabIndex and call updateTabs to restyle the views. The menu and center listeners read
 * tabIndex to open either a naviUrls page through openBrowser or a native page. Pages opened
 * through openBrowser return to onActivityResult, which can send the user on to the loan
 * application page or the login page.
 */
package com.solmelor.jfq.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;

public class IndexFragment extends BaseFragment {

    private RelativeLayout fullContainer;
    private RelativeLayout stagesContainer;
    private RelativeLayout bodyContainer;
    private ImageView fullIcon;
    private ImageView stagesIcon;
    private TextView fullText;
    private TextView stagesText;
    private ImageView fullNavi;
    private ImageView stagesNavi;

    private ImageView centerIcon;

    private TextView storeCount;
    private TextView businessCount;
    private TextView menuText1;
    private TextView menuText2;
    private TextView menuText3;
    private LinearLayout menu1;
    private LinearLayout menu2;
    private LinearLayout menu3;

    int tabIndex = 0; // 0 is full tab, 1 is stages tab;
    /**
     * Rows are indexed by tabIndex and columns by menu item: 0 for the first item and the center
     * image, 1 for the second item and 2 for the question item. Only row 0 of column 1 is ever
     * read, because on the stages tab the second item opens a native page.
     */
    String[][] naviUrls = {
            {"http://www.company.example/html/indexL01.html", "http://www.company.example/html/indexL02.html", "http://www.company.example/html/question01.html"},
            {"http://www.company.example/html/indexR01.html", "", "http://www.company.example/html/question02.html"}
    };

    /**
     * Restyles the icons, text colors, tab indicator, background, center image and menu labels to
     * match tabIndex, and leaves the views unchanged for any other value. initView does not call
     * it, so the views keep their inflated look until the first switch. Tapping the full tab first
     * does nothing, because tabIndex already starts at 0.
     */
    final void updateTabs() {
        if (tabIndex == 0) {
            fullIcon.setImageResource(R.drawable.icon_home_full_red);
            stagesIcon.setImageResource(R.drawable.icon_home_stages);
            fullText.setTextColor(getResources().getColor(R.color.jfq_red));
            stagesText.setTextColor(getResources().getColor(R.color.jfq_black));
            fullNavi.setVisibility(View.VISIBLE);
            stagesNavi.setVisibility(View.GONE);
            bodyContainer.setBackgroundColor(getResources().getColor(R.color.jfq_red));
            centerIcon.setImageResource(R.drawable.full_bg);
            menuText1.setText("全款介绍");
            menuText2.setText("服务保障");
            menuText3.setText("常见问题");
        } else if (tabIndex == 1) {
            fullIcon.setImageResource(R.drawable.icon_home_full);
            stagesIcon.setImageResource(R.drawable.icon_home_stages_blue);
            fullText.setTextColor(getResources().getColor(R.color.jfq_black));
            stagesText.setTextColor(getResources().getColor(R.color.jfq_blue));
            fullNavi.setVisibility(View.GONE);
            stagesNavi.setVisibility(View.VISIBLE);
            bodyContainer.setBackgroundColor(getResources().getColor(R.color.jfq_blue));
            centerIcon.setImageResource(R.drawable.stages_bg);
            menuText1.setText("分期介绍");
            menuText2.setText("申请贷款");
            menuText3.setText("常见问题");
        }
    }

    /**
     * Opens the in-app browser page with request code 1 and type "main". onActivityResult acts
     * only on results for that request code.
     */
    final void openBrowser(String url) {
        Bundle params = new Bundle();
        params.putString("type", "main");
        params.putString("browser_url", url);
        PageNavigator.startSimpleBackForResult(this, 1, PageType.BROWSER, params);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View v) {
        fullContainer = (RelativeLayout) v.findViewById(R.id.full_layout);
        stagesContainer = (RelativeLayout) v.findViewById(R.id.stages_layout);
        bodyContainer = (RelativeLayout) v.findViewById(R.id.body_layout);
        fullIcon = (ImageView) v.findViewById(R.id.full_img);
        stagesIcon = (ImageView) v.findViewById(R.id.stages_img);
        fullNavi = (ImageView) v.findViewById(R.id.full_navi);
        stagesNavi = (ImageView) v.findViewById(R.id.stages_navi);
        fullText = (TextView) v.findViewById(R.id.full_txt);
        stagesText = (TextView) v.findViewById(R.id.stages_txt);

        centerIcon = (ImageView) v.findViewById(R.id.icon_center);

        storeCount = (TextView) v.findViewById(R.id.store_count);
        businessCount = (TextView) v.findViewById(R.id.business_count);
        menuText1 = (TextView) v.findViewById(R.id.menu_txt_1);
        menuText2 = (TextView) v.findViewById(R.id.menu_txt_2);
        menuText3 = (TextView) v.findViewById(R.id.menu_txt_3);
        menu1 = (LinearLayout) v.findViewById(R.id.menu_1);
        menu2 = (LinearLayout) v.findViewById(R.id.menu_2);
        menu3 = (LinearLayout) v.findViewById(R.id.menu_3);
        // The header counts are set only here, from GlobalConfig, at the time the view is built.
        storeCount.setText(GlobalConfig.boothCount);
        businessCount.setText(GlobalConfig.agentCount);
        // Each listener keeps a reference to this fragment and reads its package-private tabIndex,
        // naviUrls or openBrowser.
        fullContainer.setOnClickListener(new FullTabClickListener(this));
        stagesContainer.setOnClickListener(new StagesTabClickListener(this));
        menu1.setOnClickListener(new NaviClickListener(this));
        menu2.setOnClickListener(new ApplyClickListener(this));
        menu3.setOnClickListener(new QuestionClickListener(this));
        centerIcon.setOnClickListener(new CenterClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 is handled. A type extra equal to "shenqingdaikuan"
        // then opens the loan application page when logged in, or the login page otherwise, and
        // any other type is ignored.
        if (requestCode == 1 && resultCode == 1) {
            String type = data.getStringExtra("type");
            if (type.equals("shenqingdaikuan")) {
                if (PageNavigator.isLoggedIn()) {
                    PageNavigator.startSimpleBack(getActivity(), PageType.APPLYLOANS);
                } else {
                    PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
