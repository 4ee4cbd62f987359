/*
 * A form for adding or editing a delivery address, chosen by the "type" extra ("add" or "edit")
 * together with an "id" extra. In edit mode it loads the saved address and fills the fields, the
 * region ids and the default flag. The region is picked in PlaceSettingActivity, whose result
 * updates the ids and the region label. Submit runs the field checks in order and then posts to an
 * add or edit path; delete posts to a remove path after a confirmation dialog. The region ids and
 * isDefault are shared state written by the loader, the picker result and the toggle, and read by
 * saveAddress.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AddressForEditBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ShowTipWindow;
import com.rendavia.mgybsflz.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class AddressEditorActivity extends BaseActivity {
    private TextView iconBack, tvPlaceValue, tvTitle;
    private IconTextView iconArrow, iconCheck;
    private EditText etName, etPhone, etPlace;
    private Button btnDelete, btnSubmit;
    private RelativeLayout layoutArea;
    /**
     * Starts true, so a new address is sent as default unless the user toggles it; edit mode
     * overwrites it from the loaded data.
     */
    private boolean isDefault = true;
    private String mode;
    /**
     * Stay null in add mode until a region is picked; saveAddress sends whatever they hold at that
     * moment.
     */
    private String provinceId, cityId, areaId;
    private String addressId;
    private String addressExtra;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The launching Intent must carry a Bundle with "id" and "type". mode is later compared
        // with equals, so "type" has to be non-null.
        addressId = getIntent().getExtras().getString("id");
        mode = (String) getIntent().getExtras().getString("type");
        iconBack = (TextView) findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iconArrow = (IconTextView) findViewById(R.id.icon_toright);
        iconCheck = (IconTextView) findViewById(R.id.icon_check);
        tvPlaceValue = (TextView) findViewById(R.id.tv_place_value);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etName = (EditText) findViewById(R.id.edit_name);
        etPhone = (EditText) findViewById(R.id.edit_phone);
        etPlace = (EditText) findViewById(R.id.edit_place);
        layoutArea = (RelativeLayout) findViewById(R.id.layout_area);
        layoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressEditorActivity.this, PlaceSettingActivity.class);
                Bundle bundle = new Bundle();
                // The picker's answer comes back through onActivityResult with resultCode 2; the
                // request code 0 set here is never checked there.
                bundle.putInt("provinceid", 0);
                bundle.putInt("settype", 2);

                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        // Add mode hides delete and pins submit to the bottom with a 50 dp height. Any mode other
        // than "add" or "edit" keeps the layout's title and loads nothing.
        if (mode.equals("add")) {
            tvTitle.setText("新增收货地址");
            btnDelete.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnSubmit.setLayoutParams(params);
        } else if (mode.equals("edit")) {
            tvTitle.setText("修改收货地址");
            loadAddressData(addressId);
        }
    }

    private void loadAddressData(String addresssId) {

        // The token comes from the "Login" preferences and is passed as null when no token is
        // stored.
        SharedPreferences sharedPre = getSharedPreferences("Login", MODE_PRIVATE);
        String token = sharedPre.getString("token", null);

        mAPIService.getAddressData(addresssId, token).enqueue(new HttpCallback<BaseResponse<AddressForEditBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AddressForEditBean>> call, BaseResponse<AddressForEditBean> response) {
                AddressForEditBean addressForEditBean = response.getData();
                if (addressForEditBean != null) {
                    etName.setText(addressForEditBean.getRealname());
                    etPhone.setText(addressForEditBean.getMobile());
                    etPlace.setText(addressForEditBean.getAddress());
                    tvPlaceValue.setText(addressForEditBean.getProvince_name() + " " + addressForEditBean.getCity_name() + " " + addressForEditBean.getArea_name());
                    provinceId = addressForEditBean.getProvince_id();
                    cityId = addressForEditBean.getCity_id();
                    areaId = addressForEditBean.getArea_id();
                    // defaultX is parsed as an int. "1" selects the checked icon in blue and sets
                    // isDefault; any other number selects the unchecked icon in grey.
                    if (Integer.parseInt(addressForEditBean.getDefaultX()) == 1) {
                        isDefault = true;
                        iconCheck.setText(R.string.icon_checked_round);
                        iconCheck.setTextColor(0xFF1997EB);
                    } else {
                        isDefault = false;
                        iconCheck.setText(R.string.icon_uncheck_round);
                        iconCheck.setTextColor(0xFF555555);
                    }
                }
            }

            // Load errors are ignored, so the form stays blank and editable.
            @Override
            public void onError(int httpcode, String errormsg) {

            }
        });
    }

    /**
     * mode picks the path: "add" posts to mobile/credits/add_address, and "edit" appends addressId
     * to the edit path, e.g. id 42 gives mobile/credits/edit_address/42. isDefault is sent as "1"
     * or "0".
     */
    private void saveAddress(final String mode) {
        String requestURL = "";
        if (mode.equals("add")) {
            requestURL = "mobile/credits/add_address";
        } else if (mode.equals("edit")) {
            requestURL = "mobile/credits/edit_address/" + addressId;
        }

        mAPIService.postAddress(requestURL, provinceId, cityId, areaId,
                etPlace.getText().toString(), etName.getText().toString(),
                etPhone.getText().toString(), isDefault ? 1 + "" : 0 + "").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int httpcode, String errormsg) {
                Toast.makeText(AddressEditorActivity.this, errormsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Shows a toast matching the mode, then closes the screen without setting a
                // result.
                if (mode.equals("add")) {
                    Toast.makeText(AddressEditorActivity.this, "增加成功", Toast.LENGTH_SHORT).show();
                } else if (mode.equals("edit")) {
                    Toast.makeText(AddressEditorActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    private void deleteAddress() {


        // Reuses postAddress with every form value null; only the path carries the address id.
        mAPIService.postAddress("mobile/credits/remove_address/" + addressId, null, null, null, null, null, null, null)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int httpcode, String errormsg) {
                        Toast.makeText(AddressEditorActivity.this, errormsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(AddressEditorActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public void bindListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order name, phone, region label, detail address. The first
                // one that returns false stops the chain, so saveAddress runs only when all four
                // pass.
                CheckInputUtils inut = CheckInputUtils.getInstance();
                if (inut.judgephonename(etName.getText().toString(), AddressEditorActivity.this)) {
                    if (inut.judgephonenum(etPhone.getText().toString(), AddressEditorActivity.this)) {
                        if (inut.judgeArea(tvPlaceValue.getText().toString(), AddressEditorActivity.this)) {
                            if (inut.judgeaddress(etPlace.getText().toString(), AddressEditorActivity.this)) {
                                saveAddress(mode);
                            }
                        }
                    }
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirm action starts the asynchronous delete and dismisses the dialog right
                // away; the success callback later shows a toast and finishes the screen.
                final AlertDialog dialog = new AlertDialog.Builder(AddressEditorActivity.this).create();
                ShowTipWindow.showConfirmWindow(dialog, AddressEditorActivity.this,
                        true, "删除地址",
                        "确认删除此地址？", "删除", new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                deleteAddress();
                                dialog.dismiss();
                            }
                        });

            }
        });
        // The icon branch reads isDefault before it flips, so a default address turns grey and
        // unchecked, and vice versa.
        iconCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isDefault) {
                    iconCheck.setText(R.string.icon_uncheck_round);
                    iconCheck.setTextColor(0xFF555555);
                } else {
                    iconCheck.setText(R.string.icon_checked_round);
                    iconCheck.setTextColor(0xFF1997EB);

                }
                isDefault = !isDefault;
            }
        });

    }

    /**
     * Ends the analytics page that onResume started under the same name, so the two calls stay
     * paired.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("AddressSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("AddressSettingScreen");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2 is handled; data is read without a null check, so that result must
        // carry extras with all six keys.
        if (resultCode == 2) {//区域修改返回值
            Bundle bundle = data.getExtras();
            provinceId = bundle.getString("province_id");
            cityId = bundle.getString("city_id");
            areaId = bundle.getString("area_id");
            // Builds the label as "province city area" with single spaces, the same format
            // loadAddressData uses for a saved address.
            String area = bundle.getString("province_str") + " " + bundle.getString("city_str")
                    + " " + bundle.getString("area_str");
            tvPlaceValue.setText(area);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
