package com.solmelor.jfq;

import android.os.Message;

import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.MenuCache;
import com.solmelor.jfq.model.KeyValueInfo;

import java.util.ArrayList;

class GoodsListLoader extends Thread {

	final LoadingActivity activity;

	GoodsListLoader(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		// Fresh lists before syncData mean an empty list afterwards shows the sync produced
		// nothing for it.
		GlobalConfig.cityList = new ArrayList();
		GlobalConfig.categoryList = new ArrayList();
		GlobalConfig.historyList = new ArrayList();
		GlobalConfig.bannerList = new ArrayList();

		ApiClient.getInstance(activity).syncData();

		// Pattern for each list: if empty, fall back to the cached copy, or a new list if none is
		// cached. If not empty, store it. Keys: historyList uses "city", categoryList "bmc",
		// cityList "vgoods".
		if (GlobalConfig.historyList == null
				|| GlobalConfig.historyList.size() == 0) {
			GlobalConfig.historyList = (ArrayList) MenuCache
					.getInstance(activity).load(
							"city");
			if (GlobalConfig.historyList == null) {
				GlobalConfig.historyList = new ArrayList();
			}

		} else {
			MenuCache.getInstance(activity).save(
					"city",
					GlobalConfig.historyList);
		}

		if (GlobalConfig.categoryList == null
				|| GlobalConfig.categoryList
						.size() == 0) {
			GlobalConfig.categoryList = (ArrayList) MenuCache
					.getInstance(activity).load(
							"bmc");
			if (GlobalConfig.categoryList == null) {
				GlobalConfig.categoryList = new ArrayList();
			}

		} else {
			MenuCache.getInstance(activity).save(
					"bmc",
					GlobalConfig.categoryList);
		}

		if (GlobalConfig.cityList == null
				|| GlobalConfig.cityList.size() == 0) {
			GlobalConfig.cityList = (ArrayList) MenuCache
					.getInstance(activity).load(
							"vgoods");
			if (GlobalConfig.cityList == null) {
				GlobalConfig.cityList = new ArrayList();
			}
		} else {
			MenuCache.getInstance(activity).save(
					"vgoods",
					GlobalConfig.cityList);
		}

		// Two fixed entries are appended after the sync.
		GlobalConfig.bannerList
				.add(new KeyValueInfo("0", "全部"));
		GlobalConfig.bannerList
				.add(new KeyValueInfo("1", "我的收藏"));

		KeyValueInfo item = new KeyValueInfo("0",
				"全部分类");
		// "全部分类" goes in at index 0 after the cache step, so it is always first.
		GlobalConfig.cityList.add(0, item);

		synchronized (activity) {

			activity.finishedTaskCount++;

			if (activity.finishedTaskCount == activity.requiredTaskCount) {
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
		}

	}

}
