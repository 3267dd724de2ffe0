/*
 * Shows one listing with a paged picture strip, its title and intro, a grid of its booths, the
 * details of the selected booth and a submit button. onCreateView runs initData before initViews.
 * initData reads the "data" ListingInfo from the host activity's "BUNDLE_KEY_ARGS" bundle and
 * picks the first booth, and initViews needs both values. The goods, selectedBooth, booth text
 * views, logo and clerkAdapter fields are package-visible because BoothItemClickListener,
 * BoothImageCallback, ClerkAdapter, SubmitClickListener and ClerkSelectCallback read or change
 * them. A grid tap replaces selectedBooth, and submit sends the booth held at that moment.
 */
package expiredcode;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.ListingInfo;

import lib.image.loader.ImageLoader;

/**
 * 展位详细Fragment
 *
 */
public class BoothDetailFragment extends BaseFragment {
    /**
     * ViewPager是Android扩展包v4里的一个可以左右拖拉切换页面的类
     */
    private ViewPager slideBody = null;
    /**
     * ViewPager需要一个PagerAdapter适配器，相当于ListView需要Adapter一样
     */
    private ImagePagerAdapter pagerAdapter;
    /**
     * 展位GridView的适配器
     */
    ClerkAdapter clerkAdapter;

    /**
     * Set only in initData; its booth list backs both the grid and selectedBooth.
     */
    ListingInfo goods;
    /**
     * Starts as booth 0. BoothItemClickListener replaces it, ClerkAdapter highlights it by id and
     * SubmitClickListener sends it.
     */
    AddressInfo selectedBooth;

    TextView nameTxt;
    TextView introTxt;
    TextView boothAddrTxt;
    TextView boothNameTxt;
    TextView boothPhoneTxt;
    ImageView logo;

    private GridView boothGrid;
    private Activity activity;
    private Button submitBtn;

    @Override
    public void initViews(View pageView) {
        slideBody = (ViewPager) pageView.findViewById(R.id.slide_body);
        // The pager is a third of GlobalConfig.screenHeight tall; 1800 gives 600.
        slideBody.getLayoutParams().height = GlobalConfig.screenHeight / 3;
        // One page per entry in goods.getPictures(), so goods must already be set by initData.
        pagerAdapter = new ImagePagerAdapter(this, getActivity().getSupportFragmentManager(), goods.getPictures().size());
        slideBody.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to 1, so the neighbour on each side is still kept.
        slideBody.setOffscreenPageLimit(0);

        nameTxt = (TextView)pageView.findViewById(R.id.name);
        introTxt = (TextView)pageView.findViewById(R.id.intro);
        boothAddrTxt = (TextView)pageView.findViewById(R.id.booth_addr);
        boothNameTxt = (TextView)pageView.findViewById(R.id.booth_name);
        boothPhoneTxt = (TextView)pageView.findViewById(R.id.booth_phone);
        boothGrid = (GridView)pageView.findViewById(R.id.grid_booth);
        logo = (ImageView)pageView.findViewById(R.id.logo);
        submitBtn = (Button)pageView.findViewById(R.id.submit_btn);

        nameTxt.setText(goods.getTitle());
        introTxt.setText(goods.getIntro());
        // These three texts are filled the same way BoothItemClickListener refills them after a
        // grid tap.
        boothAddrTxt.setText("地址:" + selectedBooth.getAddress());
        boothNameTxt.setText(selectedBooth.getName());
        boothPhoneTxt.setText("电话:" + selectedBooth.getPhone());
        clerkAdapter = new ClerkAdapter(this, goods.getBooths());
        boothGrid.setAdapter(clerkAdapter);
        boothGrid.setOnItemClickListener(new BoothItemClickListener(this));
        ImageLoader imageLoader = new ImageLoader();
        // BoothImageCallback puts pic_bg into logo while loading, then puts the loaded bitmap
        // there.
        imageLoader.display(logo, goods.getIcon(), new BoothImageCallback(this));
        submitBtn.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getActivity().getIntent().getBundleExtra(
                "BUNDLE_KEY_ARGS");

        // Without the bundle, goods stays null, so the booth lookup below relies on the bundle
        // being present.
        if (bundle != null) {
            goods = (ListingInfo)bundle.getSerializable("data");
        }

        // The listing must have at least one booth; the first one is the default selection.
        selectedBooth = (AddressInfo)goods.getBooths().get(0);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_vgoods_detail, container, false);

        activity = getActivity();

        // initData must run first, because initViews reads goods and selectedBooth.
        this.initData();
        this.initViews(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /**
         * 翻页广告条内存清理
         */
        slideBody.destroyDrawingCache();
        // slideBody is null after this, so nothing may touch the pager once the fragment is
        // destroyed.
        slideBody.removeAllViews();
        slideBody = null;
    }
}
