/*
 * Shows listings in a letter-sectioned list with a pinned header and a side letter bar, above
 * three bottom tabs whose panels choose a category, a BMC and a collect filter. The package's
 * listeners change this fragment's fields directly. filterType names the tab being acted on and is
 * the key into tabData and selectedItems, and panelHidden records whether a panel is open. A
 * choice goes through applySelection, which updates the tab label, closes the panels and passes
 * selectedItems to GoodsListFragment. onCreateView must run before any listener, because it fills
 * tabData and selectedItems and binds the views.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.EmptyView;
import com.solmelor.jfq.adapter.FriendsAdapter;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.callback.GoodsListFragment;
import com.solmelor.jfq.model.KeyValueInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.widget.BladeView;
import com.solmelor.jfq.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialFragment extends BaseFragment {

	protected LinearLayout menuLayout;
	/**
	 * Shown only when the list just put into a panel has rows, and hidden when that list is empty.
	 */
	protected LinearLayout subListDivider;
	/**
	 * Sorted section labels, rebuilt by groupCitiesByLetter; letters and sectionPositions share
	 * the same order.
	 */
	private List letters;
    private Map lettersToItems;
    /**
     * The start row of each section, in the order of letters, passed to FriendsAdapter.
     */
    private List sectionPositions;
    /**
     * Maps each label to its start row and is read by scrollToLetter; it stays null until the
     * first non-empty showCities.
     */
    private Map letterPositions;
    private BladeView letterBar;

	private View rootView;

	private PinnedHeaderListView cityList;

	protected ListView categoryList, bmcList,bmcSubList;

	private ImageView naviCollect;
	ImageView naviBmc;
	private ImageView naviCategory;

	protected RelativeLayout categoryPanel, bmcPanel;

	/**
	 * Recreated on every non-empty showCities; GoodsItemClickListener reads the tapped row through
	 * it.
	 */
	FriendsAdapter cityAdapter;

	protected CategoryListAdapter listAdapter;

	protected BmcListAdapter bmcAdapter;
	
	/**
	 * The tab listeners set this to "category", "BMC" or "collect" before togglePanel or
	 * applySelection runs.
	 */
	protected String filterType;

	protected LinearLayout collectButton, bmcButton, categoryButton;

	protected TextView collectLabel, bmcLabel, categoryLabel, allCityView;

	protected LinearLayout contentLayout, contentLayout2;

	protected LinearLayout errorLayout;

	/**
	 * True when no panel is open. resetTabs never changes it, so every path that closes a panel
	 * sets it next to that call.
	 */
	protected boolean panelHidden = true;

	// 当前选中的建材城位置
	int selectedBmcPosition = -1;

	/**
	 * Maps each tab key to the list shown in that tab's panel.
	 */
	protected HashMap tabData;

	// 当前的选择
	protected HashMap selectedItems;

	// 全部建材城
	KeyValueInfo allCityItem = new KeyValueInfo("0", "全部建材城");

	/**
	 * Shared by the detail requests and cleared before each one.
	 */
	HashMap requestParams = new HashMap<String, String>();

	/**
	 * A null or empty map keeps the current selections. The labels are refreshed either way, so
	 * the map in use must hold KeyValueInfo values for all three tab keys.
	 */
	public void restoreSelection(HashMap selection) {
		if (selection != null && selection.size() > 0)
			selectedItems = selection;
		categoryLabel.setText(((KeyValueInfo) selectedItems.get("category")).getValue());
		bmcLabel.setText(((KeyValueInfo) selectedItems.get("BMC")).getValue());
		collectLabel.setText(((KeyValueInfo) selectedItems.get("collect")).getValue());
	}

	/**
	 * The caller must store item in selectedItems first, because this method only sets the label
	 * for filterType, closes the panels and passes the whole map on.
	 */
	void applySelection(KeyValueInfo item) {
		if (filterType.equals("category")) {
			categoryLabel.setText(item.getValue());
		} else if (filterType.equals("BMC")) {
			// Matching by value, the all-cities item shows the plain tab label and leaves
			// allCityView in the colour AllCityClickListener gave it; any other city turns
			// allCityView black again.
			if(item.getValue().equals("全部建材城")){
				bmcLabel.setText("建材城");
			}else{
				bmcLabel.setText(item.getValue());
				allCityView.setTextColor(this.getResources().getColor(android.R.color.black));
			}
		} else if (filterType.equals("collect")) {
			// The value "全部" brings back the plain collect label instead of showing the value.
			if(item.getValue().equals("全部")){
				collectLabel.setText("收藏");
			}else{
				collectLabel.setText(item.getValue());
			}
		}
		resetTabs();
		panelHidden = true;
		// The receiver gets all three current selections, not only the one just changed.
		GoodsListFragment.getInstance().onParamsReceived(selectedItems);
	}

	/**
	 * Needs rootView to be inflated already; each view gets one listener that holds this fragment.
	 */
	public void bindViews() {

		// bottom navigation
		naviCollect = (ImageView) rootView.findViewById(R.id.navi4);
		naviBmc = (ImageView) rootView.findViewById(R.id.navi2);
		naviCategory = (ImageView) rootView.findViewById(R.id.navi1);
		subListDivider = ((LinearLayout) rootView.findViewById(R.id.line2));

		errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);

		// menu lists
		menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		categoryList = (ListView) rootView.findViewById(R.id.menu_list);
		bmcList = (ListView) rootView.findViewById(R.id.menu_list2);
		bmcSubList = (ListView) rootView.findViewById(R.id.menu_list2_2);
		categoryPanel = (RelativeLayout) rootView.findViewById(R.id.list_layout);
		bmcPanel = (RelativeLayout) rootView.findViewById(R.id.list2_layout);

		// bottom tabs
		collectButton = (LinearLayout) rootView.findViewById(R.id.collect_btn);
		bmcButton = (LinearLayout) rootView.findViewById(R.id.bmc_btn);
		categoryButton = (LinearLayout) rootView.findViewById(R.id.category_btn);
		allCityView = (TextView) rootView.findViewById(R.id.all_city);
		collectLabel = (TextView) rootView.findViewById(R.id.collect_name);
		bmcLabel = (TextView) rootView.findViewById(R.id.bmc_name);
		categoryLabel = (TextView) rootView.findViewById(R.id.category_name);

		// 背景
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		contentLayout2 = (LinearLayout) rootView.findViewById(R.id.content_layout2);

		cityList = (PinnedHeaderListView) rootView.findViewById(R.id.friends_display);

		letterBar = (BladeView) rootView.findViewById(R.id.friends_myletterlistview);
		letterBar.setOnItemClickListener(new LetterSelectListenerImpl(this));
		
		allCityView.setOnClickListener(new AllCityClickListener(this));

		cityList.setOnItemClickListener(new GoodsItemClickListener(this));

		categoryButton.setOnClickListener(new CategoryClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));

		bmcButton.setOnClickListener(new BmcClickListener(this));
		bmcList.setOnItemClickListener(new BmcItemClickListener(this));

		// Tapping either content layout closes whichever panel is open.
		contentLayout.setOnClickListener(new PanelCloseClickListener(this));

		contentLayout2.setOnClickListener(new OverlayClickListener(this));

	}

	/**
	 * Null or empty results show the empty view and hide the list, keeping the previous adapter
	 * and letter maps.
	 */
	public void showCities(ArrayList results) {
		if (results == null || results.size() == 0) {
			showError(true);
			cityList.setVisibility(View.GONE);
		} else {
			// Reorders results in place into section order before the adapter is built, so the
			// rows, letters and sectionPositions agree.
			groupCitiesByLetter(results);
			cityAdapter = new FriendsAdapter(getActivity(), results, letters, sectionPositions);
			cityList.setOnScrollListener(cityAdapter);
			cityList.setAdapter(cityAdapter);
			cityList.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.listview_head, cityList,
					false));
			showError(false);
			cityList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each time the error view is shown, the old empty view is removed before a new EmptyView is
	 * added, so empty views never pile up.
	 */
	protected void showError(boolean show) {
		if (show) {
			errorLayout.setVisibility(View.VISIBLE);
			errorLayout.removeAllViews();
			EmptyView emptyView = new EmptyView(getActivity());
			errorLayout.addView(emptyView.getView());
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Back is consumed only when it closed an open panel; otherwise returning false lets the key
	 * pass through.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return closePanel();
		}
		return false;
	}

	/**
	 * Groups by the whole initial, not its first character. Initials starting with a letter or comma
	 * get their own section; everything else goes under "#". Example: initials B, A, 3, A give
	 * letters [#, A, B], items [3, A, A, B] and sectionPositions [0, 1, 3].
	 */
	public void groupCitiesByLetter(ArrayList items) {
		letters = new ArrayList();
        lettersToItems = new HashMap<String, ArrayList>();
        sectionPositions = new ArrayList();
        letterPositions = new HashMap();
        for (int i = 0; i < items.size(); i++) {
            String initial = ((ListingInfo)items.get(i)).getInitial();
            // The pattern must match the whole string and needs its first character to be an ASCII
            // letter or a comma; getInitial must not return null.
            if (initial.matches("^[a-z,A-Z].*$")) {
                if (!this.letters.contains(initial)) {
                    this.letters.add(initial);
                    List sectionItems = new ArrayList();
                    sectionItems.add((ListingInfo)items.get(i));
                    lettersToItems.put(initial, sectionItems);
                }
                else {
                    ((List)lettersToItems.get(initial)).add(((ListingInfo)items.get(i)));
                }
            }
            else if (this.letters.contains("#")) {
                ((List)lettersToItems.get("#")).add(((ListingInfo)items.get(i)));
            } else {
                this.letters.add("#");
                List sectionItems = new ArrayList();
                sectionItems.add(((ListingInfo)items.get(i)));
                lettersToItems.put("#", sectionItems);
            }
        }
        // Natural String order puts "#" before every letter and uppercase labels before lowercase
        // ones, so "B" comes before "a".
        Collections.sort(this.letters);
        // The caller's list is emptied and refilled in section order; within a section, items keep
        // their input order.
        items.clear();
        int startPosition = 0;
        for (int j = 0; j < this.letters.size(); j++) {
            // Each section starts at the running total of the earlier section sizes, and that
            // value goes into both letterPositions and sectionPositions.
            this.letterPositions.put(this.letters.get(j), startPosition);
            items.addAll((Collection)this.lettersToItems.get(this.letters.get(j)));
            this.sectionPositions.add(startPosition);
            startPosition += ((List)this.lettersToItems.get(this.letters.get(j))).size();
        }
	}
	
	/**
     * 移动ListView到字母列表指定的位置
     */
    public void scrollToLetter(final String letter) {
        // Returns early before any grouping has happened, or when the letter has no section.
        if (this.letterPositions == null || this.letterPositions.get(letter) == null) {
            return;
        }
        this.cityList.setSelection((Integer)this.letterPositions.get(letter));
    }

	/**
	 * Serves both the category and collect tabs, which share categoryList and categoryPanel; any
	 * filterType other than "category" highlights the collect tab.
	 */
	public void togglePanel() {
		if (panelHidden) {
			if (filterType.equals("category")) {
				categoryLabel.setTextColor(getResources().getColor(R.color.jfq_red));
				naviCategory.setImageResource(R.drawable.menu_bottom_navi_select);
			} else {
				collectLabel.setTextColor(getResources().getColor(R.color.jfq_red));
				naviCollect.setImageResource(R.drawable.menu_bottom_navi_select);
			}
			// tabData must hold a non-null list for filterType.
			ArrayList data = (ArrayList) tabData.get(filterType);
			if (data.size() > 0) {
				subListDivider.setVisibility(View.VISIBLE);
			} else {
				subListDivider.setVisibility(View.GONE);
			}
			// A new adapter is built on every opening, so the row highlight follows the current
			// selection.
			listAdapter = new CategoryListAdapter(this, data);
			categoryList.setAdapter(listAdapter);
			panelHidden = false;
			categoryPanel.setVisibility(View.VISIBLE);
		} else {
			panelHidden = true;
			resetTabs();
		}
	}

	/**
	 * Returns all tab labels and icons to normal and hides both panels; setting panelHidden is
	 * left to the caller.
	 */
	public void resetTabs() {
		collectLabel.setTextColor(getResources().getColor(R.color.black));
		bmcLabel.setTextColor(getResources().getColor(R.color.black));
		categoryLabel.setTextColor(getResources().getColor(R.color.black));
		naviCategory.setImageResource(R.drawable.menu_bottom_navi);
		naviBmc.setImageResource(R.drawable.menu_bottom_navi);
		naviCollect.setImageResource(R.drawable.menu_bottom_navi);
		bmcPanel.setVisibility(View.GONE);
		categoryPanel.setVisibility(View.GONE);
	}

	/**
	 * Returns true when a panel was open and has been closed, and false when nothing was open.
	 */
	protected boolean closePanel() {
		boolean handled = true;
		if (!panelHidden) {
			resetTabs();
			panelHidden = true;
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The tab keys map to these global lists as shown. The first entries of goodsTypeList and
		// collectFilterList become the initial selections, so both lists must be non-empty here.
		tabData = new HashMap();
		tabData.put("category", GlobalConfig.goodsTypeList);
		tabData.put("BMC", GlobalConfig.districtCityLists);
		tabData.put("collect", GlobalConfig.collectFilterList);

		selectedItems = new HashMap();
		selectedItems.put("category", ((KeyValueInfo) GlobalConfig.goodsTypeList.get(0)));
		// BMC starts at allCityItem, whose key "0" is what GoodsDetailCallback sends as "no" until
		// a city is picked.
		selectedItems.put("BMC", allCityItem);
		selectedItems.put("collect", ((KeyValueInfo) GlobalConfig.collectFilterList.get(0)));

		// rootView must be set before bindViews, which looks up every view from it.
		rootView = inflater.inflate(R.layout.test_fragment, null);
		bindViews();
		return rootView;
	}

}
