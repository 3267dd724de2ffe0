/*
 * Lets the user change their name. The submit button starts disabled and ChangeNameWatcher is
 * attached to the name field; a click sends the name with the user's id and token as an
 * "updata_user" request, and ChangeNameCallback applies the reply.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.base.BaseFragment;

import java.util.HashMap;

public class ChangeNameFragment extends BaseFragment {
    Button submitButton;
    private EditText nameInput;
    /**
     * Reused across clicks and cleared at the start of each one, so no key from an earlier attempt
     * is sent again.
     */
    private HashMap params;

    public ChangeNameFragment() {
        super();
        this.params = new HashMap();
    }

    @Override
    public void initView(View view) {
        this.submitButton = (Button) view.findViewById(R.id.submit);
        this.nameInput = (EditText) view.findViewById(R.id.name);
        this.submitButton.setOnClickListener(this);
        // Starts disabled and this class never re-enables it, so whether it becomes clickable
        // depends on ChangeNameWatcher, which is given this fragment.
        this.submitButton.setEnabled(false);
        this.nameInput.addTextChangedListener(new ChangeNameWatcher(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; initView registers this fragment as its listener.
        if (v == this.submitButton) {
            this.params.clear();
            // A null or empty field shows an error toast instead; a name of only spaces is not
            // empty and is sent.
            if (this.nameInput.getText() != null && !this.nameInput.getText().toString().equals("")) {
                this.showLoading();
                this.params.put("name", this.nameInput.getText().toString());
                this.params.put("userId", GlobalConfig.userInfo.getUserId());
                this.params.put("token", GlobalConfig.userInfo.getToken());
                GlobalConfig.currentTask = new RequestTask(this.getActivity(), "updata_user");
                GlobalConfig.currentTask.execute(this.params);
                GlobalConfig.currentTask.setCallback(new ChangeNameCallback(this));
            } else {
                ToastUtil.showToast(this.getActivity(), "姓名不能为空", 1000);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changename, container, false);
        this.initView(view);
        this.initData();
        return view;
    }
}
