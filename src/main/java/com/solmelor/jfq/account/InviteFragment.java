/*
 * Shows the invite code from the profile in GlobalConfig.userInfo. When that profile has a usable
 * wx image URL, ImageLoader loads the image into qrImage and shows a placeholder drawable until it
 * arrives. Without such a URL, the wx layout and the line layout are hidden instead.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.base.BaseFragment;

import lib.image.loader.ImageLoader;
import lib.image.loader.core.ImageLoadCallback;

/**
 * 邀请码
 * 
 */
public class InviteFragment extends BaseFragment {

	private LinearLayout wxLayout;
	private LinearLayout lineLayout;
	/**
	 * Package-visible because the anonymous load callback below writes to it.
	 */
	ImageView qrImage;

	@Override
	public void setupData() {
	}

	@Override
	public void initViews(View view) {
		TextView inviteCodeText = (TextView) view.findViewById(R.id.code);
		inviteCodeText.setText(GlobalConfig.userInfo.getInviteCode());

		wxLayout = (LinearLayout) view.findViewById(R.id.wx_layout);
		lineLayout = (LinearLayout) view.findViewById(R.id.line);

		qrImage = (ImageView) view.findViewById(R.id.img);

		// Null, empty and the literal text "null" all count as having no image.
		if (GlobalConfig.userInfo.getWxImageUrl() == null
				|| GlobalConfig.userInfo.getWxImageUrl().equals("")
				|| GlobalConfig.userInfo.getWxImageUrl().equals("null")) {
			wxLayout.setVisibility(View.GONE);
			lineLayout.setVisibility(View.GONE);
		} else {
			ImageLoader imageLoader = new ImageLoader();
			imageLoader.display(qrImage, GlobalConfig.userInfo.getWxImageUrl(),
					new ImageLoadCallback() {
						@Override
						public void showPlaceholder() {
							super.showPlaceholder();
							qrImage.setImageResource(R.drawable.pic_bg);
						}

						@Override
						public void showBitmap(Bitmap bitmap) {
							super.showBitmap(bitmap);
							qrImage.setImageBitmap(bitmap);
						}
					});
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_invite_code,
				container, false);
		initViews(rootView);
		setupData();

		return rootView;
	}

}
