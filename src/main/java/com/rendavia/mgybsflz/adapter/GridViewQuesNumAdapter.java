/*
 * Shows one grid cell per question subject, with a background image loaded from a URL and the
 * subject's question count. Views are found once, when a cell is first inflated. The holder is
 * then kept in the view's tag for reuse.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.MyQuestionSubjectData;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

public class GridViewQuesNumAdapter extends BaseAdapter {
    private List<MyQuestionSubjectData> questions;
    private Context context;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> questions) {
        this.questions = questions;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_question_num_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyQuestionSubjectData data = questions.get(position);
        // The image is requested at 99 by 124 dp, converted to pixels for the screen density. At
        // density 2 that is about 198 by 248 pixels.
        ImageManager.getInstance().loadUrlImage(data.getImg2x(), holder.ivSubjectBg, DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 124));
        // Concatenating with an empty string turns the count into text. If an int were passed
        // directly, setText would treat it as a string resource id.
        holder.tvQuestionNum.setText(data.getCounts() + "");
        return convertView;
    }

    /**
     * Binding happens in the constructor, so a holder is ready as soon as it is created.
     */
    public class ViewHolder {
        @BindView(R.id.iv_subject_bg)
        public ImageView ivSubjectBg;
        @BindView(R.id.tv_question_num)
        public TextView tvQuestionNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
