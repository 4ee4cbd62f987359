/*
 * Shows the per-character evaluation of one written work: the evaluated characters, a grid of
 * character cells, the handwritten, standard and merged images, and the scores and reviews of the
 * selected cell, plus an AI comment. setData must supply a WorksDetailBean before initData runs.
 * initData turns the bean's singles map into a list of JSONObjects, shows the first entry, and
 * installs RvCharsAdapter so that a tapped cell redraws the same views. The ocr field remembers
 * the character on display, and study opens CharStudyActivity with it.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.CharStudyActivity;
import com.rendavia.mgybsflz.adapter.RvCharsAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.bean.WorksDetailBean;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrastFragment extends BaseFragment {
    @BindView(R.id.tv_chars)
    public TextView tvChars;
    @BindView(R.id.rv_chars)
    public RecyclerView rvChars;
    @BindView(R.id.img_handwritten)
    public ImageView imgHandwritten;
    @BindView(R.id.img_standard)
    public ImageView imgStandard;
    @BindView(R.id.img_merge)
    public ImageView imgMerge;
    @BindView(R.id.tv_similarity)
    public TextView tvSimilarity;
    @BindView(R.id.tv_center)
    public TextView tvCenter;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_strokes)
    public TextView tvStrokes;
    @BindView(R.id.tv_structure)
    public TextView tvStructure;
    @BindView(R.id.tv_center_review)
    public TextView tvCenterReview;
    @BindView(R.id.tv_area_review)
    public TextView tvAreaReview;
    @BindView(R.id.tv_strokes_review)
    public TextView tvStrokesReview;
    @BindView(R.id.tv_structure_review)
    public TextView tvStructureReview;
    @BindView(R.id.tv_ai_comment)
    public TextView tvAiComment;

    /**
     * Supplied by setData; initData dereferences it without a check, so it must be set first.
     */
    private WorksDetailBean worksDetail;

    /**
     * Character of the entry on display; it stays null until an entry whose ocr is neither empty
     * nor "#" is shown, and study does nothing until then.
     */
    private String ocr;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_contrast,container,false);
        return view;
    }

    @Override
    public void initData() {
        tvChars.setText("评测字："+worksDetail.getChars());
        try {
            ArrayList<JSONObject> list = new ArrayList<>();
            // Gson writes the singles object out as JSON text so that org.json can walk its keys;
            // each value must be a JSON object, or the cast below fails.
            JSONObject singles = new JSONObject(new Gson().toJson(worksDetail.getSingles()));
            Iterator iterator = singles.keys();
            while (iterator.hasNext()) {
                // List order follows the order in which JSONObject.keys returns the keys, and this
                // also sets the order of the cells in the grid.
                list.add((JSONObject) singles.get((String) iterator.next()));
            }
            // The first entry is shown by default; an empty singles map is treated as an entry
            // with an empty ocr, so no entry is shown.
            JSONObject jsonObject = list.isEmpty() ? new JSONObject().put("ocr", "") : list.get(0);
            String ocr = (String) jsonObject.get("ocr");
            // An entry whose ocr is empty or "#" is not displayed; the views keep their layout
            // defaults and ocr stays unchanged.
            if (!ocr.equals("") && !ocr.equals("#")) {
                this.ocr = ocr;
                Glide.with(mContext).load(jsonObject.get("handwritten")).into(imgHandwritten);
                Glide.with(mContext).load(jsonObject.get("standard")).into(imgStandard);
                Glide.with(mContext).load(jsonObject.get("merge")).into(imgMerge);
                tvSimilarity.setText(String.valueOf(jsonObject.get("similarity")));
                // Keeps only the first element of an array value: for ["top","left"] the split
                // leaves ["top", and stripping the quotes and bracket leaves top.
                tvCenter.setText(String.valueOf(jsonObject.get("center")).split(",")[0].replace("\"", "").replace("[", ""));
                tvArea.setText(String.valueOf(jsonObject.get("area")).split(",")[0].replace("\"", "").replace("[", ""));
                tvStrokes.setText(String.valueOf(jsonObject.get("strokes")));
                tvStructure.setText(String.valueOf(jsonObject.get("structure")).split(",")[0].replace("\"", "").replace("[", ""));
                JSONObject singleReview = (JSONObject) jsonObject.get("single_review");
                // Each #Npx# marker in the center review is replaced by N divided by 13 with two
                // decimals, so "off #26px# here" becomes "off 2.00 here".
                int centerScore = 13;
                String centerStr = singleReview.get("center")+"";
                // The rewrite starts only when the first '#' is not at index 0, and each marker
                // ends at the first "px#" in the string.
                if(centerStr.indexOf("#")>0){
                    while(centerStr.indexOf("#")>0){
                        int i = centerStr.indexOf("#");
                        int x = centerStr.indexOf("px#");
                        float y = Float.parseFloat(centerStr.substring(i + 1, x));
                        float z = y/centerScore;
                        DecimalFormat df = new DecimalFormat("0.00");
                        // String.replace swaps every occurrence of the marker text, so identical
                        // markers are all converted in one pass.
                        centerStr = centerStr.replace(centerStr.substring(i, x+3),df.format(z));
                    }
                }
                tvCenterReview.setText(centerStr);
                tvAreaReview.setText(singleReview.get("area")+"");
                tvStrokesReview.setText(singleReview.get("strokes")+"");
                tvStructureReview.setText(singleReview.get("structure")+"");
            }
            // The grid gets getCols columns and the whole list, including entries that were
            // skipped for display above.
            rvChars.setLayoutManager(new GridLayoutManager(mContext,worksDetail.getCols(),GridLayoutManager.VERTICAL,false));
            RvCharsAdapter adapter = new RvCharsAdapter(mContext, list);
            rvChars.setAdapter(adapter);
            // Tapping a cell repeats the display steps above for that cell's object; a
            // JSONException there is logged and can leave the views partly updated.
            adapter.setOnCharClickListener(new RvCharsAdapter.OnCharClickListener() {
                @Override
                public void onCharClick(JSONObject jsonObject) {
                    try {
                        String ocr = (String) jsonObject.get("ocr");
                        if (!ocr.equals("") && !ocr.equals("#")) {
                            // The field is named explicitly because the local ocr shadows it.
                            ContrastFragment.this.ocr = ocr;
                            Glide.with(mContext).load(jsonObject.get("handwritten")).into(imgHandwritten);
                            Glide.with(mContext).load(jsonObject.get("standard")).into(imgStandard);
                            Glide.with(mContext).load(jsonObject.get("merge")).into(imgMerge);
                            tvSimilarity.setText(String.valueOf(jsonObject.get("similarity")));
                            tvCenter.setText(String.valueOf(jsonObject.get("center")).split(",")[0].replace("\"", "").replace("[", ""));
                            tvArea.setText(String.valueOf(jsonObject.get("area")).split(",")[0].replace("\"", "").replace("[", ""));
                            tvStrokes.setText(String.valueOf(jsonObject.get("strokes")));
                            tvStructure.setText(String.valueOf(jsonObject.get("structure")).split(",")[0].replace("\"", "").replace("[", ""));
                            JSONObject singleReview = (JSONObject) jsonObject.get("single_review");
                            int centerScore = 13;
                            String centerStr = singleReview.get("center")+"";
                            if(centerStr.indexOf("#")>0){
                                while(centerStr.indexOf("#")>0){
                                    int i = centerStr.indexOf("#");
                                    int x = centerStr.indexOf("px#");
                                    float y = Float.parseFloat(centerStr.substring(i + 1, x));
                                    float z = y/centerScore;
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    centerStr = centerStr.replace(centerStr.substring(i, x+3),df.format(z));
                                }
                            }
                            tvCenterReview.setText(centerStr);
                            tvAreaReview.setText(singleReview.get("area")+"");
                            tvStrokesReview.setText(singleReview.get("strokes")+"");
                            tvStructureReview.setText(singleReview.get("structure")+"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Turns a JSON string array into lines: ["a","b"] becomes a, a newline, then b, before
        // StringUtils.decodeUnicode is applied.
        String aiComment = worksDetail.getAi_comment().replace("[\"", "").replace("\"]", "").replace("\",\"", "\n");
        tvAiComment.setText(StringUtils.decodeUnicode(aiComment));

    }

    @Override
    public void initHolder(View inflateView) {

    }

    /**
     * Must be called before initData, which reads worksDetail without a null check.
     */
    public void setData(WorksDetailBean worksDetail) {
        this.worksDetail = worksDetail;
    }

    @Override
    public void bindListener() {

    }

    @OnClick(R.id.tv_study)
    public void study(){
        // Does nothing until a usable entry has been shown; the character is sent under the "word"
        // extra.
        if(ocr!=null && !ocr.equals("")){
            Intent intent = new Intent(mContext, CharStudyActivity.class);
            intent.putExtra("word",ocr);
            startActivity(intent);
        }
    }
}
