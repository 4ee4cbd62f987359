/*
 * Shows a recharge screen where the user either taps one of nine preset amounts in a three-column
 * grid or types an amount. The amount lives in the static payMoney, and each change writes the
 * same figure into the total and coin labels. Grid taps reach transmitMoney through the adapter
 * callback; typing goes through the text watcher, which clears the grid selection. Tapping pay
 * with a positive amount opens PayActivity with that amount.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvRechargeMoneyAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.view.DividerGridItemDecoration;
import com.rendavia.mgybsflz.view.TopBar;

public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.TransmitMoney{

    /**
     * Bound fields are public so the generated binding class can assign them directly; they are
     * null before binding and after unbind.
     */
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_totalmoney)
    public TextView tvTotalmoney;
    @BindView(R.id.tv_supermoney)
    public TextView tvSupermoney;
    @BindView(R.id.paybar)
    public RelativeLayout paybar;
    @BindView(R.id.iv_online_recharge)
    public ImageView ivOnlineRecharge;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.rv_recharge_money)
    public RecyclerView rvRechargeMoney;
    @BindView(R.id.et_recharge)
    public EditText etRecharge;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    //可选的金额，按列表下标取值
    private static final int[] arrMoney = new int[]{
            100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000
    };

    /**
     * Static and shared by every instance; a new screen resets it in initView. 0 means nothing
     * has been chosen.
     */
    private static int payMoney;//选择的金额

    public static int getPayMoney() {
        return payMoney;
    }

    /**
     * Returns the value it stored so a caller could use it inline; the shown callers ignore the
     * result.
     */
    public static int setPayMoney(int payMoney) {
        OnlineRechargeActivity.payMoney = payMoney;
        return payMoney;
    }

    private RvRechargeMoneyAdapter rechargeMoneyAdapter;

    /**
     * Reads the adapter from the given instance; it stays null until initView has built it.
     */
    public static RvRechargeMoneyAdapter getRechargeMoneyAdapter(OnlineRechargeActivity onlineRechargeActivity) {
        return onlineRechargeActivity.rechargeMoneyAdapter;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinerecharge;
    }

    @Override
    public void bindListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero amount shows the prompt toast, while a negative typed amount, such as
                // "-5", matches neither branch and the tap does nothing.
                if (getPayMoney() > 0) {//选择金额或输入金额
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    // PayActivity receives the amount as an int extra under the key "payMoney".
                    intent.putExtra("payMoney", getPayMoney());
                    startActivity(intent);
                } else if (getPayMoney() == 0) {
                    Toast.makeText(mContext, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the programmatic clear in transmitMoney, drops the grid
                // highlight index to -1.
                getRechargeMoneyAdapter(OnlineRechargeActivity.this).setSelectPos(-1);
                if (!StringUtils.isEmpty(etRecharge.getText().toString())) {
                    // Text that is not a plain int, for example a value over Integer.MAX_VALUE or
                    // a sign on its own, counts as no amount.
                    try {
                        setPayMoney(Integer.parseInt(String.valueOf(etRecharge.getText())));
                    } catch (NumberFormatException e) {
                        setPayMoney(0);
                    }
                    // Typing "250" sets payMoney to 250 and shows "250元" and "(250书法币)".
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s书法币)", etRecharge.getText()));
                } else {
                    setPayMoney(0);
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void initView() {
        // Three columns lay the nine preset amounts out as three rows.
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(mContext, 3));
        rechargeMoneyAdapter = new RvRechargeMoneyAdapter(mContext);
        // Registers this activity so a tap on a grid cell calls transmitMoney with that cell's
        // position.
        rechargeMoneyAdapter.setTransmitMoney(this);
        rvRechargeMoney.setAdapter(rechargeMoneyAdapter);
        rvRechargeMoney.addItemDecoration(new DividerGridItemDecoration(mContext));
        // Starts with no cell highlighted and no amount, as the screen shows.
        rechargeMoneyAdapter.setSelectPos(-1);
        setPayMoney(0);
    }

    @Override
    public void transmitMoney(int title, int moneyPos) {
        // Clearing the field runs the text watcher, which sets payMoney to 0, so the preset must
        // be assigned after this line or it would be wiped.
        etRecharge.setText(null); 
        // The position indexes arrMoney directly and must be 0 to 8, for example position 3 gives
        // 1000, shown as "1000元" and "(1000书法币)".
        payMoney = arrMoney[moneyPos];
        tvTotalmoney.setText(payMoney + "元");
        tvSupermoney.setText(String.format("(%s书法币)", payMoney));
    }

}
