/*
 * Lists the user's works page by page from getWorksRecognition in a vertical RecyclerView, with
 * pull-to-refresh and load-more. Both gestures set the shared page counter and call fetchWorks.
 * Its callback appends the results, or replaces the list on page 1, and always ends the refresh
 * animation. Tapping an item opens WorksDetailActivity for that work's id.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.WorksDetailActivity;
import com.rendavia.mgybsflz.adapter.RvWorksRecognitionAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.WorksBean;
import com.rendavia.mgybsflz.callback.HttpCallback;

import java.util.List;

import retrofit2.Call;

public class WorksRecognitionFragemt extends BaseFragment {

	@BindView(R.id.can_content_view)
	public RecyclerView rvList;
	@BindView(R.id.crl_refresh)
	public CanRefreshLayout crlRefresh;
	private RvWorksRecognitionAdapter adapter;
	/**
	 * Next page to request, starting at 1. Refresh resets it to 1, load-more increments it before
	 * fetching, and a failed later page undoes the increment.
	 */
	private int page = 1;

	private void fetchWorks() {
		mAPIService.getWorksRecognition(page).enqueue(new HttpCallback<BaseResponse<List<WorksBean>>>() {
			@Override
			public void onError(int code, String msg) {
				// A failed later page is asked for again by the next load-more.
				if (page > 1)
					page--;
				crlRefresh.refreshComplete();
			}

			@Override
			public void onSuccess(Call<BaseResponse<List<WorksBean>>> call, BaseResponse<List<WorksBean>> response) {
				List<WorksBean> works = response.getData();
				// A null or empty page changes nothing, so the old list stays even after a refresh
				// that returns no works.
				if (works != null && works.size() > 0) {
					// Page 1 comes from the first load or a refresh, so its results replace the
					// list instead of being appended.
					if (page == 1)
						adapter.clearAll();
					adapter.addALL(works);
					adapter.notifyDataSetChanged();
				}
				crlRefresh.refreshComplete();
			}
		});
	}

	@Override
	public void bindListener() {
		crlRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				fetchWorks();
			}
		});
	}

	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_works_recognition, container, false);
	}

	@Override
	public void initData() {
		fetchWorks();
	}

	@Override
	public void initHolder(View view) {
		adapter = new RvWorksRecognitionAdapter(mContext, null);
		adapter.setOnItemClickListener(new RvWorksRecognitionAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(WorksBean worksBean) {
				Intent intent = new Intent(mContext, WorksDetailActivity.class);
				// The id is a string in WorksBean but is sent as an int, so a non-numeric id makes
				// parseInt throw NumberFormatException.
				intent.putExtra("cp_id", Integer.parseInt(worksBean.getId()));
				startActivity(intent);
			}
		});
		adapter.setLoadMoreListener(new RvWorksRecognitionAdapter.LoadMoreListener() {
			@Override
			public void loadMore() {
				page++;
				fetchWorks();
			}
		});
		rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		rvList.setAdapter(adapter);
	}
}
