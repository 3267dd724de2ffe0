/*
 * Background thread that refreshes shared menu lists in GlobalConfig and then reports completion
 * to LoadingActivity. It resets four lists and lets ApiClient.syncData run. For the district,
 * district-city and goods-type lists, it saves non-empty results to MenuCache, or falls back to
 * the cached copy when a list came back null or empty. It then adds fixed filter and "all"
 * entries, and increments the activity's shared counter under the activity's lock.
 */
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

		// Fresh empty lists are set before syncing so that data left from an earlier run cannot
		// pass the non-empty checks below.
		GlobalConfig.goodsTypeList = new ArrayList();
		GlobalConfig.districtCityLists = new ArrayList();
		GlobalConfig.districtList = new ArrayList();
		GlobalConfig.collectFilterList = new ArrayList();

		ApiClient.getInstance(activity).syncData();

		// Pattern for each list: if empty, fall back to the cached copy, or a new list if none is
		// cached. If not empty, store it. Keys: districtList uses "city", districtCityLists "bmc",
		// goodsTypeList "vgoods".
		if (GlobalConfig.districtList == null
				|| GlobalConfig.districtList.size() == 0) {
			GlobalConfig.districtList = (ArrayList) MenuCache
					.getInstance(activity).load(
							"city");
			if (GlobalConfig.districtList == null) {
				GlobalConfig.districtList = new ArrayList();
			}

		} else {
			MenuCache.getInstance(activity).save(
					"city",
					GlobalConfig.districtList);
		}

		if (GlobalConfig.districtCityLists == null
				|| GlobalConfig.districtCityLists
						.size() == 0) {
			GlobalConfig.districtCityLists = (ArrayList) MenuCache
					.getInstance(activity).load(
							"bmc");
			if (GlobalConfig.districtCityLists == null) {
				GlobalConfig.districtCityLists = new ArrayList();
			}

		} else {
			MenuCache.getInstance(activity).save(
					"bmc",
					GlobalConfig.districtCityLists);
		}

		if (GlobalConfig.goodsTypeList == null
				|| GlobalConfig.goodsTypeList.size() == 0) {
			GlobalConfig.goodsTypeList = (ArrayList) MenuCache
					.getInstance(activity).load(
							"vgoods");
			if (GlobalConfig.goodsTypeList == null) {
				GlobalConfig.goodsTypeList = new ArrayList();
			}
		} else {
			MenuCache.getInstance(activity).save(
					"vgoods",
					GlobalConfig.goodsTypeList);
		}

		// These two entries are appended after the sync and are not part of the cache step.
		GlobalConfig.collectFilterList
				.add(new KeyValueInfo("0", "全部"));
		GlobalConfig.collectFilterList
				.add(new KeyValueInfo("1", "我的收藏"));

		KeyValueInfo item = new KeyValueInfo("0",
				"全部分类");
		// This entry is inserted at index 0 only after the save/load step, so it heads the list
		// whether the data came from the sync, the cache or a new empty list.
		GlobalConfig.goodsTypeList.add(0, item);

		// finishedTaskCount is a boxed Integer, so ++ replaces the field's object. The lock is
		// therefore taken on the activity, which all three loaders share.
		synchronized (activity) {

			activity.finishedTaskCount++;

			// Exact equality: with requiredTaskCount 3, only the increment that takes the count
			// from 2 to 3 sends message 1.
			if (activity.finishedTaskCount == activity.requiredTaskCount) {
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
		}

	}

}
