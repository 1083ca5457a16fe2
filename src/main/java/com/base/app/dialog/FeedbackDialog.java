/*
 * Shows a dialog whose submit row checks the edit field. When the field has text, the dialog
 * writes it through the application's static instance to preferences under "feedback", toasts and
 * dismisses itself. When it is empty, the dialog only toasts a prompt and stays open. Views are
 * looked up in onCreate after setContentView, so the fields are null until the dialog is first
 * shown.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.app.BaseApplicatiom;
import com.base.app.R;

/**
 * An edit field and a submit button. The text is kept in the preferences under "feedback".
 */
public class FeedbackDialog extends Dialog {
    /**
     * Kept for the toasts, which are shown against the context the dialog was built with.
     */
    Context mContext;
    EditText m_edit;
    LinearLayout m_layoutSubmit;

    public FeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        // Must follow setContentView, since the lookups in bindView search the inflated layout.
        bindView();
    }

    private void bindView() {
        m_edit = findViewById(R.id.dialog_feedback_edit);
        m_layoutSubmit = findViewById(R.id.dialog_feedback_submit);

        m_layoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = m_edit.getText().toString();
                // TextUtils.isEmpty counts only zero-length text as empty, so whitespace-only
                // input is still saved.
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(mContext, "请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                BaseApplicatiom.mPetsApplication.saveToSharePreference("feedback", str);
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
