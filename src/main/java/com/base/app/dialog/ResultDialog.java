/*
 * Shows one or two labelled results in a dialog, with a title and a button that closes it. Callers
 * construct it, call setData and setTitle, then show it. The values are copied into the views only
 * in bindView, which onCreate runs when the dialog is first created. Calls made after that first
 * creation therefore do not change the displayed text.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;

public class ResultDialog extends Dialog {
    Context mContext;
    TextView m_textTitle;
    TextView m_textTitle1;
    TextView m_textTitle2;
    TextView m_textResult1;
    TextView m_textResult2;
    /**
     * These defaults of "" let bindView's length checks run even if setData is never called.
     */
    String m_title1 = "";
    String m_title2 = "";
    String m_resutl1 = "";
    String m_resutl2 = "";
    String m_title = "";
    LinearLayout m_layoutDefine;
    LinearLayout m_layoutResult2;

    public ResultDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before bindView, or every findViewById there returns null.
        setContentView(R.layout.dialog_result);
        bindView();
    }

    private void bindView() {
        m_layoutDefine = findViewById(R.id.dialog_result_btn);
        m_layoutResult2 = findViewById(R.id.dialog_result_result2_layout);
        m_textTitle = findViewById(R.id.dialog_result_title);
        m_textTitle1 = findViewById(R.id.dialog_result_title1_text);
        m_textTitle2 = findViewById(R.id.dialog_result_title2_text);
        m_textResult1 = findViewById(R.id.dialog_result_result1_text);
        m_textResult2 = findViewById(R.id.dialog_result_result2_text);

        // The button only dismisses the dialog and returns nothing to the caller.
        m_layoutDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        m_textTitle1.setText(m_title1);
        m_textResult1.setText(m_resutl1);
        // The second row appears only when both strings are non-empty. For example,
        // setData("Area", "6.00", "", "") hides the whole second layout. A null title2 or result2
        // throws NullPointerException here.
        if (m_title2.length() > 0 && m_resutl2.length() > 0) {
            m_textTitle2.setText(m_title2);
            m_textResult2.setText(m_resutl2);
        } else {
            m_layoutResult2.setVisibility(View.GONE);
        }
        m_textTitle.setText(m_title);
    }

    public void setData(String title1, String result1, String title2, String result2) {
        m_title1 = title1;
        m_title2 = title2;
        m_resutl1 = result1;
        m_resutl2 = result2;
    }

    /**
     * This String overload is chosen over Dialog.setTitle(CharSequence) for String arguments. It
     * only stores the text for the custom title view and does not set the window title.
     */
    public void setTitle(String title) {
        m_title = title;
    }
}
