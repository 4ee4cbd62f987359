/*
 * Lets the user pick a province, then a city, then a district from lists fetched from the server,
 * and saves the district to the profile. One ListView and one adapter show currentList, which each
 * load step empties and refills from the matching level list, while level records which of the
 * three levels is on screen. Taps move forward by loading the next level; back presses move
 * backward by copying the cached list of the previous level into currentList. The last tap posts
 * the district id and, once the server accepts it, returns the chosen ids and names to the caller
 * with result code 2.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewPlaceAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AreaBean;
import com.rendavia.mgybsflz.bean.CityBean;
import com.rendavia.mgybsflz.bean.ProviceBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 设置和修改地址选择的页面
 * 
 */
public class PlaceSettingActivity extends BaseActivity {
	/**
	 * Values stored in level; onItemClick and onBackPressed branch on them.
	 */
	public final static int PROVICE_LEVEL = 0;
	public final static int CITY_LEVEL = 1;
	public final static int AREA_LEVEL = 2;

	private ListViewPlaceAdapter adapter;

	/**
	 * provinceList, cityList and areaList keep each level's last loaded items, so back navigation
	 * can show them again without a request; currentList is the only one the adapter reads.
	 */
	private List<PlaceData> provinceList, cityList, areaList, currentList;

	/**
	 * provinceIndex and cityIndex are the list positions of the last tapped province and city,
	 * used on back to restore the highlight and the scroll position.
	 */
	private int level, provinceIndex, cityIndex;

	private String proviceId, cityId, areaId;

	private String proviceName, cityName, areaName;

	@BindView(R.id.topbar)
	public TopBar topbar;
	@BindView(R.id.listview)
	public ListView listview;

	@Override
	public int getLayoutId() {
		return R.layout.activity_placesetting;
	}

