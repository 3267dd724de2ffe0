/*
 * Builds the form for placing an order on one listing. It reads the listing, the preselected booth
 * and that booth's clerks from the activity's intent, fills two spinners, and wires helper
 * listeners that keep selectedBooth, selectedClerk and the submit button in step. The
 * package-visible fields are the state these helpers share: a booth change reloads clerks through
 * BoothSelectedListener and ClerksCallback, and submit sends the order through
 * SubmitClickListener. After a successful launch, loadOrders fetches the order list and
 * LaunchedOrderListCallback replaces this screen with the order pages. readArguments must run
 * before initViews, as onCreateView does, because initViews reads goods, selectedBooth and both
 * name lists.
 */
package com.solmelor.jfq.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.NameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LaunchOrderFragment
extends BaseFragment {
    /**
     * Index into goods.getBooths(). It stays -1 until readArguments sets it from "select".
     */
    Integer selectedBooth = -1;
    /**
     * A value of -1 means the booth has no clerk and blocks submission; otherwise it is an index
     * into clerks.
     */
    Integer selectedClerk = 0;
    /**
     * The last discount type read by updateDiscount.
     */
    private String discountType;
    private Activity activity;
    Spinner boothSpinner;
    Spinner clerkSpinner;
    private ArrayAdapter boothAdapter;
    ArrayAdapter clerkAdapter;
    /**
     * The listing's booth list. boothNames holds their names in the same order, so a spinner
     * position is also an index here.
     */
    private ArrayList booths;
    /**
     * The clerks of the selected booth, refilled in place by ClerksCallback; clerkNames mirrors it
     * by position.
     */
    ArrayList clerks;
    ListingInfo goods;
    private List boothNames;
    List clerkNames;
    private TextView nameView;
    Button submitButton;
    EditText priceInput;
    EditText noteInput;
    private LinearLayout boothLayout;
    private LinearLayout clerkLayout;
    /**
     * Its checked state decides the discountType sent on submit, and updateDiscount may fix and
     * lock it.
     */
    CheckBox saleCheckBox;

    /**
     * The booth's discount type decides the sale box: "2" forces it on, "1" forces it off, and any other
     * value lets the user choose. selectedBooth must be a valid index or get throws.
     */
    final void updateDiscount() {
        this.discountType = ((AddressInfo)this.goods.getBooths().get(this.selectedBooth)).getDiscountType();
        if (this.discountType.equals("2")) {
            this.saleCheckBox.setChecked(true);
            this.saleCheckBox.setEnabled(false);
            return;
        }
        if (this.discountType.equals("1")) {
            this.saleCheckBox.setChecked(false);
            this.saleCheckBox.setEnabled(false);
            return;
        }
        // The checked state is left as it was. For example, a box forced on by a "2" booth stays
        // checked, now editable, after the user picks a booth with another type.
        this.saleCheckBox.setEnabled(true);
    }

    @Override
    public void initViews(View view) {
        this.boothSpinner = (Spinner)view.findViewById(R.id.Spinner01);
        this.clerkSpinner = (Spinner)view.findViewById(R.id.Spinner02);
        this.nameView = (TextView)view.findViewById(R.id.name);
        this.submitButton = (Button)view.findViewById(R.id.submit_btn);
        // Submit starts disabled. ClerksCallback enables it only when clerks exist and the price
        // is non-empty.
        this.submitButton.setEnabled(false);
        this.priceInput = (EditText)view.findViewById(R.id.price);
        this.noteInput = (EditText)view.findViewById(R.id.content);
        this.boothLayout = (LinearLayout)view.findViewById(R.id.booth_layout);
        this.clerkLayout = (LinearLayout)view.findViewById(R.id.clerk_layout);
        this.saleCheckBox = (CheckBox)view.findViewById(R.id.sale);
        // Runs before the spinners are filled, so the sale box matches the booth chosen in the
        // arguments. It needs readArguments to have set goods and a valid selectedBooth.
        this.updateDiscount();
        this.nameView.setText(this.goods.getTitle());
        this.boothAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, this.boothNames);
        this.clerkAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, this.clerkNames);
        this.boothAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.clerkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.boothSpinner.setAdapter(this.boothAdapter);
        this.clerkSpinner.setAdapter(this.clerkAdapter);
        this.boothSpinner.setSelection(this.selectedBooth, true);
        this.priceInput.addTextChangedListener(new PriceTextWatcher(this));
        this.boothSpinner.setOnItemSelectedListener(new BoothSelectedListener(this));
        this.clerkSpinner.setOnItemSelectedListener(new ClerkSelectedListener(this));
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.boothLayout.setOnClickListener(new BoothClickListener(this));
        this.clerkLayout.setOnClickListener(new ClerkClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default: {
                return;
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.launch_order, viewGroup, false);
        this.activity = this.getActivity();
        this.readArguments();
        this.initViews(view);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void readArguments() {
        // Arguments come from the hosting activity's intent under "BUNDLE_KEY_ARGS", not from
        // getArguments() as in ConfirmedOrderFragment.
        Bundle bundle = this.getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (bundle != null) {
            this.goods = (ListingInfo)bundle.getSerializable("vgoods");
            this.booths = this.goods.getBooths();
            // Bundle.getInt returns 0 when "select" is absent, so the first booth is chosen in
            // that case.
            this.selectedBooth = bundle.getInt("select");
            this.clerks = (ArrayList)bundle.getSerializable("clerks");
            this.clerkNames = new ArrayList();
            this.boothNames = new ArrayList();
            // Same rule as ClerksCallback: -1 with no clerks, otherwise the first clerk.
            if (this.clerks.size() == 0) {
                this.selectedClerk = -1;
            } else {
                this.selectedClerk = 0;
            }
            // Names are added in list order, so a spinner position indexes the same element in
            // clerks or booths.
            Iterator iterator = this.clerks.iterator();
            while (iterator.hasNext()) {
                NameInfo nameInfo = (NameInfo)iterator.next();
                this.clerkNames.add(nameInfo.getName());
            }
            iterator = this.booths.iterator();
            while (iterator.hasNext()) {
                AddressInfo addressInfo = (AddressInfo)iterator.next();
                this.boothNames.add(addressInfo.getName());
            }
        }
    }

    /**
     * Fetches up to 2000 orders after a successful launch. LaunchedOrderListCallback then opens the
     * order pages and finishes this activity.
     */
    final void loadOrders() {
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("pageSize", "2000");
        // The loading that LaunchOrderCallback showed stays up until LaunchedOrderListCallback
        // hides it.
        GlobalConfig.currentTask = new RequestTask(this.getActivity(), "order_list");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new LaunchedOrderListCallback(this));
    }
}
