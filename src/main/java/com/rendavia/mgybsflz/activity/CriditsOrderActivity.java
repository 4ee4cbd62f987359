/*
 * Builds a gift-exchange confirmation screen: product name, quantity, credit cost and image come
 * from the launching Intent's extras, and the shipping address comes from one of two places. It is
 * either fetched from the server with the token saved under "Login", or replaced by one picked in
 * MyAddressActivity. Both address paths store the applied address's id in addressId. The exchange
 * button requires addressId to be non-empty before it posts pid, exchangeNum and addressId. While
 * that request is pending the button stays disabled; a failure re-enables it and shows the server
 * message, a success closes the screen.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.Address;
import com.rendavia.mgybsflz.bean.AddressBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class CriditsOrderActivity extends BaseActivity {
    private TextView iconBack;

    private IconTextView iconLocation;

    private IconTextView iconToRight;

    private TextView tvTitle;

    private TextView tvName;

    private TextView tvAddress;

    private TextView tvProductTitle;

    private TextView tvProductNum;

    private TextView tvCriditsNum;

    private TextView tvPhone;

    private ImageView imgGift;

    private RelativeLayout layoutAddress;

    private Button btnExchange;

    private Typeface typeface;

    private String imageUrl;

    private String productName;

    private String criditsNum;

    private String exchangeNum;

    private String pid;

    /**
     * Empty string, not null, marks that no address has been applied, because the button handler
     * tests addressId.equals(""). Only the loadAddress success callback and onActivityResult write
     * it, so it holds the id of whichever address was applied last.
     */
    private String addressId = "";

    private List<Address> addressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cridits_order;
    }

    /**
     * 兑换礼品
     */
    private void exchangeGift() {
        // Sends values read in initView and in the address flow. pid and exchangeNum stay null if
        // the Intent carried no extras.
        mAPIService.postExchangGift(pid, exchangeNum, addressId)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        // Re-enabling here undoes the disable done in the button handler so the
                        // user can retry. The success path finishes the activity instead, so the
                        // button is not re-enabled there.
                        btnExchange.setEnabled(true);
                        Toast.makeText(CriditsOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(CriditsOrderActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * 加载地址
     */
    private void loadAddress() {
        // Reads the token from the private "Login" preferences. When none is stored, the default
        // null is passed straight into the request.
        String token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        mAPIService.getAddressList(token)
                .enqueue(new HttpCallback<BaseResponse<List<AddressBean>>>() {
                    @Override
                    public void onError(int code, String message) {
                        // Duration 0 is the value of Toast.LENGTH_SHORT. On failure the address
                        // views are left unchanged and addressId keeps its previous value, so
                        // exchange stays blocked until an address is picked by hand.
                        Toast.makeText(mContext, "数据异常，请重试！", 0).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<AddressBean>>> call, BaseResponse<List<AddressBean>> response) {
                        List<AddressBean> addressData = response.getData();
                        // an empty list means no address has been added yet
                        AddressBean addressBean = addressData != null && !addressData.isEmpty() ? addressData.get(0) : null;
                        String s = String.valueOf(addressData);
                        if (addressBean != null) {
                            Address address = new Address();
                            address.setId(addressBean.getId());
                            address.setRealname(addressBean.getRealname());
                            address.setMobile(addressBean.getMobile());
                            address.setProvince_id(addressBean.getProvince().getId());
                            address.setProvince_name(addressBean.getProvince().getName());
                            address.setCity_id(addressBean.getCity().getId());
                            address.setCity_name(addressBean.getCity().getName());
                            address.setArea_id(addressBean.getArea().getId());
                            address.setArea_name(addressBean.getArea().getName());
                            address.setStreet(addressBean.getStreet());
                            address.setAddress(addressBean.getAddress());
                            address.setZipcode(addressBean.getZipcode());
                            // getDefaultX() returns a string. Integer.parseInt throws
                            // NumberFormatException when it is not a decimal integer, which would
                            // end this callback before the views and addressId below are set.
                            address.setIsDefault(Integer.parseInt(addressBean.getDefaultX()));
                            tvName.setText(addressBean.getRealname());
                            tvPhone.setText(addressBean.getMobile());
                            // Html.fromHtml renders the font tag, so the bracketed marker shows in
                            // red. It is followed by province, city, area and detail address
                            // separated by single spaces, e.g. "A", "B", "C", "D" gives marker +
                            // "A B C D"; the street field is not part of the shown text.
                            String stringBuilder = "<font color=\"#ff1717\">[默认]</font>" +
                                    addressBean.getProvince().getName() + " " +
                                    addressBean.getCity().getName() + " " +
                                    addressBean.getArea().getName() + " " +
                                    addressBean.getAddress();
                            tvAddress.setText(Html.fromHtml(stringBuilder));
                            // The id is taken from the same first entry whose name, phone and
                            // address were just displayed, so the exchange request matches what
                            // the user sees.
                            addressId = addressBean.getId();
                        } else {
                            // Empty-address state: prompts to add an address, hides the phone and
                            // greys the hint text. addressId is not set, so the exchange button
                            // only shows a toast.
                            tvName.setText("请添加收货地址");
                            tvPhone.setVisibility(View.GONE);
                            tvAddress.setTextColor(0xff9b9b9b);
                            tvAddress.setText("备注：请填写完整、准确的收件信息，以便礼品平安送达");
                            Toast.makeText(mContext, "没有数据", 0).show();
                        }
                    }
                });
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        loadAddress();
    }

    @Override
    public void initView() {

        // Extras are optional; without them all five product strings stay null. The quantity label
        // then ends in "null" through string concatenation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUrl = bundle.getString("imageURL");
            productName = bundle.getString("productName");
            criditsNum = bundle.getString("criditsNum");
            exchangeNum = bundle.getString("exchangeNum");
            pid = bundle.getString("pid");
        }


        iconBack = (TextView) findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iconLocation = (IconTextView) findViewById(R.id.icon_loaction);
        iconToRight = (IconTextView) findViewById(R.id.icon_toright);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("礼品兑换");
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvProductTitle = (TextView) findViewById(R.id.tv_product_title);
        tvProductTitle.setText(productName);
        tvProductNum = (TextView) findViewById(R.id.tv_product_num);
        tvProductNum.setText("兑换数量x" + exchangeNum);
        tvCriditsNum = (TextView) findViewById(R.id.tv_cridits_num);
        tvCriditsNum.setText(criditsNum);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        imgGift = (ImageView) findViewById(R.id.img_gift);
        mImageManager.loadUrlImage(imageUrl, imgGift);
        layoutAddress = (RelativeLayout) findViewById(R.id.layout_address);
        layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list tagged with type "order"; the chosen address comes back
                // through onActivityResult.
                Intent intent = new Intent(CriditsOrderActivity.this, MyAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "order");
                intent.putExtras(bundle);
                // Request code 0xf is not checked when the result arrives; onActivityResult
                // matches on the result code alone.
                startActivityForResult(intent, 0xf);
            }
        });
        btnExchange = (Button) findViewById(R.id.btn_exchange);
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an applied address id lets the request go out. Disabling the button before
                // the call stops a second tap from sending a duplicate exchange while the first is
                // pending.
                if (!addressId.equals("")) {
                    btnExchange.setEnabled(false);
                    exchangeGift();
                } else {
                    Toast.makeText(CriditsOrderActivity.this, "请填写收货地址", 0).show();


                }
            }
        });
    }

    /**
     * activity 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x14 is handled. Any other result, including a cancelled pick, leaves
        // the shown address and addressId as they were.
        if (resultCode == 0x14) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                tvName.setText(bundle.getString("name"));
                tvPhone.setText(bundle.getString("phone"));
                // Restores the darker text colour the empty-address branch may have greyed, and
                // renders the returned address string as HTML, as loadAddress does.
                tvAddress.setTextColor(0xff333333);
                tvAddress.setText(Html.fromHtml(bundle.getString("address")));
                String address = bundle.getString("address");
                // Replaces any id set by loadAddress, so the next exchange uses the address picked
                // here.
                addressId = bundle.getString("addressId");
            }
        }
    }

}
