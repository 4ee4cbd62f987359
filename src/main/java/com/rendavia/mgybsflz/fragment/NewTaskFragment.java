/*
 * Shows a task list in a RecyclerView, loading either credit tasks or super-coin tasks from the
 * API according to the "type" argument that getInstance stores. initHolder reads that argument and
 * creates the lists and the adapter. initData then starts one request, and its callback fills the
 * lists, hands them to the adapter and hides the loading overlay. For credit tasks,
 * buildCreditsTaskList turns the response into a flat list of header, group and item rows, keeps a
 * complete copy in fullTaskList and drops the children of collapsed groups from visibleTasks. The
 * expand listener in bindListener later copies those children back from fullTaskList or removes
 * them, then applies the change through DiffUtil.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.MyCreditsActivity;
import com.rendavia.mgybsflz.adapter.RvTaskCenterAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CreditsTaskBean;
import com.rendavia.mgybsflz.bean.StandardTaskBean;
import com.rendavia.mgybsflz.bean.SuperCoinTaskBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.rvDiff.TaskStandardListDiffCallback;
import com.rendavia.mgybsflz.view.LoadingView;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class NewTaskFragment extends BaseFragment {
    @BindView(R.id.rv_new_task)
    public RecyclerView rvNewTask;
    @BindView(R.id.tb)
    public TopBar topBar;
    @BindView(R.id.layout_loading)
    public FrameLayout flLoadding;
    @BindView(R.id.loadingview)
    public LoadingView loadingView;

    /**
     * Created in initHolder over the two lists. Both loaders and the expand listener update it.
     */
    private RvTaskCenterAdapter adapter;
    /**
     * Credit-task rows currently shown, with the children of collapsed groups left out.
     */
    private List<StandardTaskBean> visibleTasks;
    /**
     * Every credit-task row in display order, including all children. The expand listener copies
     * children from here by position, so this order must match the one buildCreditsTaskList
     * produced.
     */
    private List<StandardTaskBean> fullTaskList;
    /**
     * Scratch count of completed tasks. toStandardTask raises it, and it is reset at the start of
     * each section.
     */
    private int completedCount;
    private List<SuperCoinTaskBean> superCoinTasks;
    /**
     * The value 1 selects credit tasks in initData; any other value selects super-coin tasks.
     */
    private int taskType = 1;

    /**
     * Stores taskType in the arguments under "type", the key that initHolder reads back.
     */
    public static NewTaskFragment getInstance(int taskType) {

        NewTaskFragment fragment = new NewTaskFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", taskType);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Copies a task entity into a StandardTaskBean at the given level. object must be a
     * CreditsTaskBean.NoviceEntity or the cast throws, and a non-numeric get_ids throws
     * NumberFormatException. Each task with complete == 1 raises completedCount. For level 3 rows,
     * num (the item's position within its group) goes into indexFlag.
     */
    private StandardTaskBean toStandardTask(Object object, int category, int num) {
        StandardTaskBean bean = new StandardTaskBean();
        CreditsTaskBean.NoviceEntity entity = (CreditsTaskBean.NoviceEntity) object;
        bean.setLevel(category);
        bean.setId(entity.getId());
        bean.setCoins(entity.getCoins());
        bean.setComplete(entity.getComplete());
        bean.setCredits(entity.getCredits());
        bean.setDescription(entity.getDescription());
        bean.setGet_ids(Integer.parseInt(entity.getGet_ids()));
        bean.setJump(entity.getJump());
        bean.setTitle(entity.getTitle());
        bean.setType(entity.getType());

        if (entity.getComplete() == 1) {
            completedCount++;
        }
        if (category == 3) {
            bean.setIndexFlag(num);

        }
        return bean;

    }

    /**
     * Builds visibleTasks in this order: novice header, novice items, daily header, daily-login
     * group row, login items, other daily items, cumulative header, then four group rows each
     * followed by its items, with the recharge row last. Items are appended first, and header and
     * group rows are inserted afterwards at positions counted from the start of the list. The list
     * must therefore be empty on entry, as loadCreditsTasks ensures.
     */
    private void buildCreditsTaskList(CreditsTaskBean bean) {
        List<CreditsTaskBean.NoviceEntity> novice = bean.getNovice();
        CreditsTaskBean.DailyEntity daily = bean.getDaily();
        CreditsTaskBean.CumulativeEntity cumulative = bean.getCumulative();

        //新人任务

        completedCount = 0;
        for (int i = 0; i < novice.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(novice.get(i), 2, i);
            visibleTasks.add(standardTaskBean);
        }

        StandardTaskBean parentItem = new StandardTaskBean();
        parentItem.setLevel(1);
        parentItem.setId("新人任务");
        // The title shows completed over total; for example, 1 of 3 done gives "新人任务(1/3)". The
        // header is inserted at 0 only after the loop, because completedCount is known only then.
        parentItem.setTitle("新人任务" + "(" + completedCount + "/" + novice.size() + ")");
        visibleTasks.add(0, parentItem);
        //每日任务

        int index = novice.size() + 1;
        completedCount = 0;
        List<CreditsTaskBean.NoviceEntity> login = daily.getLogin();
        List<CreditsTaskBean.NoviceEntity> others = daily.getOthers();
        // Login items become level 3 children of the daily-login group row, while the other daily
        // items stay level 2.
        for (int i = 0; i < login.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(login.get(i), 3, i);
            visibleTasks.add(standardTaskBean);
        }

        for (int i = 0; i < others.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(others.get(i), 2, i);
            visibleTasks.add(standardTaskBean);
        }

        parentItem = new StandardTaskBean();
        parentItem.setLevel(1);
        parentItem.setId("每日任务");
        parentItem.setTitle("每日任务" + "(" + completedCount + "/" + (login.size() + others.size()) + ")");

        // With N novice items, slot N + 1 is just past the novice block. For example, N = 2 puts
        // the daily header at 3 and the daily-login group row at 4.
        visibleTasks.add(index, parentItem);
        //每日任务--每日登录

        index++;

        StandardTaskBean sonItem = new StandardTaskBean();
        sonItem.setLevel(2);
        sonItem.setTitle("每日登录");
        sonItem.setId("每日登录");
        // A group row's indexFlag holds its child count. The expand listener and the trimming at
        // the end use it to know how many rows follow the group row.
        sonItem.setIndexFlag(login.size());
        sonItem.setCanExpand(true);
        // The value 1 goes with a group whose children stay in visibleTasks. The cumulative groups
        // get 2 and are trimmed below.
        sonItem.setExpandFlag(1);

        visibleTasks.add(index, sonItem);

        //累计任务

        index = index + login.size() + others.size() + 1;
        // index now points past the group row, the login items and the other items. Continuing the
        // example with one login item and one other item, it is 4 + 1 + 1 + 1 = 7, where the
        // cumulative header goes.
        completedCount = 0;
        List<CreditsTaskBean.NoviceEntity> login1 = cumulative.getLogin();
        for (int i = 0; i < login1.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(login1.get(i), 3, i);
            visibleTasks.add(standardTaskBean);
        }
        List<CreditsTaskBean.NoviceEntity> listen = cumulative.getListen();
        for (int i = 0; i < listen.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(listen.get(i), 3, i);
            visibleTasks.add(standardTaskBean);
        }
        List<CreditsTaskBean.NoviceEntity> exercise = cumulative.getExercise();
        for (int i = 0; i < exercise.size(); i++) {
            StandardTaskBean standardTaskBean = toStandardTask(exercise.get(i), 3, i);
            visibleTasks.add(standardTaskBean);
        }

        parentItem = new StandardTaskBean();
        parentItem.setLevel(1);
        parentItem.setTitle("累计任务");
        parentItem.setId("累计任务");
        visibleTasks.add(index, parentItem);

        //累计任务--累计登录

        index++;
        StandardTaskBean sonItem1 = new StandardTaskBean();
        sonItem1.setLevel(2);
        sonItem1.setTitle("累计登录");
        sonItem1.setId("累计登录");
        sonItem1.setDescription("登录越多，积分越多");
        sonItem1.setCanExpand(true);
        sonItem1.setExpandFlag(2);
        sonItem1.setIndexFlag(login1.size());
        visibleTasks.add(index, sonItem1);
        //累计任务--累计听课

        index = index + login1.size() + 1;
        // Each later group row goes after the previous group row plus its children. For example,
        // with the login group at 8 and two login items, the listen group lands at 8 + 2 + 1 = 11.
        StandardTaskBean sonItem2 = new StandardTaskBean();
        sonItem2.setLevel(2);
        sonItem2.setTitle("累计听课");
        sonItem2.setId("累计听课");
        sonItem2.setCanExpand(true);
        sonItem2.setExpandFlag(2);
        sonItem2.setIndexFlag(listen.size());
        sonItem2.setDescription("听课越多，积分越多");
        visibleTasks.add(index, sonItem2);
        //累计任务--累计评论

        index = index + listen.size() + 1;
        StandardTaskBean sonItem3 = new StandardTaskBean();
        sonItem3.setLevel(2);
        sonItem3.setTitle("累计评论");
        sonItem3.setId("累计评论");
        sonItem3.setDescription("评论越多，积分越多");
        sonItem3.setCanExpand(true);
        sonItem3.setExpandFlag(2);
        sonItem3.setIndexFlag(exercise.size());
        visibleTasks.add(index, sonItem3);
        //累计任务--累计充值
        index = index + exercise.size() + 1;
        // The recharge row ends up last, has no children and cannot expand.
        StandardTaskBean sonItem4 = new StandardTaskBean();
        sonItem4.setLevel(2);
        sonItem4.setDescription(cumulative.getRecharge().getDescription());
        sonItem4.setTitle("累计充值");
        sonItem4.setId("累计充值");
        sonItem4.setJump(cumulative.getRecharge().getJump());
        visibleTasks.add(index, sonItem4);


        // Copied before trimming, so fullTaskList keeps every child row.
        fullTaskList.addAll(visibleTasks);
        int index1 = visibleTasks.indexOf(sonItem1);
        int num = visibleTasks.get(index1).getIndexFlag();

        // Removes as many rows after each cumulative group row as its indexFlag says, which
        // collapses that group. Each group is looked up again by indexOf because the previous
        // removal shifted the rows after it.
        visibleTasks.subList(index1 + 1, index1 + num + 1).clear();
        int index2 = visibleTasks.indexOf(sonItem2);
        int num2 = visibleTasks.get(index2).getIndexFlag();

        visibleTasks.subList(index2 + 1, index2 + num2 + 1).clear();

        int index3 = visibleTasks.indexOf(sonItem3);
        int num3 = visibleTasks.get(index3).getIndexFlag();

        visibleTasks.subList(index3 + 1, index3 + num3 + 1).clear();

    }

    /**
     * Flips expandFlag between 1 and 2 on the row at index; any other value becomes 1.
     */
    private void toggleItemExpand(int index) {
        if (visibleTasks.get(index).getExpandFlag() == 1) {
            visibleTasks.get(index).setExpandFlag(2);
        } else {
            visibleTasks.get(index).setExpandFlag(1);
        }
    }

    /**
     * Super-coin tasks arrive as a flat list. Every entry is marked level 2, and a level 1 header
     * with the completion count goes in front; for example, 2 of 5 done gives "超级币任务(2/5)".
     * superCoinTasks is replaced by the response list, which reaches the adapter through upData.
     */
    private void loadSuperCoinTasks() {

        mAPIService.getSuperCoinTaskData("coins").enqueue(new HttpCallback<BaseResponse<List<SuperCoinTaskBean>>>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                flLoadding.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<SuperCoinTaskBean>>> call, BaseResponse<List<SuperCoinTaskBean>> response) {
                superCoinTasks = response.getData();
                // On a null or empty list the adapter is left as it was. The loading overlay is
                // hidden either way.
                if (superCoinTasks == null || superCoinTasks.size() == 0) {
                } else {
                    int completeNum = 0;
                    for (int i = 0; i < superCoinTasks.size(); i++) {
                        superCoinTasks.get(i).setLevel(2);
                        if (superCoinTasks.get(i).getComplete() == 1) {
                            completeNum++;
                        }
                    }
                    SuperCoinTaskBean parentItem = new SuperCoinTaskBean();
                    parentItem.setLevel(1);
                    parentItem.setTitle("超级币任务" + "(" + completeNum + "/" + superCoinTasks.size() + ")");
                    superCoinTasks.add(0, parentItem);
                    adapter.upData(null, superCoinTasks);
                }
                flLoadding.setVisibility(View.GONE);
            }
        });


    }

    private void loadCreditsTasks() {

        mAPIService.getCreditsTaskData("credits").enqueue(new HttpCallback<BaseResponse<CreditsTaskBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                flLoadding.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<CreditsTaskBean>> call, BaseResponse<CreditsTaskBean> response) {
                CreditsTaskBean data = response.getData();
                // Cleared even when data is null, because buildCreditsTaskList needs an empty
                // list.
                visibleTasks.clear();
                if (data != null) {
                    buildCreditsTaskList(data);
                    adapter.upData(visibleTasks, null);
                }
                flLoadding.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void bindListener() {
        // The top bar's right button opens MyCreditsActivity.
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCreditsActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemExpandClickListener(new RvTaskCenterAdapter.OnItemExpandClickListener() {
            @Override
            public void onItemExpandClick(int position, String expandKey) {
                // Any key except "noExpand" inserts the group's children after position;
                // "noExpand" removes them.
                if (!expandKey.equals("noExpand")) {
                    int flag = visibleTasks.get(position).getIndexFlag();
                    String id = visibleTasks.get(position).getId();
                    int index1 = 0;
                    //寻找总列表中的位置-----线性查找
                    for (int i = 0; i < fullTaskList.size(); i++) {
                        // Finds the group row in fullTaskList by id, and the first match wins.
                        // Group rows use their fixed titles as ids.
                        if (fullTaskList.get(i).getId().equals(id)) {
                            index1 = i;
                            break;
                        }
                    }

                    // Snapshot taken before the list changes, so DiffUtil can compare the old and
                    // new lists.
                    LinkedList<StandardTaskBean> oldList = new LinkedList(visibleTasks);
                    for (int i = 1; i < flag + 1; i++) {
                        // Children sit right after the group row in fullTaskList. For example, a
                        // group at index1 20 with indexFlag 2 copies rows 21 and 22 into position
                        // + 1 and position + 2.
                        StandardTaskBean bean1 = fullTaskList.get(index1 + i);
                        visibleTasks.add(position + i, bean1);
                    }


                    toggleItemExpand(position);
                    DiffUtil.calculateDiff(new TaskStandardListDiffCallback(oldList, visibleTasks))
                            .dispatchUpdatesTo(adapter);
                    // Rebinds every row from position + 1 onward, on top of the moves that
                    // DiffUtil dispatched.
                    adapter.notifyItemRangeChanged(position + 1, visibleTasks.size() - position);
                } else {
                    LinkedList<StandardTaskBean> oldList = new LinkedList(visibleTasks);
                    int flag = visibleTasks.get(position).getIndexFlag();

                    // Removes the indexFlag rows just after the group row, the same count that the
                    // expand branch inserts.
                    visibleTasks.subList(position + 1, flag + position + 1).clear();
                    toggleItemExpand(position);
                    DiffUtil.calculateDiff(new TaskStandardListDiffCallback(oldList, visibleTasks))
                            .dispatchUpdatesTo(adapter);
                    adapter.notifyItemRangeChanged(position + 1, visibleTasks.size() - position);
                }
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup container) {
        // Not attached to container here; the fragment framework attaches the returned view.
        return layoutInflater.inflate(R.layout.fragment_new_task, container, false);
    }

    @Override
    public void initData() {
        // Relies on initHolder having set taskType and created the lists and the adapter.
        if (taskType == 1) {
            loadCreditsTasks();
        } else {
            loadSuperCoinTasks();
        }

    }

    @Override
    public void initHolder(View view) {
        Bundle arguments = getArguments();
        // Without arguments, taskType keeps its default of 1. If arguments exist but lack "type",
        // Bundle.getInt returns 0, which selects super-coin tasks.
        if (arguments != null) {
            taskType = arguments.getInt("type");
        }
        // The lists are created before the adapter, which receives visibleTasks and this first
        // superCoinTasks list.
        superCoinTasks = new LinkedList<>();
        fullTaskList = new LinkedList<>();
        visibleTasks = new LinkedList<>();
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        // Distance and radii are given in dp and converted to pixels for the current screen.
        loadingView.setDistance(DensityUtil.dip2px(getActivity(), 15));
        loadingView.setMaxRadius(DensityUtil.dip2px(getActivity(), 7));
        loadingView.setMinRadius(DensityUtil.dip2px(getActivity(), 3));
        adapter = new RvTaskCenterAdapter(visibleTasks, superCoinTasks, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        rvNewTask.setLayoutManager(linearLayoutManager);
        rvNewTask.setAdapter(adapter);
    }


}
