/*
 * Shows a paged list of cash-back records in a pull-to-refresh RecyclerView and offers a
 * customer-service contact dialog. initView builds the shared list and adapter, then initData
 * starts the page-1 request and the contact request, which may finish in either order. onRefresh
 * resets page to 1 so the response replaces the adapter's rows, while onLoadMore advances page so
 * the response is appended. Each list response switches between the list, the blank view and the
 * no-more label, and ends its spinner. The contact response overwrites wechatId, which the dialog
 * shows and goWechatService copies to the clipboard before launching the WEIXIN app.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvCashBackListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CashBackListBean;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.tv_no_more)
    public TextView tvNoMore;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public RecyclerView rvCashBackList;
    @BindView(R.id.can_refresh_footer)
    public RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    // 当前加载页
    private int page = 1;
    /**
     * Created once in initView and passed to the adapter; in this class rows change only through
     * the adapter's upData and addAllAndUpdata calls.
     */
    private List<CashBackListBean.ListBean> list;
    private RvCashBackListAdapter adapter;
    /**
     * Created on the first showWechatDialog call and reused afterwards; its label text is set only
     * when it is created.
     */
    private AlertDialog wechatDialog;
    /**
     * Holds this initial value until loadContactData succeeds and replaces it with the response's
     * wx field.
     */
    private String wechatId = "EXAMPLE-01";

    /**
     * The back icon finishes the screen; the service icon opens the contact dialog.
     */
    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWechatDialog();
            }
        });
    }

    /**
     * Sets the status bar to white as a side effect before returning the layout resource.
     */
    @Override
    public int getLayoutId() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_cash_back_list;
    }

    /**
     * page is still 1 here, so the first list request is a replace, not an append.
     */
    @Override
    public void initData() {
        loadCashBackList(false);
        loadContactData();
    }

    /**
     * Both request callbacks use adapter and crlRefresh, so these must be set up before any
     * response is handled.
     */
    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        list = new ArrayList<>();
        adapter = new RvCashBackListAdapter(mContext, list);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The divider is one dp thick, converted to pixels by DensityUtil, drawn in the given
        // colour.
        rvCashBackList.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 1.0f), Color.parseColor("#F2F2F2")));
        rvCashBackList.setAdapter(adapter);
    }

    /**
     * On failure only a toast appears and wechatId keeps its previous value; on success it takes
     * the server's wx value for later dialog and clipboard use.
     */
    private void loadContactData() {
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData bean = response.getData();
                wechatId = bean.getWx();
            }
        });
    }

    /**
     * loadMore chooses how the page is merged: false replaces the rows and drives the blank view,
     * true appends and drives the no-more label. The caller sets page before calling.
     */
    private void loadCashBackList(final boolean loadMore) {
        mAPIService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call, BaseResponse<CashBackListBean> response) {
                CashBackListBean bean = response.getData();
                List<CashBackListBean.ListBean> mList = bean.getList();
                // Example: with two pages shown, onLoadMore sets page to 3; if page 3 comes back
                // empty, the label appears and the rows stay as they were.
                if (loadMore) {
                    if (null != mList && mList.size() != 0) {
                        adapter.addAllAndUpdata(bean.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    } else {
                        tvNoMore.setVisibility(View.VISIBLE);
                    }
                    crlRefresh.loadMoreComplete();
                } else {
                    tvNoMore.setVisibility(View.INVISIBLE);
                    // A non-empty first page shows the refresh layout and hides the blank image
                    // and text; a null or empty list hides the refresh layout and shows the blank
                    // view instead.
                    if (null != mList && mList.size() != 0) {
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        adapter.upData(bean.getList());
                    } else {
                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);
                    }
                    crlRefresh.refreshComplete();
                    // On success, only the refresh path dismisses the load window.
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed refresh hides the whole list behind the blank view; a failed load-more
                // keeps the pages already shown and steps page back, so the next load-more asks
                // for the same page again. Both completion calls run so neither spinner stays active.
                tvNoMore.setVisibility(View.INVISIBLE);
                if (!loadMore) {
                    crlRefresh.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                    tvBlank.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }
        });
    }

    /**
     * 弹出获取客服微信号弹窗
     */
    private void showWechatDialog() {
        // The view is inflated and wired once; later calls only show the cached dialog.
        if (wechatDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
            TextView tvWechatNum = view.findViewById(R.id.tv_wechat_id);
            TextView tvLookWechat = view.findViewById(R.id.tv_sure);
            ImageView close = view.findViewById(R.id.iv_fork);
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
            // Built from wechatId as it is at the moment the dialog is first created.
            tvWechatNum.setText("微信号:" + wechatId + " 已复制");
            tvLookWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!wechatId.equals("")) {
                        goWechatService(wechatId);
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatDialog.dismiss();
                }
            });
            // The value returned by show() is kept in wechatDialog, so the close listener and
            // later calls use the same instance.
            wechatDialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.86f).setCancelable(false).create().show();
        } else {
            wechatDialog.show();
        }
    }

    /**
     * The number is copied to the clipboard first, so it is copied even when the launch below is
     * refused. The launch needs two UMShareAPI checks, installed and then supported; failing
     * either shows a toast and returns.
     */
    public void goWechatService(String num) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", num);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        boolean mIsInstall = UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!mIsInstall) {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        } else {
            boolean mIsSupportWX = UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN);
            if (!mIsSupportWX) {
                ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                return;
            } else {
                // An explicit launcher intent for the com.tencent.mm LauncherUI component;
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadCashBackList(false) replace all rows starting from the first
        // page.
        page = 1;
        loadCashBackList(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed load-more steps it back, an empty result keeps it.
        page++;
        loadCashBackList(true);
    }
}
