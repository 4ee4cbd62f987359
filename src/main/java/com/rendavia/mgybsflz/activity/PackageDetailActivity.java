/*
 * Shows one course package: it reads the package id from a deep-link query or from intent extras,
 * fetches the package details, and fills in the title, counts, description, prices and a course
 * grid. The buy button submits an order and opens order confirmation. The cart button adds the
 * package to the cart or, once it is in the cart, opens the cart. A description image given as a
 * URL is downloaded and, when taller than half the GPU texture limit, cut into strips that a list
 * adapter shows one under another. A share dialog passes the title, text, link and image to five
 * share options, and the loading window they open is closed by a Boolean bus event or on pause.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.CourseGridviewAdapter;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.PackageDetailBean;
import com.rendavia.mgybsflz.bean.ShopCarAddData;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyGridView;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.TopBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 套餐详情界面
 */
public class PackageDetailActivity extends BaseActivity implements EventObserver<Boolean> {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_course)
    public TextView tvCourse;
    @BindView(R.id.tv_video)
    public TextView tvVideo;
    @BindView(R.id.tv_course_count)
    public TextView tvCourseCount;//课程数量
    @BindView(R.id.gv_courses)
    public MyGridView gvCourses;//课程列表
    @BindView(R.id.tv_exercise)
    public TextView tvExercise;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;//现价
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;//原价
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    /**
     * Sized in loadPackageDetail to span the whole old-price container, so it draws a line through
     * the old price.
     */
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    @BindView(R.id.icon_video)
    public IconTextView iconVideo;
    @BindView(R.id.icon_course)
    public IconTextView iconCourse;
    @BindView(R.id.icon_exercise)
    public IconTextView iconExercise;
    @BindView(R.id.tv_course_num)
    public TextView tvCourseNum;//课程数量
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    @BindView(R.id.ll_price_container)
    public LinearLayout llPriceContainer;
    @BindView(R.id.layout_btn)
    public RelativeLayout layoutBtn;
    @BindView(R.id.mlv_img_list)
    public MyListView mlvImgList;
    /**
     * Placeholder shown at a 4:3 height while the description image loads, and hidden once the
     * image pieces are in the list.
     */
    @BindView(R.id.iv_pre_view)
    public ImageView ivPreView;

    /**
     * Set once in initData from the deep link or the extras, then reused by the buy, cart and
     * share actions.
     */
    private String packageId;
    private AlertDialog shareDialog;
    /**
     * Prefix of the shared link; the package id is appended to it for each share.
     */
    public static final String SHARE_URL = "http://mobile.course-site.example/#package-detail?id=";
    private String shareText = "我正在#少儿硬笔书法练字#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";
    /**
     * The same list instance the grid adapter holds, so adding to it and notifying the adapter
     * refreshes the grid.
     */
    private List<PackageDetailBean.CoursesBean> courses;
    private CourseGridviewAdapter courseAdapter;
    private String title;
    private String imgUrl;
    /**
     * True once the server reports the package as in the cart or an add succeeds; it switches the
     * cart button from adding to opening the cart.
     */
    private boolean inCart;
    private String descImg;
    /**
     * Image pieces shown by imgListAdapter; loadLongUrlImage fills them and the adapter receives
     * them through upData.
     */
    private List<LongImageInfoBean> imageBeans;
    private PackageImgListAdapter imgListAdapter;
    /**
     * Targets whose downloads are still running; each one removes itself when its image loads or
     * fails.
     */
    private final List<Target> targets = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_packagedetail;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; each Boolean event that reaches update
        // closes the loading window opened by a share action.
        EventBus.getBus().register(this, Boolean.class);
        topbar.getTv_right().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Both adapters are created with empty lists before the request starts, so its callback
        // can fill those same lists.
        imageBeans = new ArrayList<>();
        imgListAdapter = new PackageImgListAdapter(mContext, imageBeans);
        mlvImgList.setAdapter(imgListAdapter);


        courses = new ArrayList<>();
        courseAdapter = new CourseGridviewAdapter(PackageDetailActivity.this, courses);
        gvCourses.setAdapter(courseAdapter);

        Intent intent = getIntent();
        // A deep link carries the id as the packageId query parameter; an in-app launch passes it
        // under the sid extra.
        Uri data = intent.getData();
        if (data != null) {
            packageId = data.getQueryParameter("packageId");
        } else {
            packageId = getIntent().getExtras().getString("sid");
        }
        loadPackageDetail(packageId);
    }


    @Override
    public void bindListener() {
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyPackage(packageId);
            }
        });
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart(packageId);
            }
        });

        // Opens the share dialog, which is rebuilt on every tap.
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        //课程列表点击
        gvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped course by its id under the cid extra; position indexes the same
                // list the grid adapter shows.
                Intent intent = new Intent(PackageDetailActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", courses.get(position).getId());//课程id
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // This listener replaces the one set earlier on the same button, so a tap opens the cart
        // when inCart is true and adds the package otherwise.
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inCart) {
                    //前往购物车界面
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    //添加到购物车
                    addToCart(packageId);
                }
            }
        });
    }

    private void buyPackage(final String packageId) {
        // Submits an order for this package alone, with empty strings for the other two arguments;
        // the returned order id is passed to the confirmation screen as the id extra.
        mAPIService.postSubmitOrder("", packageId, "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onError(int error, String errorMsg) {
                        Toast.makeText(PackageDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        String orderId = String.valueOf(response.getData().getId());


                        Intent intent = new Intent(PackageDetailActivity.this, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderId);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
    }

    private void addToCart(String packageId) {
        // Adds a quantity of one; on error the server message is shown as a toast.
        mAPIService.postAddShopCar(packageId, 1)
                .enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
                    @Override
                    public void onError(int error, String errorMsg) {
                        Toast.makeText(PackageDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                        Toast.makeText(PackageDetailActivity.this, "套餐已成功加入购物车", Toast.LENGTH_SHORT).show();

                        // Flipping inCart makes the next tap on the cart button open the cart
                        // instead of adding again.
                        inCart = true;
                        btnAddcart.setText("前往购物车");
                    }
                });
    }

    private void loadPackageDetail(String packageId) {
        // The loading window is closed on error and at the end of the success path.
        showLoadWindow("正在加载中...");
        mAPIService.getPackageDetailInfo(packageId)
                .enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
                    @Override
                    public void onError(int error, String errorMsg) {
                        hideLoadWindow();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                        PackageDetailBean packageBean = response.getData();
                        // New courses are appended to the list the grid adapter holds; a null or
                        // empty list leaves the grid as it is.
                        final List<PackageDetailBean.CoursesBean> courses = packageBean.getCourses();
                        if (courses != null && courses.size() != 0) {
                            PackageDetailActivity.this.courses.addAll(courses);
                            courseAdapter.notifyDataSetChanged();
                        }
                        //标题
                        title = packageBean.getTitle();
                        // The title is also kept for the share dialog.
                        topbar.setTitle(title);

                        //课程数量
                        tvCourse.setText("课程" + " : " + packageBean.getCourse_num() + "个");//课程包含
                        tvCourseNum.setText(packageBean.getCourse_num() + "个");//课程包含
                        tvVideo.setText("视频" + " : " + packageBean.getVideo_num() + "集");
                        tvExercise.setText("习题" + " : " + packageBean.getQuestion_num() + "题");

                        //描述
                        tvDesc.setText(packageBean.getDesc()+"");
                        //分享图片
                        imgUrl = packageBean.getImg()+"";

                        // The description image is loaded only if it is non-empty, matches the web
                        // URL pattern and contains png, jpg or jpeg anywhere in the string;
                        // otherwise the preview and list stay as laid out.
                        descImg = packageBean.getDesc_img();
                        //加载图片
                        if (!TextUtils.isEmpty(descImg)
                                && Patterns.WEB_URL.matcher(descImg).matches()
                                && (descImg.contains(".png") || descImg.contains(".jpg") || descImg.contains(".jpeg"))
                                ) {
                            ivPreView.setVisibility(View.VISIBLE);
                            mlvImgList.setVisibility(View.VISIBLE);
                            int screenWidth = ScreenUtils.getScreenWidth(PackageDetailActivity.this);
                            int padding = DensityUtil.dp2px(PackageDetailActivity.this, 24);
                            // For example, a 1080 px screen at density 3 gives 1080 - 72 = 1008 px
                            // of width, so the preview placeholder gets a 4:3 height of 756 px
                            // until the real image arrives.
                            int imageWidth = screenWidth - padding;
                            ivPreView.getLayoutParams().height = (int) (imageWidth * 0.75);
                            loadLongUrlImage(descImg, imageWidth);
                        }


                        //在购物车中
                        if (packageBean.getIn_cart() == 1) {
                            // A package already in the cart starts with the button in go-to-cart
                            // mode.
                            inCart = true;
                            btnAddcart.setText("前往购物车");
                        } else {
                            inCart = false;
                        }


                        //是否已购买
                        if (packageBean.getIs_buy() == 1) {
                            // For a bought package the button bar is hidden, and the prices and
                            // strike line are left unfilled.
                            layoutBtn.setVisibility(View.GONE);//隐藏布局
                        } else {


                            //现价
                            tvNowPrice.setText(packageBean.getPrice());
                            //原价
                            tvOldPrice.setText(packageBean.getYprice());

                            // The strike line is set to the old-price container's width plus 2 px
                            // so it covers the whole price.
                            tvOldPriceLine.setWidth(StringUtils.getViewWidth(llYpriceContainer) + 2);
                        }

                        hideLoadWindow();
                    }

                });

    }

    private void showShareDialog() {
        // A new dialog is built on each call and replaces the reference held in shareDialog.
        shareDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        final Window window = shareDialog.getWindow();
        shareDialog.show();
        // The custom layout is set only after show(), once the dialog has set up its own content,
        // so this layout is what appears.
        window.setContentView(R.layout.alertdialog_share);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width plus bottom gravity makes the dialog a sheet across the bottom of the
        // screen.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        //微信
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        //微信朋友圈
        LinearLayout layoutMGTWechat = (LinearLayout) window.findViewById(R.id.layout_moment);
        //qq
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        //空间
        LinearLayout layoutQzone = (LinearLayout) window.findViewById(R.id.layout_qonze);

        //微博
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);


        //微信分享
        layoutWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each share action opens the loading window and dismisses the dialog; the loading
                // window is closed later by update or onPause. The link is SHARE_URL followed by
                // packageId, and the image is imgUrl from the loaded details.
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(PackageDetailActivity.this
                        , title, shareText, SHARE_URL + packageId, imgUrl
                        , 1, 5);
                shareDialog.dismiss();

            }
        });

        // 朋友圈分享
        layoutMGTWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");

                // The same call as the option above, differing only in the 0 passed where that one
                // passes 1.
                ShareUtil.shareToWeChat(PackageDetailActivity.this
                        , title, shareText, SHARE_URL + packageId, imgUrl
                        , 0, 5);
                shareDialog.dismiss();
            }
        });
        //QQ分享
        layoutQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                showLoadWindow("正在加载...");

                ShareUtil.shareToQQ(PackageDetailActivity.this,
                        title, shareText, SHARE_URL + packageId, imgUrl
                        , 1,
                        5);
                shareDialog.dismiss();

            }
        });


        layoutQzone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showLoadWindow("正在加载...");
                // The same call as the previous option, differing only in the 0 passed where that
                // one passes 1.
                ShareUtil.shareToQQ(PackageDetailActivity.this, title, shareText, SHARE_URL + packageId, imgUrl
                        , 0, 5);
                shareDialog.dismiss();

            }
        });

        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // This call takes no 0/1 argument, only the trailing 5 that the other four also
                // pass.
                ShareUtil.shareToWeiBo(PackageDetailActivity.this, title, shareText, SHARE_URL + packageId, imgUrl, 5);
                shareDialog.dismiss();
            }
        });


    }

    /**
     * Downloads url without caches, scales it to imageWidth, turns it into LongImageInfoBean
     * entries appended to imageBeans, then refreshes the list and hides the preview.
     */
    public void loadLongUrlImage(String url,final int imageWidth) {


        Target target;
            target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // ratio maps source pixels to display pixels; with a 750 x 10000 source and an
                // imageWidth of 1008, ratio is 1.344 and realHeight is 13440.
                float ratio = ((float) imageWidth) / width;
                int realHeight = (int) (height * ratio);
                int maxTextureSize = 0;
                int sliceHeight;

                // The texture limit is read by a different ImageManager method depending on
                // whether the device runs Lollipop or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    maxTextureSize = ImageManager.getInstance().getGLESTextureLimitEqualAboveLollipop();
                } else {
                    maxTextureSize = ImageManager.getInstance().getGLESTextureLimitBelowLollipop();
                }
                // When no limit is found, the whole bitmap stays as a single entry at its full
                // scaled height.
                if (maxTextureSize == 0) {
                    LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                    //无法获取纹理上限时,关闭硬件加速
                    imageInfoBean.setCloseHardware(true);
                    imageInfoBean.setBitmap(bitmap);
                    imageInfoBean.setImageWidth(imageWidth);
                    imageInfoBean.setImageHeight(realHeight);
                    imageBeans.add(imageInfoBean);
                } else if (realHeight > (maxTextureSize / 2)) {
                    //图片高度超过纹理上限的一半时分割图片
                    sliceHeight = (maxTextureSize / 2) - 400;
                    //分割后的高
                    int partHeight = (int) (sliceHeight * ratio);

                    // Slicing counts source rows while the heights are display pixels. With a
                    // limit of 8192, a realHeight of 13440 exceeds 4096, so sliceHeight is 4096 -
                    // 400 = 3696, partHeight is (int)(3696 * 1.344) = 4967, and count is 10000 /
                    // 3696 = 2 full slices.
                    int count = height / sliceHeight;
                    for (int i = 0; i < count; i++) {
                        LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                        imageInfoBean.setCloseHardware(false);
                        // Each slice is a new bitmap cut at the full source width, starting at row
                        // sliceHeight * i.
                        Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, sliceHeight * i, width, sliceHeight);
                        imageInfoBean.setBitmap(subBitmap);

                        //分割后的宽高
                        imageInfoBean.setImageWidth(imageWidth);
                        imageInfoBean.setImageHeight(partHeight);
                        imageBeans.add(imageInfoBean);
                    }

                    // The leftover rows become one last piece. In the example the source has 2608
                    // rows left, and the piece is given a height of 13440 - 2 * 4967 = 3506.
                    if (height % sliceHeight != 0) {
                        LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                        imageInfoBean.setCloseHardware(false);
                        Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, sliceHeight * count, width, height - sliceHeight * count);
                        imageInfoBean.setBitmap(subBitmap);
                        //分割后的宽高
                        imageInfoBean.setImageWidth(imageWidth);
                        // The last piece gets whatever is left of realHeight, so the display
                        // heights add up to realHeight even though each partHeight was rounded
                        // down.
                        imageInfoBean.setImageHeight(realHeight - partHeight * count);
                        imageBeans.add(imageInfoBean);
                    }
                } else {
                    // 图片高度没有超过纹理上限的一半时,正常显示
                    LongImageInfoBean imageInfoBean = new LongImageInfoBean();
                    imageInfoBean.setCloseHardware(false);
                    imageInfoBean.setBitmap(bitmap);
                    imageInfoBean.setImageWidth(imageWidth);
                    imageInfoBean.setImageHeight(realHeight);
                    imageBeans.add(imageInfoBean);

                }
                // The preview placeholder is hidden and the list is refreshed with every entry in
                // imageBeans, including any added by earlier loads.
                ivPreView.setVisibility(View.GONE);
                imgListAdapter.upData(imageBeans);
                // Removing the target drops the strong reference once loading is over.
                targets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure nothing is added to the list and the preview placeholder stays
                // visible.
                targets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // 持有引用,防止Target被回收
        targets.add(target);

        // The memory and network policies skip both reading from and writing to caches, so every
        // load downloads the image again; RGB_565 uses 2 bytes per pixel, half of ARGB_8888.
        Picasso.with(this)
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .placeholder(R.drawable.img_holder_rect)
                .error(R.drawable.img_holder_rect)
                .config(Bitmap.Config.RGB_565)
                .into(target);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to finish share flows started
        // from the dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bitmaps held by the image list adapter; unregistering pairs with the
        // registration in initView, and the APP_SHARE_KEY entry is cleared from ValueStore.
        imgListAdapter.recycleBitmap();
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
    }

    @Override
    public void onPause() {
        // Closing the loading window on pause covers a share that leaves the app; the page-end
        // call here pairs with the page-start call in onResume for this screen's analytics.
        hideLoadWindow();
        MobclickAgent.onPageEnd("套餐详情页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("套餐详情页面");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void update(Event<Boolean> event) {
        // The Boolean value is ignored, so any event of this type closes the loading window.
        hideLoadWindow();
    }
}
