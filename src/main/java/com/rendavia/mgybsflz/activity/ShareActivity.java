/*
 * Shows three kinds of shareable card in a full-screen dialog: an exercise result, a ranking and a
 * QR invite. Each show method inflates a layout and wraps it in a ButterKnife view holder. It then
 * fills the card, lays it out at a fixed 290×350 dp and shows the dialog. Finally it passes the
 * holder to bindShareClicks, which snapshots the card as a bitmap on each platform tap and hands
 * it to ShareUtil. The QR path first fetches an invite id over the network and stores the full
 * link in inviteUrl, which showQrCodeDialog then encodes.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AppShareBean;
import com.rendavia.mgybsflz.bean.ExcersizeResultBean;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.RankBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.ZXingUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import retrofit2.Call;

public abstract class ShareActivity extends BaseActivity {
    private static final String INVITE_URL = "http://mobile.shareapp.example/invite?invite_code=";
    /**
     * Prefix only; getQrCodeAndShow sets it to the prefix with the invite id and device suffix,
     * once per card.
     */
    public String inviteUrl = INVITE_URL;

    /**
     * Forwards to the private showQrCodeDialog on the given activity. The activity provides
     * inviteUrl and its helpers, while ctx is used for inflation and for the dialog.
     */
    public static void showQrShareDialog(ShareActivity context, Context ctx) {
        context.showQrCodeDialog(ctx);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the five platform rows that every holder inherits. Each tap shows the load window,
     * renders shareContent to a bitmap, passes it to ShareUtil, logs an analytics event and
     * dismisses the dialog. The QQ and QQ-zone handlers make the same call and differ only in the
     * seventh argument, 1 versus 0; WeChat and moments pair the same way.
     */
    private void bindShareClicks(ShareLayoutViewHolder holder, final AlertDialog alertDialog, final RelativeLayout shareContent) {
        holder.layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here hides the load window again; onPause is where this class hides it.
                showLoadWindow("正在加载...");
                Bitmap shareBmp = mImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToQQ(ShareActivity.this, null, null, 0, shareBmp, null, 1, 5);
                MobclickAgent.onEvent(mContext, "QQ分享");
                alertDialog.dismiss();
            }
        });
        holder.layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap shareBmp = mImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToQQ(ShareActivity.this, null, null, 0, shareBmp, null, 0, 5);
                MobclickAgent.onEvent(mContext, "QQ空间分享");
                alertDialog.dismiss();
            }
        });
        holder.layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap shareBmp = mImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeibo(ShareActivity.this, null, null, 0, shareBmp, null, 5);
                MobclickAgent.onEvent(mContext, "微博分享");
                alertDialog.dismiss();
            }
        });
        holder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap shareBmp = mImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeChat(ShareActivity.this, null, null, 0, shareBmp, null, 1, 5);
                MobclickAgent.onEvent(mContext, "微信分享");
                alertDialog.dismiss();
            }
        });
        holder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap shareBmp = mImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeChat(ShareActivity.this, null, null, 0, shareBmp, null, 0, 5);
                MobclickAgent.onEvent(mContext, "朋友圈分享");
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds the invite card by encoding inviteUrl as a square QR bitmap, 80 dp on each side, then
     * lays out, shows and wires the card. inviteUrl must already hold the full link, which
     * getQrCodeAndShow sets before reaching here through showQrShareDialog.
     */
    private void showQrCodeDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_with_qrcode, null, false);
        final SharWithQRCodeViewHolder holder = new SharWithQRCodeViewHolder(view);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while it is showing, so repeated taps do nothing
                // extra.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // qrCode stays null if encoding throws, and the card is then shown without a code.
        Bitmap qrCode = null;
        try {
            qrCode = ZXingUtils.Create2DCode(inviteUrl, DensityUtil.dp2px(context, 80), DensityUtil.dp2px(context, 80));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        holder.ivQRCode.setImageBitmap(qrCode);
        // The card is measured and laid out at exactly 290×350 dp while still detached. Without
        // this it would have no size until the dialog draws it, and the snapshot taken in
        // bindShareClicks depends on a laid-out view.
        holder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY));
        holder.rlShareContent.layout(0, 0,
                holder.rlShareContent.getMeasuredWidth(),
                holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // setAnimation only schedules the animation; it plays when the card is first drawn in the
        // dialog.
        holder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_card));
        // show has to come before window.setContentView, because AlertDialog builds its own
        // content when shown; setting the view afterwards puts the card in its place.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The decor padding is removed, full width and height are requested on the window
        // attributes, and the background is made transparent (color 0), so the card layout is not
        // framed by dialog chrome.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));
        bindShareClicks(holder, alertDialog, holder.rlShareContent);
    }

    /**
     * This method works asynchronously. It shows the load window and requests the app share code.
     * On success it rebuilds inviteUrl from the returned invite id and opens the QR card; on error
     * it hides the load window and toasts the server's message. inviteUrl changes only when the
     * callback runs, not by the time this method returns.
     */
    public void getQrCodeAndShow(final Context context) {
        showLoadWindow("正在加载...");
        mAPIService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                String inviteid = response.getData().getInviteid();
                // The link starts from the constant prefix rather than the current inviteUrl, so
                // repeated fetches never stack parameters. For example, invite id abc yields the
                // prefix followed by abc&user_device=20.
                inviteUrl = INVITE_URL + inviteid + "&user_device=20";
                ShareActivity.showQrShareDialog(ShareActivity.this, context);
                hideLoadWindow();
            }
        });
    }


    /**
     * Every activity result is handed to UMShareAPI and the base implementation is not invoked. A
     * subclass that needs other results must therefore override this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the ranking card from bean. isTotal selects the all-time beat, credits and rank;
     * otherwise the weekly values are used. The beat is printed with two decimals and colored
     * orange inside the message. The avatar and nickname come from the cached USER_DATA profile,
     * and the rest follows the same layout and share steps as the other cards.
     */
    public void showRankShareDialog(Context context, RankBean.MyBean bean, boolean isTotal) {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_rank, null, false);
        final ShareRankViewHolder holder = new ShareRankViewHolder(view);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        String userHead = "";
        String userNick = "";
        String dafaultContent;
        int endIndex;
        boolean global = isTotal;
        if (global) {
            double beat = bean.getBeat();
            // %.2f follows the default locale, and the same string is searched for below, so the
            // two always match. For example, beat 87.456 becomes 87.46.
            String format = String.format("%.2f", beat);//format 返回的是字符串
            int cridits = bean.getCredits();
            int rank = bean.getRank();
            dafaultContent = "我打败了全球" + format + "%的用户！";
            // Here the percentage starts after the six-character prefix. For 87.46, start is 6 and
            // end is 12, so the span covers 87.46%.
            int startIndex = dafaultContent.indexOf(format + "%");
            endIndex = startIndex + (format + "%").length();
            SpannableStringBuilder builder = new SpannableStringBuilder(dafaultContent);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            builder.setSpan(greenSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(builder);
            // Appending "" turns the int into text; passing the int alone would make setText treat
            // it as a string resource id.
            holder.tvCridits.setText(cridits + "");
            holder.tvRank.setText(rank + "");
        } else {
            double weekBeat = bean.getWeek_beat();
            String format = String.format("%.2f", weekBeat);//format 返回的是字符串
            int weekCredits = bean.getWeek_credits();
            int weekRank = bean.getWeek_rank();
            // The weekly prefix is two characters longer, so for 87.46 the span runs from 8 to 14.
            dafaultContent = "我本周打败了全球" + format + "%的用户！";
            int startIndex = dafaultContent.indexOf(format + "%");
            endIndex = startIndex + (format + "%").length();
            SpannableStringBuilder builder = new SpannableStringBuilder(dafaultContent);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            builder.setSpan(greenSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(builder);
            holder.tvCridits.setText(weekCredits + "");
            holder.tvRank.setText(weekRank + "");
        }
        // When no profile is cached, the avatar URL stays empty and a fixed default nickname is
        // shown.
        PersonalBean userBean = (PersonalBean) CacheUtils.getObject(context, "USER_DATA");
        if (userBean != null) {
            userHead = userBean.getAvatar();
            userNick = userBean.getNick();
        } else {
            userNick = "少儿硬笔书法练字用户";
        }
        mImageManager.loadCircleImageWithBorder(userHead, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(userNick);
        holder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY));
        holder.rlShareContent.layout(0, 0,
                holder.rlShareContent.getMeasuredWidth(),
                holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        holder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_card));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));
        bindShareClicks(holder, alertDialog, holder.rlShareContent);
    }

    /**
     * Builds the exercise-result card. flag equal to 课程 selects the course unit; any other value,
     * including null, selects the video-episode unit. isVisibilityTvFrank shows or removes the
     * from-rank line. The message quotes the possibly shortened title and colors the defeat
     * percentage orange, and credits, correct rate, a tag image and the cached profile fill the
     * rest.
     */
    public void showShareDialog(Context context, boolean isVisibilityTvFrank, ExcersizeResultBean bean, String flag) {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_do_question_result, null, false);
        final ShareDialogViewHolder holder = new ShareDialogViewHolder(view);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // GONE rather than INVISIBLE means the hidden line takes no space in the fixed-size card.
        holder.tvFromRank.setVisibility(isVisibilityTvFrank ? View.VISIBLE : View.GONE);
        String userHead = "";
        String userNick = "";
        String video_title = bean.getVideo().getTitle();
        int defeat = bean.getDefeat();
        String credits = bean.getCredits();
        int correct_rate = bean.getCorrect_rate();
        String dafaultContent;
        int ex;
        int startIndex;
        int endIndex;
        String unit = "课程".equals(flag) ? "门课程" : "集视频";
        // Titles over 9 characters are cut to their first 6 plus "...". A 10-character title
        // therefore shows as 9 characters, while one of exactly 9 characters stays whole.
        dafaultContent = "我在《" + (video_title.length() > 9 ? (video_title.substring(0, 6) + "...") : video_title) + "》这" + unit + "中击败了全球" + defeat + "%的用户！";

        // The first occurrence of the defeat value followed by % is colored. If the title itself
        // contains that text, the match inside the title is the one colored; for example, defeat
        // 85 with a title lacking "85%" colors only the trailing 85%.
        startIndex = dafaultContent.indexOf(defeat + "%");
        endIndex = startIndex + (defeat + "%").length();
        SpannableStringBuilder builder = new SpannableStringBuilder(dafaultContent);

        ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
        builder.setSpan(greenSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.tvContent.setText(builder);
        // credits is already a String here, unlike the rank card's int, so it is set directly.
        holder.tvCridits.setText(credits);
        // correct_rate is shown as an int percentage, so 92 appears as 92%.
        holder.tvCorrectDegree.setText(correct_rate + "%");
        PersonalBean userBean = (PersonalBean) CacheUtils.getObject(context, "USER_DATA");
        if (userBean != null) {
            userHead = userBean.getAvatar();
            userNick = userBean.getNick();
        } else {
            userNick = "少儿硬笔书法练字用户";
        }
        mImageManager.loadCircleImageWithBorder(userHead, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(userNick);
        // The tag images are indexed by bean.getEx(). ex must be between 0 and 4; any other value
        // throws ArrayIndexOutOfBoundsException.
        int[] tagDrawables = {
                R.drawable.share_sxyj,
                R.drawable.share_zjzl,
                R.drawable.share_zjkj,
                R.drawable.share_jbpc,
                R.drawable.share_qsws,
        };
        ex = bean.getEx();
        holder.ivTag.setImageResource(tagDrawables[ex]);
        holder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY));
        holder.rlShareContent.layout(0, 0,
                holder.rlShareContent.getMeasuredWidth(),
                holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        holder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_card));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));
        bindShareClicks(holder, alertDialog, holder.rlShareContent);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Hides the load window that the share taps and getQrCodeAndShow leave showing, once this
     * screen is paused.
     */
    @Override
    public void onPause() {
        hideLoadWindow();
        super.onPause();
    }

    /**
     * Holder for the ranking card. Its constructor has ButterKnife fill both these fields and the
     * inherited platform rows from view, and binding fails if any id is missing.
     */
    public static class ShareRankViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.iv_ava)
        public ImageView ivAva;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        public TextView tvFromRank;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.btn_cancel)
        public TextView btnCancel;

        public ShareRankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the QR invite card, whose cancel control is an ImageView rather than a TextView.
     */
    public static class SharWithQRCodeViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.iv_user_qrcode)
        public ImageView ivQRCode;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.iv_cancel)
        public ImageView btnCancel;

        public SharWithQRCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the exercise-result card. It carries correct-rate and tag views where the rank
     * card has a rank view.
     */
    public static class ShareDialogViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.iv_ava)
        public ImageView ivAva;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_correct_degree)
        public TextView tvCorrectDegree;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        public TextView tvFromRank;
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.btn_cancel)
        public TextView btnCancel;
        @BindView(R.id.iv_tag)
        public ImageView ivTag;

        public ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Base holder for the five platform rows used by bindShareClicks. It does no binding itself;
     * its fields are filled when a subclass constructor calls ButterKnife.bind.
     */
    public static class ShareLayoutViewHolder {
        @BindView(R.id.layout_wechat)
        public LinearLayout layoutWechat;
        @BindView(R.id.layout_moment)
        public LinearLayout layoutMoment;
        @BindView(R.id.layout_qq)
        public LinearLayout layoutQq;
        @BindView(R.id.layout_qonze)
        public LinearLayout layoutQonze;
        @BindView(R.id.layout_weibo)
        public LinearLayout layoutWeibo;

    }


}
