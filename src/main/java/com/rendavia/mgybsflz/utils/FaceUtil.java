/*
 * Builds a paged emoticon picker and edits an EditText with it. The constructor fills a ViewPager
 * with one grid per page and adds a row of dot views, one per page. Each grid lists up to 23 asset
 * names followed by a delete icon. Tapping a face turns its path into a text tag carrying an
 * ImageSpan and inserts it at the cursor, replacing any selection. Tapping delete removes a whole
 * tag, the selection or one character, and the check for a whole tag relies on the fixed tag
 * length.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.FaceGVAdapter;
import com.rendavia.mgybsflz.adapter.FaceVPAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具
 */

public class FaceUtil {


    /**
     * Used to inflate layouts, open assets and build image spans; set once in the constructor.
     */
    private Context context;
    // EditView
    private EditText editText;


    //列 6
    private int columnCount =6;
    //行 4
    private int rowCount = 4;

    /**
     * Length of one tag: "[cjkt-" (6) plus three characters plus "-cjkt]" (6) gives 15, so the
     * deletion check only recognises tags built from exactly three digits.
     */
    private int faceTagLength = 15;


    /**
     * Asset file names under face/static, minus the delete icon; each page is a consecutive slice
     * of this list.
     */
    private List<String> faceNames;


    /**
     * Static entry points called by the grid click listener; each only forwards to the matching
     * private method of the given instance.
     */
    public static SpannableStringBuilder getFaceSpannable(FaceUtil chatInputView, String faceImagePath) {

        return chatInputView.createFaceSpan(faceImagePath);

    }


    public static void insertText(FaceUtil chatInputView, CharSequence text) {

        chatInputView.insertIntoEditor(text);

    }
    public static void backspace(FaceUtil chatInputView) {

        chatInputView.deleteEmoticonOrChar();

    }

    /**
     * The editor and context are set before initFacePager, which needs the context to inflate
     * views and read assets.
     */
    public FaceUtil(final EditText editText, Context context, ViewPager vpFace, LinearLayout layoutDots) {
        this.editText = editText;

        this.context = context;

        initFacePager(vpFace, layoutDots);

    }

    /*################################### 表情相关 ##############################*/

    private void deleteEmoticonOrChar() {

        if (editText.getText().length() == 0)
            return;
        int end = Selection.getSelectionEnd(editText.getText());
        int start = Selection.getSelectionStart(editText.getText());
        // A selection end of 0 (cursor at the start) or -1 (no selection) leaves the text
        // unchanged.
        if (end > 0) {
            if (end == start) {

                // With a bare cursor, if the 15 characters before it form a tag such as
                // "[cjkt-012-cjkt]", the whole tag and its image go at once; otherwise a single
                // character is removed.
                if (endsWithFaceTag(end)) {
                    editText.getText().delete(end - faceTagLength, end);
                } else {
                    /*其他情况逐个删除*/
                    editText.getText().delete(end - 1, end);
                }
            } else {
                /*选中文字*/
                editText.getText().delete(start, end);
            }
        }
    }

    /**
     * 判断end之前的文字是否以表情标记结尾
     */
    private boolean endsWithFaceTag(int end) {
        // Only text before end is checked, and it needs at least 15 characters; the last 15 must
        // match the pattern in full, so a tag cut by the cursor or shorter text gives false.
        String sub_str = editText.getText().toString().substring(0, end);
        if (sub_str.length() >= faceTagLength) {
            sub_str = sub_str.substring(sub_str.length() - faceTagLength, sub_str.length());
            Pattern pattern3 = Pattern.compile("\\[cjkt-([0-9]+)-cjkt\\]");
            Matcher isNum3 = pattern3.matcher(sub_str);
            if (isNum3.matches()) {
                return true;
            }
        }
        return false;
    }

