/*
 * Builds the settings screen as a fragment: onCreateView inflates the layout into the view field,
 * then bindView attaches a click listener to each of its four rows. Two rows open other activities
 * and one shows a feedback dialog with its own style. The fourth rewrites the cache size label and
 * shows a toast.
 */
package com.base.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.activity.AboutActivity;
import com.base.app.activity.RecordActivity;
import com.base.app.dialog.FeedbackDialog;

public class SettingFragment extends Fragment
{
    /**
     * Root of the inflated layout. bindView and the clear-cache listener find child views through
     * it, so it must be set before either of them runs.
     */
    View view;

    LinearLayout m_layoutRecord;
    LinearLayout m_layoutClear;
    LinearLayout m_layoutFeedback;
    LinearLayout m_layoutAbout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        bindView();

        return view;
    }

    @SuppressLint("ResourceAsColor")
    private void bindView()
    {
        m_layoutRecord = view.findViewById(R.id.setting_record);
        m_layoutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both navigation rows start their activity with an explicit intent built from the
                // fragment's context at click time.
                Intent intent = new Intent(getContext(), RecordActivity.class);
                startActivity(intent);
            }
        });
        m_layoutClear = view.findViewById(R.id.setting_clear_cache);
        m_layoutClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache label is looked up when clicked rather than kept in a field, and only
                // its text is changed here; the toast confirms the action.
                TextView textView = view.findViewById(R.id.setting_cache_text);
                textView.setText("0M");
                Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
            }
        });
        m_layoutFeedback = view.findViewById(R.id.setting_feedback);
        m_layoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialog dialog = new FeedbackDialog(getContext(), R.style.feedback_dialog);
                dialog.show();
            }
        });
        m_layoutAbout = view.findViewById(R.id.setting_about);
        m_layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
