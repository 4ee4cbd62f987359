/*
 * Shows one gift: its name, price, image and favourite state, loaded by id from the server. It
 * lets the user pick a quantity, compares the total against the credits passed in by the caller,
 * and then hands the order to CriditsOrderActivity. A stored login token decides whether the
 * favourite and exchange taps call the server or open LoginActivity. The price field stays null
 * until loadGoodsData succeeds, and the quantity and exchange handlers do nothing before then.
 * Favourite changes are sent to the server, and the local flag and icon change only on a
 * successful reply.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.GoodsDetailDean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class GoodsDetailActivity extends BaseActivity {

    private TextView tvGiftName;
    private TextView iconBack;
    private TextView tvGiftDesc;
    private TextView tvAmountValue;
    private TextView tvCridits;
    private IconTextView iconCridits;
    private TextView tvTitle;
    private TextView tvEnableFalse;
    private Button btnMinus;
    private Button btnAdd;
    private Button btnExchange;
    private TextView tvNum;
    private ImageView ivGood;
    /**
     * Read from the "Login" preferences; null means the user is not logged in.
     */
    private String token;
    /**
     * Server price as text; null until the detail request succeeds, and parsed with
     * Integer.parseInt wherever it is used.
     */
    private String price;
    private LinearLayout.LayoutParams layoutParams;
    private String pid;
    private Typeface typeface;

    private Animation addOneAnimation;
    private AnimationSet zoomInSet;
    private AnimationSet zoomOutSet;
    /**
     * Credit balance taken from the "cridits" extra; a total at or below it enables the exchange
     * button.
     */
    private int credits = 0;
    /**
     * Mirrors the server's favourite state and decides whether a tap on the favourite area adds or
     * removes.
     */
    private boolean favourite;
    private String imageUrl;
    private String cookies;
    private RelativeLayout layoutFavourite;
    private ImageView imageFavourite;
    private FrameLayout layoutLoading;

    @Override
    public void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("Login", 0);
        cookies = sharedPreferences.getString("Cookies",null);
        token = sharedPreferences.getString("token",null);
        pid = getIntent().getExtras().getString("pid");
        credits = getIntent().getExtras().getInt("cridits");
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Image height is 0.77 of the screen width minus the pixel value DensityUtil.dip2px gives
        // for 25; e.g. width 1080 and 75 px give (1080-75)*0.77 = 773.85, truncated to 773.
        int imageIconHeight = (int) ((point.x - DensityUtil.dip2px(this,25))*0.77);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageIconHeight);
        ivGood.setLayoutParams(layoutParams);

    }

    @Override
    public void initView() {
        iconBack = (TextView) findViewById(R.id.icon_back);
        iconCridits = (IconTextView) findViewById(R.id.icon_cridits);
        tvGiftName = (TextView) findViewById(R.id.tv_gift_name);
        tvGiftDesc = (TextView) findViewById(R.id.tv_gift_desc);
        tvCridits = (TextView) findViewById(R.id.tv_cridits);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvAmountValue = (TextView) findViewById(R.id.tv_amount_value);
        ivGood = (ImageView) findViewById(R.id.iv_good);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("礼品详情");
        tvEnableFalse = (TextView) findViewById(R.id.tv_enable_false);
        imageFavourite = (ImageView) findViewById(R.id.image_favourite);
        layoutLoading = (FrameLayout) findViewById(R.id.layout_loading);

        // Configures the animated placeholder shown inside layoutLoading, which is hidden once the
        // detail request finishes, whether it succeeds or fails.
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(0xFFFFFFFF);
        loadingView.setDistance(DensityUtil.dip2px(this,15f));
        loadingView.setMaxRadius(DensityUtil.dip2px(this, 7f));
        loadingView.setMinRadius(DensityUtil.dip2px(this,3f));

        layoutFavourite = (RelativeLayout) findViewById(R.id.layout_favourite);

        layoutFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Logged-in users toggle the favourite through the server; anyone without a
                    // token is sent to log in, and the favourite state is left alone.
                    if (token != null) {
                        if (favourite) {
                            removeFavourite(imageFavourite, pid);
                        } else {
                            addFavourite(imageFavourite, pid);
                        }
                    } else {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

            }
        });

        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnAdd = (Button) findViewById(R.id.btn_add);
        btnMinus = (Button) findViewById(R.id.btn_minus);
        btnExchange = (Button) findViewById(R.id.btn_exchange);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Ignored until the price has loaded, because there is nothing to multiply
                    // yet.
                    if (price == null) {
                        return;
                    }
                    // The quantity is kept only as tvNum's text and has no upper bound. Example:
                    // price "50" and credits 120; moving from 2 to 3 gives 150 > 120, so the
                    // warning shows and exchange is disabled.
                    int counts = Integer.parseInt(tvNum.getText().toString()) + 1;
                    int price1 = Integer.parseInt(price);
                    tvNum.setText("" + counts);
                    tvAmountValue.setText(counts * price1 + "");
                    int credit=counts * price1;
                    if (credit<=credits) {
                        tvEnableFalse.setVisibility(View.GONE);
                        btnExchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                        btnExchange.setEnabled(true);
                    } else {
                        tvEnableFalse.setVisibility(View.VISIBLE);
                        btnExchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                        btnExchange.setEnabled(false);
                    }

            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (price == null) {
                        return;
                    }
                    // Quantity never drops below 1. At 1 the total is still recomputed and the
                    // button state re-evaluated, which is harmless.
                    int counts = Integer.parseInt(tvNum.getText().toString());
                    if (counts > 1) {
                        counts = counts - 1;
                    }
                    int price1 = Integer.parseInt(price);
                    tvAmountValue.setText(counts * price1 + "");
                    tvNum.setText(counts + "");
                    int credit=counts * price1;
                    if (credit<=credits) {
                        tvEnableFalse.setVisibility(View.GONE);
                        btnExchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                        btnExchange.setEnabled(true);
                    } else {
                        tvEnableFalse.setVisibility(View.VISIBLE);
                        btnExchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                        btnExchange.setEnabled(false);
                    }

            }
        });

        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (price == null) {
                        return;
                    }
                    // The order screen gets the id, quantity, total and product name as strings
                    // taken from the current labels, so what is sent matches what is displayed.
                    if (token != null) {
                        int cridits = Integer.parseInt(tvAmountValue.getText().toString());
                        Intent intent1 = new Intent(GoodsDetailActivity.this, CriditsOrderActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("pid", pid);
                        bundle1.putString("exchangeNum", tvNum.getText().toString());
                        bundle1.putString("criditsNum", tvAmountValue.getText().toString());
                        bundle1.putString("imageURL", imageUrl);
                        bundle1.putString("productName", tvGiftName.getText().toString());
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

            }
        });
        // Requested last so that every view and listener is already set up when the response
        // arrives.
        loadGoodsData(pid);
    }

    // 删除收藏
    private void removeFavourite(final ImageView imageFavourite, String pid) {
        // On failure the server's message is shown, and the favourite flag and icon keep their old
        // state.
        final Call<BaseResponse> removeFavourite = mAPIService.removeFavoriteGift(pid);
        removeFavourite.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                imageFavourite.setImageResource(R.mipmap.icon_favourite_no);
                favourite = false;
                Toast.makeText(GoodsDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 添加收藏
    private void addFavourite(final ImageView imageFavourite, String pid) {
        final Call<BaseResponse> addFavoriteGift = mAPIService.addFavoriteGift(pid);
        addFavoriteGift.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Clears any running animation first. startFavouriteAnimation must run before
                // setAnimation because it creates zoomInSet, which is null before the first call.
                imageFavourite.clearAnimation();
                startFavouriteAnimation(imageFavourite);
                imageFavourite.setImageResource(R.mipmap.icon_favourite_yes);
                // zoomInSet's end listener then switches the icon to zoomOutSet, giving a
                // grow-then-settle effect.
                imageFavourite.setAnimation(zoomInSet);
                favourite = true;
                Toast.makeText(GoodsDetailActivity.this, "成功收藏", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载商品详情数据
     */
    private void loadGoodsData(String pid) {
        final Call<BaseResponse<GoodsDetailDean>> call = mAPIService.getGoodsData(pid, token);

        call.enqueue(new HttpCallback<BaseResponse<GoodsDetailDean>>() {
            @Override
            public void onError(int code, String msg) {
                // On failure only the loading overlay is hidden; price stays null, so the quantity
                // and exchange buttons remain inactive.
                layoutLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<GoodsDetailDean>> call, BaseResponse<GoodsDetailDean> response) {

                GoodsDetailDean detailDean = response.getData();
                tvGiftName.setText(detailDean.getTitle());
                // The same price string seeds the total (a quantity of one) and the unit-price
                // label.
                price = detailDean.getPrice();
                tvAmountValue.setText(price);
                tvCridits.setText(price);
                mImageManager.loadUrlImage(detailDean.getImage(), ivGood);
                int favoriteInt = detailDean.getFavorite();
                // The server flags favourites with 1; any other value is treated as not a
                // favourite.
                if (favoriteInt == 1) {
                    favourite = true;
                    imageFavourite.setImageResource(R.mipmap.icon_favourite_yes);
                } else {
                    favourite = false;
                    imageFavourite.setImageResource(R.mipmap.icon_favourite_no);
                }

                // A price that is not an integer would make parseInt throw here. Otherwise the
                // exchange button starts enabled only if one unit is affordable.
                if (Integer.parseInt(price)<=credits) {
                    tvEnableFalse.setVisibility(View.GONE);
                    btnExchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    btnExchange.setEnabled(true);
                } else {
                    tvEnableFalse.setVisibility(View.VISIBLE);
                    btnExchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                    btnExchange.setEnabled(false);
                }
                layoutLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds both animation sets on every call. zoomOutSet is created after the zoomIn listener
     * is attached, but before that listener can fire, so the listener always finds it set.
     */
    private void startFavouriteAnimation(ImageView imageFavourite) {
        addOneAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
        //第一组放大动画
        zoomInSet = new AnimationSet(true);
        //放大
        ScaleAnimation zoomIn = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //透明
        AlphaAnimation alphaIn = new AlphaAnimation(1f, 0.5f);
        alphaIn.setDuration(1000);
        zoomIn.setDuration(1000);
        zoomInSet.addAnimation(alphaIn);
        zoomInSet.addAnimation(zoomIn);
        zoomInSet.setFillAfter(true);

        //放大后缩放回去的组合动画
        zoomInSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageFavourite.setAnimation(zoomOutSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //放大之后的变小的动画
        zoomOutSet = new AnimationSet(true);
        // Shrinks from 1.4 back to normal size and restores full opacity over 400 ms; fillAfter
        // leaves the icon at its final size.
        ScaleAnimation zoomOut = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaOut = new AlphaAnimation(0.5f, 1f);
        alphaOut.setDuration(400);
        zoomOut.setDuration(400);
        zoomOutSet.addAnimation(alphaOut);
        zoomOutSet.addAnimation(zoomOut);
        zoomOutSet.setFillAfter(true);
        zoomOutSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both setup methods are called explicitly here, with initData first.
        initData();
        initView();

    }

    @Override
    public void onPause() {
        // Page timing for Umeng analytics; the name must match onResume's onPageStart for the two
        // calls to pair.
        MobclickAgent.onPageEnd("GoodsDetailScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GoodsDetailScreen");
        super.onResume();
    }
}
