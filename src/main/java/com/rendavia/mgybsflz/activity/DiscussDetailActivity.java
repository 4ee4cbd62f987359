/*
 * Shows one comment with its replies and lets a buyer like it and post replies. initView builds
 * the adapter over a shared reply list and attaches a header holder. initData reads the comment id
 * and purchase flag from the intent and starts the first page load, which fills both the header
 * and the list. Refresh resets pageIndex and load-more advances it, both filling the same list. A
 * layout listener infers soft-keyboard visibility; it works with the touch dispatcher, back
 * handling and the emoji button to switch between keyboard and emoji panel, and drops the reply
 * target when input closes empty.
 */
package com.rendavia.mgybsflz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.DiscussDetailListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.DiscussReplyBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.FaceUtil;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.PolyvUtils;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ImageTextUtil;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 评论，二级评论
 */
public class DiscussDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, DiscussDetailListAdapter.OnItemClickListener {

  @BindView(R.id.fl_no_discuss_container)
  public FrameLayout flNodiscussContainer;
  @BindView(R.id.topbar)
  public TopBar topbar;
  @BindView(R.id.can_content_view)
  public ListView lvNormalDiscuss;

  /**
   * Created in initView. bindListener and the load callbacks dereference it, so initView must have
   * run before them.
   */
  public HeaderViewHolder headerViewHolder;
  private DiscussDetailListAdapter adapter;
  /**
   * Shared with the adapter built in initView. Loads clear and append to this same list and then
   * notify the adapter; they never replace it.
   */
  private List<DiscussReplyBean.DataBean> dataList;
  @BindView(R.id.crl_refresh)
  public CanRefreshLayout refreshLayout;
  @BindView(R.id.et_discuss)
  public EditText etDiscuss;
  @BindView(R.id.icon_face)
  public IconTextView iconFace;
  @BindView(R.id.tv_send_comment)
  public TextView tvSendComment;
  @BindView(R.id.ll_face_container)
  public LinearLayout llFaceContainer;
  @BindView(R.id.layout_input)
  public LinearLayout layoutInput;
  @BindView(R.id.ll_rootview)
  public RelativeLayout rootView;
  /**
   * 普通评论的id
   */
  private int commentId;
  /**
   * Id of the reply chosen through prepareReply. Null means a send goes to the main comment
   * instead of to a sub-comment.
   */
  private Integer replyToCommentId = null;
  /**
   * Parsed from the loaded header comment. sendComment targets it whenever no reply is selected.
   */
  private Integer mainCommentId = null;
  private int pageSize = 20;
  /**
   * One-based page number. A load while it is 1 replaces the list instead of appending to it.
   */
  private int pageIndex = 1;
  @BindView(R.id.face_viewpager)
  public ViewPager faceViewpager;
  @BindView(R.id.face_dots_container)
  public LinearLayout faceDotsContainer;
  private InputMethodManager inputMethodManager = null;
  /**
   * Derived in the layout listener from the visible window frame, not from input-method callbacks.
   */
  private boolean isKeyboardShown = false;
  private boolean isBuy;
  /**
   * One third of the screen height, set in initData. For example, a 1920 px screen gives 640, so
   * an 820 px gap counts as a keyboard and a 100 px gap does not.
   */
  private int keyboardHeightThreshold;
  /**
   * Set when the emoji button is pressed while the keyboard is up. The layout listener shows the
   * panel only after the keyboard has gone, so the two never appear together.
   */
  private boolean facePending = false;
  /**
   * Set and cleared together with replyToCommentId, and used only as the input hint.
   */
  private String replyPrefix;

