/*
 * Binds the seven views that QuestionBankSActivity uses, from its layout, to its public fields,
 * and sets them back to null on unbind. Each lookup throws at once if its id is missing or the
 * view has another class, and the error message names the field. A layout edit that drops or
 * retypes one of these views therefore fails when the binding is built, not later.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class QuestionBankSActivity_ViewBinding implements Unbinder {
    private QuestionBankSActivity target;

    @UiThread
    public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target) {
        // The one-argument form searches under the activity window's decor view, so the layout
        // must already be set on the window when it is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target, View source) {
        this.target = target;

        target.textViewQuestionbankBackIcon = Utils.findRequiredViewAsType(source, R.id.textView_questionbank_backIcon, "field 'textViewQuestionbankBackIcon'", IconTextView.class);
        target.relativeLayoutQuestionbankBack = Utils.findRequiredViewAsType(source, R.id.relativeLayout_questionbank_back, "field 'relativeLayoutQuestionbankBack'", RelativeLayout.class);
        target.radioButtonQuestionbankLookQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_lookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
        target.radioButtonQuestionbankDoQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_DoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
        target.radioGroupQuestionbankChoose = Utils.findRequiredViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
        target.relativelayoutQuestionbankTopBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_questionbank_topBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
        target.frameLayoutQuestionbankContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionBankSActivity target = this.target;
        // target is read and set to null before the fields are, so a second unbind throws instead
        // of running again. After unbind these fields are null, and the activity must not use
        // them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewQuestionbankBackIcon = null;
        target.relativeLayoutQuestionbankBack = null;
        target.radioButtonQuestionbankLookQuestion = null;
        target.radioButtonQuestionbankDoQuestion = null;
        target.radioGroupQuestionbankChoose = null;
        target.relativelayoutQuestionbankTopBar = null;
        target.frameLayoutQuestionbankContainer = null;
    }
}
