/*
 * Lists every saved calculation record and lets the user delete records one at a time or all
 * together. bindView reads all records once in onCreate and inflates one row per record, filling
 * its title, results and up to three condition lines. Each row's delete button removes its own
 * record and view. The toolbar menu offers a confirmed clear-all.
 */
package com.base.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.bean.RecordBean;
import com.base.tools.SQLiteManager;

import java.util.List;

public class RecordActivity extends AppCompatActivity {
    LinearLayout m_layoutScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        bindView();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle("计算机记录");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    private void bindView()
    {
        m_layoutScroll = findViewById(R.id.record_scroll_layout);

        List<RecordBean> beans = SQLiteManager.getRecordDataAll();
        for(int i = 0; i < beans.size(); ++i)
        {
            // recordBean and view are final so that each row's delete listener captures its own
            // record and row.
            final RecordBean recordBean = beans.get(i);
            // Inflated without a parent; the row is attached only by the addView call at the end
            // of the loop.
            final View view = View.inflate(this, R.layout.list_item_record, null);
            TextView result1 = view.findViewById(R.id.record_reulst1);
            TextView result2 = view.findViewById(R.id.record_reulst2);
            TextView title = view.findViewById(R.id.record_title_text);

            result1.setText(recordBean.getResult1());
            result2.setText(recordBean.getResult2());
            title.setText(recordBean.getTitle());

            TextView con1 = view.findViewById(R.id.record_condition1);
            TextView con2 = view.findViewById(R.id.record_condition2);
            TextView con3 = view.findViewById(R.id.record_condition3);

            String condition1 = recordBean.getCondition1();
            String condition2 = recordBean.getCondition2();
            String condition3 = recordBean.getCondition3();

            // Empty conditions, which CaculationActivity saves as empty strings, are made
            // invisible rather than gone, so the row keeps their space.
            if(condition1 != null && condition1.length() > 0)
                con1.setText(condition1);
            else
                con1.setVisibility(View.INVISIBLE);

            if(condition2 != null && condition2.length() > 0)
                con2.setText(condition2);
            else
                con2.setVisibility(View.INVISIBLE);

            if(condition3 != null && condition3.length() > 0)
                con3.setText(condition3);
            else
                con3.setVisibility(View.INVISIBLE);

            LinearLayout deleteBtn = view.findViewById(R.id.btn_delete);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the stored record and then its row, keeping the list in step with
                    // the database without a reload.
                    recordBean.delete();
                    m_layoutScroll.removeView(view);
                }
            });

            m_layoutScroll.addView(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.record_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.record_clear_menu:
                clearAll();
                break;
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass call, and its return value is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void clearAll()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除所有内容");
        // The cancel button has no listener, so it only closes the dialog.
        builder.setNeutralButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Rows exist only for loaded records, so an empty list skips the database call.
                // The toast appears either way.
                if(m_layoutScroll.getChildCount() > 0) {
                    RecordBean.deleteAll(RecordBean.class);
                    m_layoutScroll.removeAllViews();
                }

                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }
}
