/*
 * Screen where the user types a safety code into a grid password view. What happens on completion
 * depends on the "type" argument and is carried out by PasswordInputListener, which reads and
 * writes this fragment's package-visible fields. While the view exists, a WxBindReceiver listens
 * for "jfqwx_bind" broadcasts; it is registered in initViews and unregistered in onDestroyView.
 */
package com.solmelor.jfq.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.widget.password.GridPasswordView;

import java.util.HashMap;

//输入密码界面
public class PasswordFragment extends BaseFragment {

    TextView titleView;
    GridPasswordView passwordView;
    private TextView topTextView;
    /**
     * Request parameters reused across submissions and cleared before each safety-code update.
     */
    HashMap params;
    /**
     * Code held between steps: the first new code in the change flow, or the entered code in the
     * WeChat flow, which WxBindReceiver later sends.
     */
    String firstPassword = "";
    /**
     * Becomes true once the old code is entered, which routes later input to the new-code steps.
     */
    boolean confirming = false;
    /**
     * Chosen flow, read from the launch bundle. The values "pw", "phone", "wx" and "yhk" are
     * handled, and any other value does nothing on input.
     */
    String type;
    String oldSafetyCode = "";
	private WxBindReceiver receiver;

    public PasswordFragment() {
        super();
        params = new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments runs before the views are built, so type is set before any input can
        // arrive.
        readArguments();
        View view = inflater.inflate(R.layout.password_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void initViews(View view) {
    	receiver = new WxBindReceiver(this);  
		IntentFilter filter=new IntentFilter();  
		filter.addAction("jfqwx_bind");
        titleView = (TextView) view.findViewById(R.id.txt);
        titleView.setText("请输入安全码，以验证身份");
        // Registered here and unregistered in onDestroyView, so each created view adds exactly one
        // registration and removes it again.
        getActivity().registerReceiver(receiver, filter);  
        topTextView = (TextView) view.findViewById(R.id.top_txt);
        topTextView.setVisibility(View.GONE);
       
        passwordView = (GridPasswordView) view.findViewById(R.id.gv);
        passwordView.setOnPasswordChangedListener(new PasswordInputListener(this));
    }

    @Override
    public void readArguments() {
        Bundle bundle = getActivity().getIntent().getBundleExtra(
                "BUNDLE_KEY_ARGS");
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public void onClick(View v) {

    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(receiver);
	}
}
