/*
 * Runs a prize-wheel draw screen. initData reads the remaining draw count and vid from the
 * launching extras, then loads the prize names and the wheel group from the server. Tapping start
 * spins the wheel while a draw request runs; the result picks where the wheel stops, and a dialog
 * then shows the prize. The spinning flag blocks overlapping draws, and type, set by the list
 * request, is read by the result handler. Closing, back press and the dialog's OK button all
 * return the updated count to the caller with result code 25.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.MyListViewLotteryAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LotteryListBean;
import com.rendavia.mgybsflz.bean.LotteryResultBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LotteryActivity extends BaseActivity {

	@BindView(R.id.image_bg) public ImageView imageBg;
	@BindView(R.id.icon_close) public IconTextView iconClose;
	@BindView(R.id.image_pan) public ImageView imagePan;
	@BindView(R.id.image_start) public ImageView imageStart;
	@BindView(R.id.layout_pan) public RelativeLayout layoutPan;
	@BindView(R.id.ListView_lotteryname) public MyListView ListViewLotteryname;
	@BindView(R.id.layout_namelist) public LinearLayout layoutNamelist;
	@BindView(R.id.scrollView) public ScrollView scrollView;

	/**
	 * Shared spin animation loaded from a resource and reused on each draw, so a listener set on
	 * it stays attached until it is replaced or cleared.
	 */
	private Animation rotateAnimation;
	/**
	 * Stop angle in degrees for the settle rotation, chosen on each draw in requestLotteryResult;
	 * it keeps its last value when an id matches no case.
	 */
	private int rotation = 0;
	/**
	 * Draws left; it is lowered only on a successful draw and handed back to the caller on each
	 * exit.
	 */
	private int lotteryCount;
	/**
	 * Wheel group from the list response, where 1 to 3 pick a wheel image and an angle table; it
	 * stays 0 until that response arrives.
	 */
	private int type;
	private String vid;

	private List<LotteryListBean.LotlistBean> lotteryList;
	private MyListViewLotteryAdapter adapter;
	private AlertDialog resultDialog;
	/**
	 * True from a start tap until the result dialog is due or the draw request fails; while it is
	 * true, further taps are ignored.
	 */
	private boolean spinning;

	@Override
	public int getLayoutId() {
		return R.layout.activity_lottery;
	}

	@Override
	public void initView() {
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		Point p = new Point();
		d.getSize(p);
		int width = p.x;
		// Background height is 90% of the screen width, with the width matching the parent; for
		// example, a screen 1080 px wide gives 972 px.
		int v = (int) (width * 0.9);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v);
		imageBg.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_bg));
		imageBg.setLayoutParams(imageParams);

		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_lottery_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		// The linear interpolator keeps the spin speed constant instead of easing in and out.
		rotateAnimation.setInterpolator(lin);
	}

	@Override
	public void initData() {
		// Requires the launching intent to carry extras holding hasLotteryCount and vid.
		Bundle bundle = getIntent().getExtras();
		lotteryCount = bundle.getInt("hasLotteryCount");
		vid = bundle.getString("vid");

		lotteryList = new ArrayList<>();
		// The adapter holds this same list, so later adds followed by notifyDataSetChanged show up
		// without a new adapter.
		adapter = new MyListViewLotteryAdapter(mContext, lotteryList);
		ListViewLotteryname.setAdapter(adapter);
		requestLotteryList(vid);
	}

	private void requestLotteryList(String vid) {
		Call<BaseResponse<LotteryListBean>> call = mAPIService.getLotteryListData(vid);
		call.enqueue(new HttpCallback<BaseResponse<LotteryListBean>>() {
			@Override
			public void onError(int errorCode, String msg) {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse<LotteryListBean>> call, BaseResponse<LotteryListBean> response) {
				LotteryListBean lotteryListBean = response.getData();

				List<LotteryListBean.LotlistBean> dataList = lotteryListBean.getLotlist();
				// Only the first three names are shown. A list of five adds items 0 to 2, a list
				// of one to three is added whole, and a null or empty list adds nothing.
				if (dataList != null && dataList.size() != 0) {
					if (dataList.size() > 3) {
						lotteryList.add(dataList.get(0));
						lotteryList.add(dataList.get(1));
						lotteryList.add(dataList.get(2));
					} else {
						lotteryList.addAll(dataList);
					}
					adapter.notifyDataSetChanged();
				}

				// A group outside 1 to 3 leaves the wheel image unchanged.
				type = lotteryListBean.getGroups();
				switch (type) {
					case 1:
						imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel1));
						break;
					case 2:
						imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel2));
						break;
					case 3:
						imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel3));
						break;
				}
			}
		});
	}

	@Override
	public void bindListener() {
		iconClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putInt("hasLotteryCount", lotteryCount);
				String test = "剩余抽奖数" + lotteryCount;
				mIntent.putExtras(mBundle);
				// Result code 25 with the current count lets the caller update its own draw count;
				// the dialog's OK button and the back press do the same.
				setResult(25, mIntent);
				finish();
			}
		});

		imageStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a second tap while the wheel is still turning.
				if (spinning)
					return;
				if (lotteryCount > 0) {
					spinning = true;
					// The spin starts at once and the draw request runs alongside it; the result
					// handler later ends the spin.
					imagePan.startAnimation(rotateAnimation);
					requestLotteryResult(vid);
				} else
					Toast.makeText(LotteryActivity.this, "您的抽奖资格已用完", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void requestLotteryResult(String vid) {
		Call<BaseResponse<LotteryResultBean>> call = mAPIService.getLotteryResultData(vid);
		call.enqueue(new HttpCallback<BaseResponse<LotteryResultBean>>() {
			@Override
			public void onError(int errorCode, String msg) {
				// Removing the listener before clearing keeps a listener left from an earlier
				// successful draw from running its settle rotation and result dialog on this
				// failure.
				rotateAnimation.setAnimationListener(null);
				imagePan.clearAnimation();
				// Resetting the flag lets the user tap start again after the error toast.
				spinning = false;
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse<LotteryResultBean>> call, BaseResponse<LotteryResultBean> response) {
				LotteryResultBean.LotsBean lotsBean = response.getData().getLots();
				// The count drops only after the server returns a result, so a failed request does
				// not use up a draw.
				lotteryCount--;
				final String name = lotsBean.getName();
				int id = lotsBean.getId();
				// pick a random stop angle inside the wheel sector of the won prize
				if (type == 1) {
					switch (id) {
						case 21:
							rotation = (int) (Math.random() * 18.0);
							break;
						case 22:
							rotation = (int) (Math.random() * 36.0) + 306;
							break;
						case 23:
							rotation = (int) (Math.random() * 36.0) + 270;
							break;
						case 24:
							rotation = (int) (Math.random() * 36.0) + 234;
							break;
						case 25:
							rotation = (int) (Math.random() * 36.0) + 198;
							break;
						case 26:
							rotation = (int) (Math.random() * 36.0) + 162;
							break;
						case 27:
							rotation = (int) (Math.random() * 36.0) + 126;
							break;
						case 28:
							rotation = (int) (Math.random() * 36.0) + 90;
							break;
						case 29:
							rotation = (int) (Math.random() * 36.0) + 54;
							break;
						case 30:
							rotation = (int) (Math.random() * 36.0) + 18;
							break;
					}
				} else if (type == 2) {
					switch (id) {
						case 1:
							rotation = (int) (Math.random() * 18.0);
							break;
						case 2:
							rotation = (int) (Math.random() * 36.0) + 306;
							break;
						case 3:
							rotation = (int) (Math.random() * 36.0) + 270;
							break;
						case 4:
							rotation = (int) (Math.random() * 36.0) + 234;
							break;
						case 5:
							rotation = (int) (Math.random() * 36.0) + 198;
							break;
						case 6:
							rotation = (int) (Math.random() * 36.0) + 162;
							break;
						case 7:
							rotation = (int) (Math.random() * 36.0) + 126;
							break;
						case 8:
							rotation = (int) (Math.random() * 36.0) + 90;
							break;
						case 9:
							rotation = (int) (Math.random() * 36.0) + 54;
							break;
						case 10:
							rotation = (int) (Math.random() * 36.0) + 18;
							break;
					}
				} else if (type == 3) {
					switch (id) {
						case 11:
							rotation = (int) (Math.random() * 18.0);
							break;
						case 12:
							rotation = (int) (Math.random() * 36.0) + 306;
							break;
						case 13:
							rotation = (int) (Math.random() * 36.0) + 270;
							break;
						case 14:
							rotation = (int) (Math.random() * 36.0) + 234;
							break;
						case 15:
							rotation = (int) (Math.random() * 36.0) + 198;
							break;
						case 16:
							rotation = (int) (Math.random() * 36.0) + 162;
							break;
						case 17:
							rotation = (int) (Math.random() * 36.0) + 126;
							break;
						case 18:
							rotation = (int) (Math.random() * 36.0) + 90;
							break;
						case 19:
							rotation = (int) (Math.random() * 36.0) + 54;
							break;
						case 20:
							rotation = (int) (Math.random() * 36.0) + 18;
							break;
					}
				} else
					rotation = (int) (Math.random() * 359);

				// When the spin ends, a second rotation turns the wheel from 0 to the chosen angle
				// about its center.
				rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						RotateAnimation r = new RotateAnimation(0, rotation, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						r.setDuration(1000);
						// Fill-after keeps the wheel resting at the stop angle after the
						// one-second rotation.
						r.setFillAfter(true);
						r.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								Handler handler = new Handler();
								// One second after the wheel stops, the flag is cleared and the
								// prize dialog opens.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										spinning = false;
										showResultDialog(name);
									}
								}, 1000);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
						imagePan.setAnimation(r);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				// The spin lasts at most 3 seconds after the result arrives; clearing the wheel's
				// animation ends it and runs the end listener set above.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imagePan.clearAnimation();
					}
				}, 3000);
			}
		});
	}

	/**
	 * Builds and shows the dialog for the won prize name.
	 */
	private void showResultDialog(final String result) {
		resultDialog = new AlertDialog.Builder(LotteryActivity.this).create();
		Window window = resultDialog.getWindow();
		if (!isFinishing()) {
			// Showing first lets the custom layout set next replace the dialog's own content; a
			// finishing activity skips the show.
			resultDialog.show();
		}
		window.setContentView(R.layout.alertdialog_lottery_result);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Dialog width is 84% of the display width; for example, 1080 px gives 907 px.
		lp.width = (int) (display.getWidth() * 0.84);
		window.setAttributes(lp);

		Button btnDialogOK = (Button) window.findViewById(R.id.btn_ok);
		ImageView imageDialogStatus = (ImageView) window.findViewById(R.id.image_status);
		TextView textDialogResult = (TextView) window.findViewById(R.id.tv_result);
		TextView textDialogPrize = (TextView) window.findViewById(R.id.tv_prize);

		// Any name other than this fixed string gets the laugh image and the prize text; an exact
		// match gets the cry image and an empty prize line.
		if (!result.equals("谢谢参与")) {
			imageDialogStatus.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_result_laugth));
			textDialogResult.setText("恭喜你抽中了");
			textDialogPrize.setText(result);
		} else {
			imageDialogStatus.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_result_cry));
			textDialogResult.setText("差一点点哦~下次继续");
			textDialogPrize.setText("");
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putInt("hasLotteryCount", lotteryCount);
				String test = "剩余抽奖数" + lotteryCount;
				mIntent.putExtras(mBundle);
				setResult(25, mIntent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putInt("hasLotteryCount", lotteryCount);
		String test = "剩余抽奖数" + lotteryCount;
		mIntent.putExtras(mBundle);
		setResult(25, mIntent);
		// The result is set before super so that it is delivered when the activity finishes.
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		// Page start and end calls use the same name so the analytics library can time this
		// screen.
		MobclickAgent.onPageEnd("LotteryScreen");
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("LotteryScreen");
		super.onResume();
	}
}
