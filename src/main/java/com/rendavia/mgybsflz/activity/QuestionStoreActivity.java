/*
 * Shows a grid of question subjects fetched from the server and opens the question bank screen for
 * the subject tapped. initView wraps the shared questionSubjects list in the grid adapter.
 * initData requests the subjects, appends them to that same list, and tells the adapter to redraw,
 * so initView must have set adapter before the response arrives. Both grid taps and the top bar's
 * right button start QuestionBankSActivity with an int "subject" extra.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.GridViewQuesNumAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.MyQuestionSubjectData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@SuppressWarnings("ALL")
public class QuestionStoreActivity extends BaseActivity {
    public GridViewQuesNumAdapter adapter;


    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.gv_course_type)
    public GridView gvCourseType;

    /**
     * Owned by this activity and handed by reference to the adapter, so appending here and then
     * calling notifyDataSetChanged is how rows appear; the shown code only appends and never
     * clears it.
     */
    public List<MyQuestionSubjectData> questionSubjects = new ArrayList<>();

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入所有题
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                // -1 is sent where the grid sends a real subject id, so the receiving screen gets
                // no single subject.
                intent.putExtra("subject", -1);
                startActivity(intent);
            }
        });
        gvCourseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes questionSubjects directly; for example, tapping
                // position 2 sends the id of questionSubjects.get(2).
                int subClass = questionSubjects.get(position).getId();
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                intent.putExtra("subject", subClass);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getQuestionSubejects().enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {

            @Override
            public void onError(int code, String message) {
                // The load window opened above is closed on both the error path and the success
                // path.
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                questionSubjects.addAll(response.getData());
                adapter.notifyDataSetChanged();
                hideLoadWindow();
            }
        });

    }

    @Override
    public void initView() {
        adapter = new GridViewQuesNumAdapter(mContext, questionSubjects);
        gvCourseType.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question_store;
    }


}
