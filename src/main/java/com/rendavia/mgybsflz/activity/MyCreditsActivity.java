/*
 * Shows the user's credit totals and a list of credit sources with nonzero amounts. initData
 * creates two parallel lists and the adapter, then calls loadCredits. Its success callback writes
 * the total, earned and spent figures into the bound text views and rebuilds the lists. The top
 * bar's right button opens the credit detail screen, and the view fields are assigned by
 * ButterKnife.bind in onCreate.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.CreditListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.MyCreditsBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的积分界面
 *
 */
public class MyCreditsActivity extends BaseActivity {
    @BindView(R.id.tv_my_credits)
    public TextView tvMyCredits;
    @BindView(R.id.lv_credit)
    public ListView creditListView;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_add_credits)
    public TextView tvAddCredits;
    @BindView(R.id.tv_consume_credits)
    public TextView tvConsumeCredits;
    /**
     * Kept index-aligned with creditLabels: each value is added together with its label, and both
     * are cleared together, so the two lists always have the same length and order.
     */
    private List<Integer> creditValues;
    private List<String> creditLabels;
    private int selectedPosition = 0;
    private CreditListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //黄油刀控件绑定
        ButterKnife.bind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 获取我的积分详情等信息
    private void loadCredits() {
        mAPIService.getMyCreditsData().enqueue(new HttpCallback<BaseResponse<MyCreditsBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCreditsBean>> call, BaseResponse<MyCreditsBean> response) {
                // Clearing first keeps a repeated load from appending duplicate rows.
                creditValues.clear();
                creditLabels.clear();
                MyCreditsBean myCreditsBean = response.getData();
                tvMyCredits.setText(String.valueOf(myCreditsBean.getTotal()));
                tvAddCredits.setText(String.valueOf(myCreditsBean.getGet()));
                tvConsumeCredits.setText(String.valueOf(myCreditsBean.getExpend()));
                // 积分来源
                int creditTask = myCreditsBean.getTask();
                int creditQuestion = myCreditsBean.getQuestion();
                int creditLottery = myCreditsBean.getLottery();
                int creditRefund = myCreditsBean.getRefund();
                int creditExercises = myCreditsBean.getExercises();
                int creditDoLottery = myCreditsBean.getDolottery();
                int creditRedeem = myCreditsBean.getRedeem();
                // The seven sources map to fixed indices 0 to 6 of this resource array, so the
                // array needs at least seven entries in that order.
                String[] arrCreditStatus = getResources().getStringArray(R.array.arrCreditStatus);
                // Only nonzero sources become rows; negative amounts are kept too, since the test
                // is != 0. Example: task 10, question 0, lottery 5 and all others 0 give values
                // [10, 5] with labels at indices 0 and 2.
                if (creditTask != 0) {
                    creditValues.add(creditTask);
                    creditLabels.add(arrCreditStatus[0]);
                }
                if (creditQuestion != 0) {
                    creditValues.add(creditQuestion);
                    creditLabels.add(arrCreditStatus[1]);
                }
                if (creditLottery != 0) {
                    creditValues.add(creditLottery);
                    creditLabels.add(arrCreditStatus[2]);
                }
                if (creditRefund != 0) {
                    creditValues.add(creditRefund);
                    creditLabels.add(arrCreditStatus[3]);
                }
                if (creditExercises != 0) {
                    creditValues.add(creditExercises);
                    creditLabels.add(arrCreditStatus[4]);
                }
                if (creditDoLottery != 0) {
                    creditValues.add(creditDoLottery);
                    creditLabels.add(arrCreditStatus[5]);
                }
                if (creditRedeem != 0) {
                    creditValues.add(creditRedeem);
                    creditLabels.add(arrCreditStatus[6]);
                }
                // Hands both refilled lists to the adapter so the rows are redrawn from them.
                adapter.notifyData(creditValues, creditLabels);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_credits;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.bg_1996EA));
    }

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看积分明细
                Intent intent = new Intent(mContext, CriditsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The lists and adapter must exist before loadCredits runs, because its callback clears
        // and fills the lists and then calls the adapter.
        creditValues = new ArrayList<>();
        creditLabels = new ArrayList<>();
        adapter = new CreditListAdapter(this, creditValues, creditLabels);
        creditListView.setAdapter(adapter);
        loadCredits();
    }
}