	@Override
	public void bindListener() {
		// 返回键
		topbar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes currentList, which at this moment holds the items of the level
				// stored in level.
				PlaceData data = currentList.get(position);
				adapter.changeselected(data.id);

				// level changes only when the next list arrives, so a second tap before then is
				// still handled as a tap on the same level.
				if (level == PROVICE_LEVEL) {
					provinceIndex = position;
					loadCities(data.id);
					proviceId = data.id + "";
					proviceName = data.name;
				} else if (level == CITY_LEVEL) {
					cityIndex = position;
					loadAreas(data.id);
					cityId = data.id + "";
					cityName = data.name;
				} else if (level == AREA_LEVEL) {
					saveSelection(data.id);
					// areaId and areaName are set after saveSelection has queued its request; the
					// success callback runs only when the response arrives, so it already bundles
					// these values.
					areaId = data.id + "";
					areaName = data.name;
				}
			}
		});
	}

	@Override
	public void initData() {
		level = PROVICE_LEVEL;

		// initView must have run first, because the adapter keeps this currentList reference, and
		// every level reaches the screen by clearing and refilling that same list. The -1 is the
		// same value onBackPressed uses to reset the selection.
		adapter = new ListViewPlaceAdapter(PlaceSettingActivity.this, currentList, -1);
		listview.setAdapter(adapter);

		loadProvinces();
	}

	@Override
	public void initView() {
		currentList = new ArrayList<>();
		provinceList = new ArrayList<>();
		cityList = new ArrayList<>();
		areaList = new ArrayList<>();
	}

	private void loadProvinces() {
		mAPIService.getProviceInfo().enqueue(new HttpCallback<BaseResponse<Map<String, ProviceBean>>>() {
			@Override
			public void onSuccess(Call<BaseResponse<Map<String, ProviceBean>>> call, BaseResponse<Map<String, ProviceBean>> response) {
				Map<String, ProviceBean> map = response.getData();
				// Items appear in the order the map yields its entries; Integer.parseInt throws
				// NumberFormatException for an id that is not numeric.
				Set<Map.Entry<String, ProviceBean>> entries = map.entrySet();
				level = PROVICE_LEVEL;

				for (Map.Entry<String, ProviceBean> entry : entries) {
					ProviceBean region = entry.getValue();
					PlaceData data = new PlaceData();
					data.id = Integer.parseInt(region.getId());
					data.name = region.getName();
					// Provinces are appended without clearing either list first, so a second
					// successful load would add every province again.
					provinceList.add(data);
					currentList.add(data);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void loadCities(int provinceId) {

		mAPIService.getCityInfo(provinceId).enqueue(new HttpCallback<BaseResponse<Map<String, CityBean>>>() {

			@Override
			public void onSuccess(Call<BaseResponse<Map<String, CityBean>>> call, BaseResponse<Map<String, CityBean>> response) {
				Map<String, CityBean> data = response.getData();
				Set<Map.Entry<String, CityBean>> entries = data.entrySet();
				level = CITY_LEVEL;

				// Clearing both lists replaces the previous province's cities, while provinceList
				// stays intact for back navigation.
				cityList.clear();
				currentList.clear();

				for (Map.Entry<String, CityBean> entry : entries) {
					CityBean region = entry.getValue();
					PlaceData data1 = new PlaceData();
					data1.id = Integer.parseInt(region.getId());
					data1.name = region.getName();
					cityList.add(data1);
					currentList.add(data1);
				}
				adapter.notifyDataSetChanged();
				// Jumps back to the first row, so the new level does not open at the scroll offset
				// of the previous one.
				listview.setSelection(0);
				topbar.setTitle("选择城市");
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void loadAreas(int cityId) {
		mAPIService.getDistrictInfo(cityId).enqueue(new HttpCallback<BaseResponse<Map<String, AreaBean>>>() {

			@Override
			public void onSuccess(Call<BaseResponse<Map<String, AreaBean>>> call, BaseResponse<Map<String, AreaBean>> response) {
				Map<String, AreaBean> data = response.getData();
				Set<Map.Entry<String, AreaBean>> entries = data.entrySet();
				level = AREA_LEVEL;

				areaList.clear();
				currentList.clear();

				for (Map.Entry<String, AreaBean> entry : entries) {
					AreaBean region = entry.getValue();
					PlaceData data1 = new PlaceData();
					data1.id = Integer.parseInt(region.getId());
					data1.name = region.getName();
					areaList.add(data1);
					currentList.add(data1);
				}
				adapter.notifyDataSetChanged();
				listview.setSelection(0);
				topbar.setTitle("选择地区");
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 保存选择
	 */
	private void saveSelection(final int districtId) {
		// Only the district id is posted, as a string under the field name "area_id"; the province
		// and city go back to the caller only in the result bundle.
		mAPIService.postUpdateProfile(districtId + "", "area_id").enqueue(new HttpCallback<BaseResponse>() {

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				Toast.makeText(PlaceSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("province_id", proviceId);
				bundle.putString("city_id", cityId);
				bundle.putString("area_id", areaId);

				bundle.putString("province_str", proviceName);
				bundle.putString("city_str", cityName);
				bundle.putString("area_str", areaName);

				intent.putExtras(bundle);
				setResult(2, intent);
				finish();
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				// On failure only a toast is shown, and the activity stays open on the district
				// list.
				Toast.makeText(PlaceSettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onPause() {
		// This page name must match the one in onResume so that the analytics page start and end
		// pair up.
		MobclickAgent.onPageEnd("地址设置修改页面");
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("地址设置修改页面");
		super.onResume();
	}

	/**
	 * Row model shared by all three levels: the numeric id parsed from the server and the display
	 * name.
	 */
	public class PlaceData {
		public int id;
		public String name;
	}

	@Override
	public void onBackPressed() {
		// At province level the normal back behaviour applies, and no result is set here.
		if (level == PROVICE_LEVEL) {
			super.onBackPressed();
		} else if (level == CITY_LEVEL) {
			// 表示返回到了省
			level = PROVICE_LEVEL;
			// 将currentList改变为显示省列表的数据
			currentList.clear();
			currentList.addAll(provinceList);
			// The selection is reset to -1 before changeselected marks the remembered province at
			// provinceIndex.
			adapter.setSelectedPos(-1);
			// 此时要返回到之前的选择省的位置的状态
			adapter.changeselected(provinceIndex);
			// 定位到之前选择省的位置
			listview.setSelection(provinceIndex);
		} else if (level == AREA_LEVEL) {
			// 表示返回到了市
			level = CITY_LEVEL;
			// 将list改变为显示市列表的数据
			currentList.clear();
			// Example: from the district list, back refills currentList from cityList, marks and
			// scrolls to cityIndex, and sets level to CITY_LEVEL, so a second back reaches the
			// provinces.
			currentList.addAll(cityList);
			adapter.setSelectedPos(-1);
			adapter.changeselected(cityIndex);
			listview.setSelection(cityIndex);
		}
	}

}
