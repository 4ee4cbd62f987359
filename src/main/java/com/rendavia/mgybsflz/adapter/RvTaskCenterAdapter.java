/*
 * Shows a task list in a RecyclerView from one of two sources, a standard task list or a
 * super-coin task list, chosen by the standardMode flag and by which list has items. Each row's
 * level picks one of three layouts and holders. onBindViewHolder fills text and icons, and
 * bindButton turns the complete, get_ids and jump values into a button label, background and click
 * action. A claim click runs requestTaskClaim, which on a successful response marks the row
 * claimed in the source list and rebinds that row. upData switches modes and replaces super-coin
 * data, and an optional listener hears expand and collapse clicks.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.OnlineRechargeActivity;
import com.rendavia.mgybsflz.activity.UserSettingActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SingleTaskMessage;
import com.rendavia.mgybsflz.bean.StandardTaskBean;
import com.rendavia.mgybsflz.bean.SuperCoinTaskBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

/**
 * description: 任务中心Adapter
 */
public class RvTaskCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //标准任务、超级币任务数据源
    private List<StandardTaskBean> standardTasks;
    /**
     * upData refills this list in place and requestTaskClaim edits its items, so the adapter and
     * the caller that passed it share one mutable object.
     */
    private List<SuperCoinTaskBean> superCoinTasks;
    //上下文
    private Context context;

    //RecyclerView条目，展开事件监听
    private OnItemExpandClickListener expandListener;


    //当前显示的数据来源
    private boolean standardMode = true;

    //RecyclerView中不同样式的视图
    public final static int FIRST_FLAG = 1;
    /**
     * SECOND_FLAG and THIRD_FLAG are also passed to requestTaskClaim as list selectors:
     * SECOND_FLAG updates standardTasks, and any other value updates superCoinTasks.
     */
    public final static int SECOND_FLAG = 2;
    public final static int THIRD_FLAG = 3;

    /**
     * Both lists are kept by reference, not copied. superCoinTasks must be a non-null, mutable
     * list if upData will later receive super-coin data, because upData calls clear and addAll on
     * it.
     */
    public RvTaskCenterAdapter(List<StandardTaskBean> standardTasks, List<SuperCoinTaskBean> superCoinTasks, Context context) {
        this.standardTasks = standardTasks;
        this.superCoinTasks = superCoinTasks;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The standard list is counted in standard mode when it is non-empty; otherwise the
        // super-coin list is counted.
        if (standardMode && standardTasks != null && standardTasks.size() != 0) {
            return standardTasks.size();
        }
        if (superCoinTasks != null && superCoinTasks.size() != 0) {
            return superCoinTasks.size();
        }
        // Both lists are null or empty, so there are no rows and RecyclerView asks for no view
        // types or binds.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This uses the same list choice as getItemCount, so a position always indexes the list
        // that was counted. Level 1 maps to FIRST_FLAG and level 2 to SECOND_FLAG. Any other
        // level, such as 0 or 3, maps to THIRD_FLAG.
        if (standardMode && standardTasks != null && standardTasks.size() != 0) {
            if (standardTasks.get(position).getLevel() == 1) {
                return FIRST_FLAG;
            } else if (standardTasks.get(position).getLevel() == 2) {
                return SECOND_FLAG;
            } else {
                return THIRD_FLAG;
            }
        }
        if (superCoinTasks != null && superCoinTasks.size() != 0) {
            if (superCoinTasks.get(position).getLevel() == 1) {
                return FIRST_FLAG;
            } else if (superCoinTasks.get(position).getLevel() == 2) {
                return SECOND_FLAG;
            } else {
                return THIRD_FLAG;
            }
        }

        // Reached only when both lists are empty, and then getItemCount is 0 and no row asks for a
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type picks the holder cast. The cast holds because onCreateViewHolder built the
        // holder for that same type. First-level rows only set a title, taken from whichever list
        // standardMode selects.
        if (getItemViewType(position) == FIRST_FLAG) {
            //一级标题
            FirstViewHolder firstHolder = (FirstViewHolder) holder;
            if (standardMode) {
                StandardTaskBean bean = standardTasks.get(position);
                String message = "onBindViewHolder: " + position;
                firstHolder.tvTitle.setText(bean.getTitle());
            } else {
                SuperCoinTaskBean bean = superCoinTasks.get(position);
                firstHolder.tvTitle.setText(bean.getTitle());
            }
        } else if (getItemViewType(position) == SECOND_FLAG) {
            //处理标准Mode的页面
            final SecondViewHolder secondHolder = (SecondViewHolder) holder;
            if (standardMode) {
                StandardTaskBean bean = standardTasks.get(position);
                //设置标题
                secondHolder.tvTitle.setText(bean.getTitle());
                //处理图标
                secondHolder.ivCoin.setVisibility(View.VISIBLE);
                // Standard rows use the integral icon; super-coin rows below use the coin icon.
                secondHolder.ivCoin.setImageResource(R.drawable.icon_integral);
                // A null description hides the icon and blanks the text. Otherwise credits take
                // priority when present: credits "10" shows "+10", and null credits shows the
                // description instead.
                if (bean.getDescription() != null) {
                    secondHolder.ivCoin.setVisibility(View.VISIBLE);
                    if (bean.getCredits() != null) {
                        secondHolder.tvDesc.setText("+" + bean.getCredits());
                    } else {
                        secondHolder.tvDesc.setText(bean.getDescription());
                    }
                } else {
                    secondHolder.ivCoin.setVisibility(View.GONE);
                    secondHolder.tvDesc.setText("");
                }
                //设置按钮
                if (!bean.getCanExpand()) {
                    // Non-expandable rows get white text and leave the label, background and click
                    // action to bindButton. get_ids is passed both as the claimed flag and as the
                    // id sent with a claim.
                    secondHolder.itvBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                    bindButton(SECOND_FLAG, holder, bean.getComplete(), bean.getGet_ids(),
                            bean.getJump(), bean.getGet_ids(), position);
                } else {
                    //展开收起按钮
                    if (standardTasks.get(position).getExpandFlag() == 1) {
                        // expandFlag 1 shows the up arrow and 2 shows the down arrow. Any other
                        // value shows a fallback text label that is neither arrow.
                        secondHolder.itvBtn.setText(context.getResources().getString(R.string.icon_task_up_arrow));
                    } else if (standardTasks.get(position).getExpandFlag() == 2) {
                        secondHolder.itvBtn.setText(context.getResources().getString(R.string.icon_task_down_arrow));
                    } else {
                        secondHolder.itvBtn.setText("异常");
                    }
                    //修改样式
                    secondHolder.itvBtn.setTextColor(ContextCompat.getColor(context, R.color.bg_cc));
                    // The colour and background are set here because a recycled holder may still
                    // carry a claim or jump style from an earlier bindButton call.
                    secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_white_rect_nomal));
                    secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The toggle reads the button's current text, not the bean. An up
                            // arrow flips to down and reports "noExpand"; anything else, including
                            // the fallback label, flips to up and reports "expand". expandFlag is
                            // not written here, so a later rebind shows the arrow stored in
                            // expandFlag unless the listener updates the bean.
                            if (secondHolder.itvBtn.getText().equals(context.getResources().getString(R.string.icon_task_up_arrow))) {
                                secondHolder.itvBtn.setText(context.getResources().getString(R.string.icon_task_down_arrow));
                                if (expandListener != null) {
                                    expandListener.onItemExpandClick(position, "noExpand");
                                }
                            } else {
                                secondHolder.itvBtn.setText(context.getResources().getString(R.string.icon_task_up_arrow));
                                if (expandListener != null) {
                                    expandListener.onItemExpandClick(position, "expand");
                                }
                            }
                        }
                    });
                }
            } else {
                //超级币模式
                SuperCoinTaskBean bean = superCoinTasks.get(position);
                //设置标题
                secondHolder.tvTitle.setText(bean.getTitle());
                //处理图标
                secondHolder.ivCoin.setVisibility(View.VISIBLE);
                secondHolder.ivCoin.setImageResource(R.drawable.icon_coin);
                // Coins are compared as text. Any value other than exactly "0", such as "5", shows
                // "+5"; "0" shows the description instead.
                if (!bean.getCoins().equals("0")) {
                    secondHolder.tvDesc.setText("+" + bean.getCoins());
                } else {
                    secondHolder.tvDesc.setText(bean.getDescription());
                }
                //设置按钮
                bindButton(SECOND_FLAG, holder, bean.getComplete(), bean.getGet_ids(),
                        bean.getJump(), bean.getGet_ids(), position);

            }
        } else {
            // Third-level rows are read from standardTasks whichever mode is active.
            ThirdViewHolder thirdHolder = (ThirdViewHolder) holder;
            StandardTaskBean bean = standardTasks.get(position);
            // The background alternates on indexFlag parity: an even value such as 4 gets the
            // f3f3f3 colour, and an odd value such as 3 gets white.
            if (bean.getIndexFlag() % 2 == 0) {
                thirdHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.font_f3f3f3));
            } else {
                thirdHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            //设置标题
            thirdHolder.tvTitle.setText(bean.getTitle());
            //处理图标
            thirdHolder.ivCoin.setVisibility(View.VISIBLE);
            //第一行文字
            thirdHolder.tvDesc.setText("+" + bean.getCredits());
            //设置按钮
            bindButton(THIRD_FLAG, holder, bean.getComplete(), bean.getGet_ids(),
                    bean.getJump(), bean.getGet_ids(), position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FIRST_FLAG) {
            // attachToRoot is false because RecyclerView attaches the item view itself. The parent
            // is still passed so the layout's params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_task_first_title, parent, false);
            FirstViewHolder firstViewHolder = new FirstViewHolder(view);
            return firstViewHolder;
        }
        if (viewType == SECOND_FLAG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_task_second, parent, false);
            SecondViewHolder secondViewHolder = new SecondViewHolder(view);
            return secondViewHolder;
        }
        if (viewType == THIRD_FLAG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_task_third, parent, false);
            ThirdViewHolder thirdViewHolder = new ThirdViewHolder(view);
            return thirdViewHolder;
        }
        // A view type other than the three flags yields no holder.
        return null;
    }

    /**
     * 按钮的动态绑定
     *
     * @param viewType  视图类型
     * @param holder    当前ViewHolder
     * @param complete  任务是否完成
     * @param getIds    任务是否已经领取
     * @param jump      跳转逻辑
     * @param taskId    领取请求使用的ID
     * @param position  所属条目
     */
    private void bindButton(int viewType, RecyclerView.ViewHolder holder, int complete, int getIds, int jump, int taskId, int position) {
        // Both branches follow one order. complete 1 gives either the claimed state (getIds 0,
        // grey, no new listener) or a yellow claim button. Any other complete value lets jump
        // choose a blue navigation button.
        if (viewType == SECOND_FLAG) {
            SecondViewHolder secondHolder = (SecondViewHolder) holder;
            if (complete == 1) {
                if (getIds == 0) {
                    secondHolder.itvBtn.setText("已领取");
                    secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_grey_bg));
                } else {
                    secondHolder.itvBtn.setText("领取");
                    secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_yellow_bg));
                    // The type passed to requestTaskClaim picks the list to update on success.
                    // Standard mode passes SECOND_FLAG; super-coin mode passes THIRD_FLAG, which
                    // requestTaskClaim sends to superCoinTasks.
                    if (standardMode) {
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is the index at bind time, so the success path updates
                                // whatever row holds that index when the response arrives.
                                requestTaskClaim(taskId, position, SECOND_FLAG);
                            }
                        });
                    } else {
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestTaskClaim(taskId, position, THIRD_FLAG);
                            }
                        });
                    }
                }
            } else {
                // jump 1 opens user settings, 2 opens MainActivity with TabFragment 1, 3 opens
                // WebDisActivity with a share page in jump_url, 4 opens online recharge and 5
                // opens MainActivity with TabFragment 0. Any other value shows a grey pending
                // label.
                switch (jump) {
                    case 1:
                        secondHolder.itvBtn.setText("去完善");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserSettingActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        secondHolder.itvBtn.setText("去学习");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 3:
                        secondHolder.itvBtn.setText("去分享");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, WebDisActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("jump_url", "https://activity.taskcenter.example/shareRebates/#/");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        secondHolder.itvBtn.setText("去充值");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, OnlineRechargeActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        secondHolder.itvBtn.setText("去购买");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        secondHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 0);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    default:
                        secondHolder.itvBtn.setText("待完成");
                        secondHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_grey_bg));
                        // Removing the listener stops a recycled button from keeping an earlier
                        // jump or claim action.
                        secondHolder.itvBtn.setOnClickListener(null);
                        break;
                }
            }

        } else {
            // Third-level buttons follow the same rules as second-level ones, plus a jump 6 case
            // that also opens MainActivity on TabFragment 1.
            ThirdViewHolder thirdHolder = (ThirdViewHolder) holder;
            if (complete == 1) {
                if (getIds == 0) {
                    thirdHolder.itvBtn.setText("已领取");
                    thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_grey_bg));
                } else {
                    thirdHolder.itvBtn.setText("领取");
                    thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_yellow_bg));
                    thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // SECOND_FLAG makes the success path update standardTasks, which is
                            // the list third-level rows are read from.
                            requestTaskClaim(taskId, position, SECOND_FLAG);
                        }
                    });
                }
            } else {
                switch (jump) {
                    case 1:
                        thirdHolder.itvBtn.setText("去完善");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserSettingActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        thirdHolder.itvBtn.setText("去学习");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 3:
                        thirdHolder.itvBtn.setText("去分享");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, WebDisActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("jump_url", "https://activity.taskcenter.example/shareRebates/#/");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        thirdHolder.itvBtn.setText("去充值");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, OnlineRechargeActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        thirdHolder.itvBtn.setText("去购买");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 0);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 6:
                        thirdHolder.itvBtn.setText("去评论");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_blue_bg));
                        thirdHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    default:
                        thirdHolder.itvBtn.setText("待完成");
                        thirdHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_task_grey_bg));
                        thirdHolder.itvBtn.setOnClickListener(null);
                        break;
                }

            }

        }
    }

    /**
     * 具体的任务完成请求
     *
     * @param taskId   任务ID
     * @param position 任务所在的下标
     * @param type     2为标准任务，其它为超级币任务
     */
    private void requestTaskClaim(int taskId, int position, int type) {
        // enqueue runs the request asynchronously. The row is not changed until one of the
        // callbacks runs.
        RetrofitClient.getAPIService().getTaskMessage(taskId).enqueue(new HttpCallback<BaseResponse<SingleTaskMessage>>() {
            @Override
            public void onError(int code, String message) {
                // On error only a toast is shown. The row keeps its claim button, so the user can
                // tap it again.
                Toast.makeText(context, "出现异常，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SingleTaskMessage>> call, BaseResponse<SingleTaskMessage> response) {
                // Setting get_ids to 0 and complete to 1 makes the next bind take the claimed
                // branch of bindButton. notifyItemChanged triggers that bind for this position
                // only.
                if (type == SECOND_FLAG) {
                    standardTasks.get(position).setGet_ids(0);
                    standardTasks.get(position).setComplete(1);
                    notifyItemChanged(position);
                } else {
                    superCoinTasks.get(position).setGet_ids(0);
                    superCoinTasks.get(position).setComplete(1);
                    notifyItemChanged(position);
                }

                // credits "0" means the reward was super coins: coins "3" toasts a super-coin +3
                // message. Any other credits value, such as "20", toasts points +20.
                String credits = response.getData().getCredits();
                String coins = response.getData().getCoins();
                if ("0".equals(credits)) {
                    //代表超级币
                    Toast.makeText(context, "超级币+" + coins, Toast.LENGTH_SHORT).show();
                } else {
                    //代表积分
                    Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 处理当前的具体样式
     */
    public class FirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_task_first_title)
        public TextView tvTitle;

        public FirstViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class, whose constructor fills the
            // annotated fields and fails on a missing id. The returned Unbinder is discarded, so
            // the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理当前的具体样式
     */
    public class SecondViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_second_name)
        public TextView tvTitle;
        @BindView(R.id.iv_item_second_img)
        public ImageView ivCoin;
        @BindView(R.id.tv_item_second_desc)
        public TextView tvDesc;
        @BindView(R.id.itv_item_second_btn)
        public IconTextView itvBtn;
        @BindView(R.id.view_item_second_line)
        public View viewLine;


        public SecondViewHolder(View view) {
            super(view);
            // Binds the five fields through this holder's generated binding, so a layout without
            // one of these ids fails at creation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理当前的具体样式
     */
    public class ThirdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_third_name)
        public TextView tvTitle;
        @BindView(R.id.iv_item_third_img)
        public ImageView ivCoin;
        @BindView(R.id.tv_item_third_desc)
        public TextView tvDesc;
        @BindView(R.id.itv_item_third_btn)
        public IconTextView itvBtn;

        public ThirdViewHolder(View view) {
            super(view);
            // Binds the four fields through this holder's generated binding, so a layout without
            // one of these ids fails at creation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 刷新当前界面
     *
     * @param standardTasks  标准数据源
     * @param superCoinTasks 超级币数据源
     */
    public void upData(List<StandardTaskBean> standardTasks, List<SuperCoinTaskBean> superCoinTasks) {
        // The standardTasks argument only switches the mode; its items are not stored. Standard
        // rows still come from the list given to the constructor.
        if (standardTasks != null && standardTasks.size() != 0) {
            standardMode = true;
        }
        // When both lists are non-empty, super-coin mode wins here, and getItemCount follows the
        // mode.
        if (superCoinTasks != null && superCoinTasks.size() != 0) {
            //不去处理增量数据，只处理全量数据
            this.superCoinTasks.clear();
            // The adapter's own list is refilled in place, so the list first passed to the
            // constructor sees the new items.
            this.superCoinTasks.addAll(superCoinTasks);
            standardMode = false;
        }
        // Every row is rebound, because the mode and the row count may both have changed.
        notifyDataSetChanged();
    }

    /**
     * 展开监听
     */
    public interface OnItemExpandClickListener {
        /**
         * state is "expand" when the button turns to the up arrow and "noExpand" when it turns to
         * the down arrow. position is the index at bind time.
         */
        void onItemExpandClick(int position, String state);
    }

    /**
     * 设置展开事件监听
     */
    public void setOnItemExpandClickListener(OnItemExpandClickListener listener) {
        // A null listener is allowed; expand clicks then only flip the arrow.
        this.expandListener = listener;
    }
}