    private ImageView createDotView(int index) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.face_dot);
        // The dot's id is its 0-based page index.
        imageView.setId(index);
        return imageView;
    }

    /**
     * 设置显示的表情
     *
     * @param faceImagePath 表情图片在assets中的路径
     */
    private SpannableStringBuilder createFaceSpan(String faceImagePath) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        try {
            // The tag uses characters 16 to 18 of the path; a path shorter than 19 characters
            // throws here and an empty builder is returned.
            String tempText = "[cjkt-" + faceImagePath.substring(16, 19) + "-cjkt]";
            spannable.append(tempText);
            // The ImageSpan covers exactly the tag text, so the editor draws the image while the
            // text keeps the tag; if the asset cannot be opened, the tag is returned with no
            // image.
            spannable.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(context.getAssets().open(faceImagePath))),
                    spannable.length() - tempText.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * 描述：初始化表情面板内容
     */
    private void initFacePager(ViewPager vpFace, LinearLayout layoutDots) {
        /*表情list*/
        try {
            faceNames = new ArrayList<>();
            // faceNames already exists before the listing, so a failed listing leaves it empty
            // rather than null.
            String[] names = context.getAssets().list("face/static");
            for (int i = 0; i < names.length; i++) {
                faceNames.add(names[i]);
            }
            // The delete icon is taken out here and put back as the last cell of every page.
            faceNames.remove("emotion_del_normal.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*gridview*/
        List<View> lv = new ArrayList<>();
        //获取页数
        int pageCount = (int) Math.ceil(faceNames.size() / (columnCount * rowCount - 1d));
        // A page holds 6*4-1 = 23 faces, since one cell is the delete key; e.g. 50 faces give
        // ceil(50/23) = 3 pages, each with its own dot.
        for (int i = 0; i < pageCount; i++) {
            lv.add(createFaceGridView(i));

            /*generate dots*/
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(16, 16);
            layoutDots.addView(createDotView(i), lp);

        }
        vpFace.setAdapter(new FaceVPAdapter(lv));
        // The first dot starts selected to match the first page.
        layoutDots.getChildAt(0).setSelected(true);
    }

    /**
     * @param index 从0开始
     */
    private View createFaceGridView(int index) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.face_gridview, null);
        GridView gv = (GridView) layout.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<>();
        // Page index takes faces from 23*index up to 23*(index+1), capped at the list size; e.g.
        // page 2 of 50 faces gets indices 46 to 49.
        subList.addAll(faceNames.subList((columnCount * rowCount - 1) * index,
                (columnCount * rowCount - 1) * (index + 1) > faceNames.size() ? faceNames.size() : (columnCount * rowCount - 1) * (index + 1)));

        // The delete icon is the last cell, so a short final page still ends with it.
        subList.add("emotion_del_normal.png");
        gv.setAdapter(new FaceGVAdapter(subList, context));
        gv.setNumColumns(columnCount);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The face name is read from the second child of the tapped cell's layout;
                    // containing "emotion_del_normal" chooses delete, anything else is inserted as
                    // a face.
                    String png = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
                    if (!png.contains("emotion_del_normal")) {//如果不是删除图标
                        insertText(FaceUtil.this, getFaceSpannable(FaceUtil.this, png));
                    } else {
                        backspace(FaceUtil.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return gv;
    }

    /**
     * Removes any selection first, then inserts at the cursor, so the face takes the place of the
     * selected text.
     */
    private void insertIntoEditor(CharSequence text) {
        /*先获取光标的位置*/
        int start = Selection.getSelectionStart(editText.getText());
        int end = Selection.getSelectionEnd(editText.getText());
        /*判断是否有选中的文字，如果有，则删除*/
        if (start != end) {
            editText.getText().replace(start, end, "");
        }
        /*获取光标所在位置*/
        int curIndex = Selection.getSelectionEnd(editText.getText());
        /*光标插入表情*/
        editText.getText().insert(curIndex, text);
        editText.getText().toString();

    }


}