  @Override
  public void bindListener() {
    rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The gap is how far the visible frame's bottom sits above the root's bottom. For example,
        // root height 1920 and frame bottom 1100 give 820.
        final int keyboardHeight = rootView.getHeight() - rect.bottom;
        // Skips layouts that leave no gap while the keyboard is already marked hidden, so ordinary
        // relayouts do not rerun the reset below.
        if (isKeyboardShown || keyboardHeight != 0) {
          if (keyboardHeight > keyboardHeightThreshold) {
            isKeyboardShown = true;
          } else {
            isKeyboardShown = false;
            // The keyboard has just closed, so an emoji panel requested while it was open is shown
            // now.
            if (facePending) {
              llFaceContainer.setVisibility(View.VISIBLE);
              facePending = false;
            }
            // With both keyboard and panel closed and no text, the reply target is dropped and the
            // hint reverts, so the next send goes to the main comment.
            if (llFaceContainer.getVisibility() == View.GONE && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
              etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
              etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
              replyToCommentId = null;
              replyPrefix = null;
            }
          }
        }
      }
    });
    topbar.setLeftOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    headerViewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only purchasers may like. The icon's selected state stands for "already liked".
        if (isBuy) {
          if (!headerViewHolder.ivLike.isSelected()) {//评论没有点赞过
            headerViewHolder.ivLike.setEnabled(false);//防止重复点击
            RetrofitClient.getAPIService().commitCommentLike(commentId, 0).enqueue(new HttpCallback<BaseResponse>() {
              @Override
              public void onError(int code, String msg) {
                headerViewHolder.ivLike.setEnabled(true);
              }

              @Override
              public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                headerViewHolder.ivLike.setEnabled(true);
                headerViewHolder.ivLike.setSelected(true);
                // The new count is read back from the text view and incremented locally, so that
                // text must hold a plain integer, as the header load sets it.
                headerViewHolder.tvCommentLikeNum.setText(String.valueOf(Integer.parseInt(headerViewHolder.tvCommentLikeNum.getText().toString()) + 1));
              }
            });
          } else {
            Toast.makeText(mContext, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(mContext, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
        }
      }
    });
    iconFace.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opening the panel keeps focus in the input but hides the keyboard. If the keyboard is
        // still up, the panel waits as pending until the layout listener sees the keyboard gone.
        if (llFaceContainer.getVisibility() == View.GONE) {
          etDiscuss.requestFocus();
          if (!isKeyboardShown)
            llFaceContainer.setVisibility(View.VISIBLE);
          else
            facePending = true;//键盘收起后再显示表情面板
          if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
        } else {
          // The closing path applies the same empty-input reset as dispatchTouchEvent and
          // onBackPressed, but only when the keyboard is down.
          etDiscuss.clearFocus();
          llFaceContainer.setVisibility(View.GONE);
          if (!isKeyboardShown && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
            etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
            etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
            replyToCommentId = null;
            replyPrefix = null;
          }
        }
      }
    });
    faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
        // Deselects every dot and then selects the one for the new page. The dot container needs
        // at least as many children as the pager has pages.
        for (int j = 0; j < faceDotsContainer.getChildCount(); j++) {
          faceDotsContainer.getChildAt(j).setSelected(false);
        }
        faceDotsContainer.getChildAt(position).setSelected(true);
      }
    });
    etDiscuss.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the input hides the emoji panel so the keyboard can take its place.
        llFaceContainer.setVisibility(View.GONE);
      }
    });
    tvSendComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Disabled at once to block double sends. Each rejecting branch re-enables it, and
        // sendComment's callbacks re-enable it after the request.
        tvSendComment.setEnabled(false);
        String content = etDiscuss.getText().toString();
        // Emptiness is judged on trimmed text, but length on the raw text. So "   " counts as
        // empty, while "ab" plus three spaces has length 5 and passes.
        if (!TextUtils.isEmpty(content.trim())) {
          if (content.length() > 100) {
            tvSendComment.setEnabled(true);
            Toast.makeText(mContext, "提问不能超过100字", Toast.LENGTH_SHORT).show();
            return;
          } else if (content.length() < 5) {
            tvSendComment.setEnabled(true);
            Toast.makeText(mContext, "发布评论最少5个字～", Toast.LENGTH_SHORT).show();
            return;
          } else
            sendComment(content);
        } else {
          tvSendComment.setEnabled(true);
          // Clears input that held only whitespace.
          etDiscuss.setText("");
          Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Acts only on a touch-down that the helper judges against the input bar; every other event
    // goes to normal dispatch.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && PolyvUtils.isShouldHideKeyboard(layoutInput, ev)) {
      if (isKeyboardShown) {
        if (inputMethodManager != null) {
          etDiscuss.clearFocus();
          inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
          // Returning true consumes the tap that hides the keyboard, so it does not also reach the
          // view beneath. With no input manager, the event falls through to normal dispatch.
          return true;
        }
      } else {
        if (llFaceContainer.getVisibility() == View.VISIBLE) {
          etDiscuss.clearFocus();
          llFaceContainer.setVisibility(View.GONE);
          if (TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
            etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
            etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
            replyToCommentId = null;
            replyPrefix = null;
          }
          // The tap that closes the emoji panel is consumed the same way.
          return true;
        }
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void initData() {
    keyboardHeightThreshold = ScreenUtils.getScreenHeight(mContext) / 3;
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra leaves commentId at -1, and that value is then sent to the reply request.
      commentId = intent.getIntExtra("commentId", -1);
      isBuy = intent.getBooleanExtra("isBuy", false);
    }
    // Non-buyers never see the input bar, so only purchasers can reach sending.
    if (isBuy)
      layoutInput.setVisibility(View.VISIBLE);
    else {
      layoutInput.setVisibility(View.GONE);
    }
    // The first load uses the blocking load window rather than the pull-to-refresh indicator.
    loadDiscussReplies(false);
  }

  /**
   * isCanRefresh true marks a pull-to-refresh. No load window is shown, and completion goes to
   * refreshLayout instead of hiding the window.
   */
  private void loadDiscussReplies(boolean isCanRefresh) {
    if (!isCanRefresh)
      showLoadWindow("正在加载中...");
    mAPIService.getDiscussReplyData(commentId, pageIndex, pageSize).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
      @Override
      public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
        DiscussReplyBean discussReplyBean = response.getData();
        // The header's reply count shows the total from the page info, not the size of this page.
        headerViewHolder.tvReplyDiscussNum.setText(String.valueOf(discussReplyBean.getPage().getTotal()));
        DiscussReplyBean.CommentBean bean = discussReplyBean.getComment();
        if (bean != null) {
          mainCommentId = Integer.parseInt(bean.getId());//回复prarentComment时使用
          ImageManager.getInstance().loadCircleImage(bean.getAvatar(), headerViewHolder.ivAvatar);
          headerViewHolder.tvUserName.setText(bean.getNick());
          headerViewHolder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));
          ImageTextUtil.setImageText(headerViewHolder.tvContent, StringUtils.parseTextFace(bean.getContent()), null, -1, -1);
          headerViewHolder.tvSubCommentsNum.setText(bean.getReply());
          headerViewHolder.tvCommentLikeNum.setText(bean.getLike());
          if (bean.getImg() != null) {
            // The picture is hidden when its address equals either of two fixed values. Any other
            // non-null value is loaded and made tappable, and a null one leaves visibility as the
            // layout set it.
            if (bean.getImg().equals("http://static.media-host.example/uploads/0") || bean.getImg().equals("http://static.media-host.example/uploads")) {
              headerViewHolder.ivPic.setVisibility(View.GONE);
            } else {
              headerViewHolder.ivPic.setVisibility(View.VISIBLE);
              mImageManager.loadUrlImageForDiscuss(bean.getImg(), headerViewHolder.ivPic, mContext);
              headerViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // On API 21 and up, the big-picture screen opens with a shared-element
                  // transition keyed by a transition name, starting from the header thumbnail. The
                  // image address travels in the options bundle, which is also attached as extras.
                  if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(mContext, DiscussBigPicActivity.class);
                    Bundle compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, headerViewHolder.ivPic, mContext.getString(R.string.transitionName_big_pic)).toBundle();
                    compat.putString("imgUrl", bean.getImg());
                    intent.putExtras(compat);
                    mContext.startActivity(intent, compat);
                  } else {
                    Intent intent = new Intent(mContext, DiscussBigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", bean.getImg());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent, bundle);
                  }
                }
              });
            }
          }
          // A flag of "1" marks the comment liked. Any other value unselects the icon, which then
          // allows the like click.
          if (bean.getIs_like().equals("1"))
            headerViewHolder.ivLike.setSelected(true);
          else
            headerViewHolder.ivLike.setSelected(false);
        }
        // Page 1 replaces the list contents. onLoadMore appends its own pages separately.
        if (pageIndex == 1)
          dataList.clear();
        List<DiscussReplyBean.DataBean> beanList = discussReplyBean.getData();
        // An empty page shows the no-replies placeholder, also on refresh.
        if (beanList == null || beanList.size() == 0)
          flNodiscussContainer.setVisibility(View.VISIBLE);
        else {
          flNodiscussContainer.setVisibility(View.GONE);
          dataList.addAll(beanList);
        }
        adapter.setIsBuy(isBuy);
        adapter.notifyDataSetChanged();
        lvNormalDiscuss.setSelection(0);//回到列表顶部
        if (!isCanRefresh)
          hideLoadWindow();
        else
          refreshLayout.refreshComplete();
      }

      @Override
      public void onError(int code, String msg) {
        // Any error empties the list and shows the placeholder, discarding pages already loaded.
        flNodiscussContainer.setVisibility(View.VISIBLE);
        dataList.clear();
        adapter.notifyDataSetChanged();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (!isCanRefresh)
          hideLoadWindow();
        else
          refreshLayout.refreshComplete();
      }
    });
  }

  @Override
  public void initView() {
    dataList = new ArrayList<>();
    adapter = new DiscussDetailListAdapter(mContext, dataList);
    adapter.setOnItemClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // Inflated without a parent and added as a list header before setAdapter, which older ListView
    // versions require.
    View headerView = LayoutInflater.from(mContext).inflate(R.layout.discuss_detail_list_header_layout, null);
    headerViewHolder = new HeaderViewHolder(headerView);
    // The divider line is hidden in this header.
    headerViewHolder.viewLine.setVisibility(View.GONE);
    lvNormalDiscuss.addHeaderView(headerView);
    lvNormalDiscuss.setAdapter(adapter);
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    new FaceUtil(etDiscuss, mContext, faceViewpager, faceDotsContainer);
  }

  /**
   * ButterKnife.bind fills these fields by view id from the inflated header. The returned binder
   * is not kept, so the fields stay bound for the activity's life.
   */
  public class HeaderViewHolder {
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvUserName;
    @BindView(R.id.tv_desc)
    public TextView tvContent;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_reply_discuss_num)
    public TextView tvReplyDiscussNum;
    @BindView(R.id.tv_time)
    public TextView tvDiscussTime;
    @BindView(R.id.tv_comment)
    public TextView tvSubCommentsNum;
    @BindView(R.id.iv_likes)
    public ImageView ivLike;
    @BindView(R.id.tv_likes)
    public TextView tvCommentLikeNum;
    @BindView(R.id.view_divider_line)
    public View viewLine;

    public HeaderViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes the emoji panel and finishes only when the panel is already hidden. The
    // reply reset runs only with the keyboard down and the input empty.
    if (llFaceContainer.getVisibility() == View.VISIBLE) {
      etDiscuss.clearFocus();
      llFaceContainer.setVisibility(View.GONE);
      if (!isKeyboardShown && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
        etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
        etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
        replyToCommentId = null;
        replyPrefix = null;
      }
    } else
      super.onBackPressed();
  }

  @Override
  public int getLayoutId() {
    return R.layout.discuss_detail_list_layout;
  }

  @Override
  public void onLoadMore() {
    // The page is advanced before the request. An error steps it back, so the same page is
    // asked for again.
    pageIndex++;
    mAPIService.getDiscussReplyData(commentId, pageIndex, pageSize).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
      @Override
      public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
        DiscussReplyBean discussReplyBean = response.getData();
        List<DiscussReplyBean.DataBean> beanList = discussReplyBean.getData();
        // An empty page leaves pageIndex advanced. For example, if page 2 comes back empty, the
        // next load-more asks for page 3.
        if (beanList == null || beanList.size() == 0) {
          Toast.makeText(mContext, "暂无评论", Toast.LENGTH_SHORT).show();
        } else {
          dataList.addAll(beanList);
          adapter.notifyDataSetChanged();
        }
        // Completing on both success paths stops the load-more indicator either way.
        refreshLayout.loadMoreComplete();
      }

      @Override
      public void onError(int code, String msg) {
        pageIndex--;
        refreshLayout.loadMoreComplete();
        hideLoadWindow();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void onRefresh() {
    // Resetting to the first page makes the load replace the list rather than append to it.
    pageIndex = 1;
    loadDiscussReplies(true);
  }

  @Override
  public void onItemClick(int position) {
    // The position is used directly as an index into dataList.
    prepareReply(position);

  }

  private void prepareReply(int position) {
    DiscussReplyBean.DataBean bean = dataList.get(position);
    etDiscuss.requestFocus();
    if (inputMethodManager != null)
      inputMethodManager.showSoftInput(etDiscuss, 0);
    // The reply id arrives as a string and is parsed here.
    replyToCommentId = Integer.parseInt(bean.getId());
    replyPrefix = "@" + bean.getNick() + " ";
    etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.theme_blue));
    etDiscuss.setHint(replyPrefix);
  }

  private void sendComment(String replyContent) {
    showLoadWindow("正在提交中...");
    tvSendComment.setEnabled(false);
    // With no reply selected, the content goes to the main comment through mainCommentId;
    // otherwise it goes to the selected sub-comment.
    if (replyToCommentId == null) {
      mAPIService.replyParentComment(mainCommentId, replyContent).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
        @Override
        public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
          if (llFaceContainer.getVisibility() == View.VISIBLE)
            llFaceContainer.setVisibility(View.GONE);
          etDiscuss.clearFocus();
          etDiscuss.setText("");
          tvSendComment.setEnabled(true);
          DiscussReplyBean.DataBean dataBean = response.getData();
          if (dataBean != null) {
            addReplyItem(dataBean);
          }
          etDiscuss.clearFocus();
          if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
          // A posted reply means the list is no longer empty, so the placeholder is hidden. Only
          // this main-comment path does so.
          if (flNodiscussContainer.isShown())
            flNodiscussContainer.setVisibility(View.GONE);
          hideLoadWindow();
        }

        @Override
        public void onError(int code, String msg) {
          hideLoadWindow();
          tvSendComment.setEnabled(true);
          Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
      });
    } else
      mAPIService.replyParentSubComment(replyToCommentId, replyContent).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
        @Override
        public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
          if (llFaceContainer.getVisibility() == View.VISIBLE)
            llFaceContainer.setVisibility(View.GONE);
          etDiscuss.clearFocus();
          // Only the sub-comment path clears the reply target on success, because the main path
          // had none set.
          replyToCommentId = null;
          replyPrefix = null;
          etDiscuss.setText("");
          tvSendComment.setEnabled(true);
          DiscussReplyBean.DataBean dataBean = response.getData();
          if (dataBean != null) {
            addReplyItem(dataBean);
          }
          etDiscuss.clearFocus();
          if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
          hideLoadWindow();
        }

        @Override
        public void onError(int code, String msg) {
          hideLoadWindow();
          tvSendComment.setEnabled(true);
          Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
      });
  }

  /**
   * Fills a missing isdel or like with "0" before appending the returned reply to the shared list.
   */
  private void addReplyItem(DiscussReplyBean.DataBean dataBean) {
    if (dataBean.getIsdel() == null)
      dataBean.setIsdel("0");
    if (dataBean.getLike() == null)
      dataBean.setLike("0");
    dataList.add(dataBean);
    adapter.notifyDataSetChanged();
    // Scrolls to the last adapter position so the newly added reply comes into view.
    lvNormalDiscuss.setSelection(adapter.getCount() - 1);
  }
}
