/*
 * Lets the user enter the measurements of one geometric shape, computes its results and saves each
 * successful calculation. initActivity loads the shape named in the launching intent and adds one
 * input row per non-empty condition, so any of m_item1 to m_item3 may stay null. The calculate
 * listener reads the rows, passes them to the calculator, shows the results in a dialog and stores
 * a record. The reset listener clears each row that exists.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.app.Component.CalculationConditionView;
import com.base.app.R;
import com.base.app.bean.GeometricBean;
import com.base.app.bean.RecordBean;
import com.base.app.dialog.ResultDialog;
import com.base.tools.CalculatorTools;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;

import java.util.Date;

public class CaculationActivity extends AppCompatActivity {
    /**
     * Assigned at the end of onCreate. The calculate listener reads it only on a click, which
     * comes after onCreate has returned, so the late assignment is still in time.
     */
    private CaculationActivity activity;
    ImageView m_imageIcon;
    LinearLayout m_layoutCondition;
    LinearLayout m_layoutCalculation;
    LinearLayout m_layouReset;
    CalculationConditionView m_item1, m_item2, m_item3;

    /**
     * Shape definition shared by initActivity and the calculate listener. Its condition names
     * label the input rows and the saved record, and its result names label the dialog and the
     * record.
     */
    GeometricBean m_geometricBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caculation);
        bindView();
        initActivity();
        activity = this;
    }

    private void initActivity()
    {
        Intent intent = getIntent();
        String geometricName = intent.getStringExtra("name");
        // The lookup result is used without a check, so the intent must carry a "name" extra that
        // matches a stored shape.
        m_geometricBean = SQLiteManager.getGeometricDataByName(geometricName);
        String condition1 = m_geometricBean.getCondition1();
        String condition2 = m_geometricBean.getCondition2();
        String condition3 = m_geometricBean.getCondition3();

        m_imageIcon.setImageResource(UITools.getRes(this, m_geometricBean.getShowIcon()));
        // Rows are added only for non-empty names, in order, so a shape with two conditions leaves
        // m_item3 null.
        if(condition1 != null && condition1.length() > 0)
        {
            m_item1 = new CalculationConditionView(getApplicationContext());
            m_item1.setName(condition1);
            m_layoutCondition.addView(m_item1);
        }
        if(condition2 != null && condition2.length() > 0)
        {
            m_item2 = new CalculationConditionView(getApplicationContext());
            m_item2.setName(condition2);
            m_layoutCondition.addView(m_item2);
        }
        if(condition3 != null && condition3.length() > 0)
        {
            m_item3 = new CalculationConditionView(getApplicationContext());
            m_item3.setName(condition3);
            m_layoutCondition.addView(m_item3);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(m_geometricBean.getName());
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void bindView()
    {
        m_imageIcon = findViewById(R.id.caculation_icon_image);
        m_layoutCondition = findViewById(R.id.calculation_condition_bg);
        m_layouReset = findViewById(R.id.calculation_reset_layout);
        m_layoutCalculation = findViewById(R.id.calculation_calculation_layout);

        m_layouReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEdit(m_item1);
                clearEdit(m_item2);
                clearEdit(m_item3);
            }
        });

        m_layoutCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double doub1 = getItemDoub(m_item1);
                double doub2 = getItemDoub(m_item2);
                double doub3 = getItemDoub(m_item3);

                // Missing rows read as 1.0 and unreadable input as 0. A shape with inputs 3 and 4
                // and no third condition therefore reaches the calculator as 3, 4 and 1.0, while a
                // blank field fails here and shows the error toast.
                if(doub1 > 0 && doub2 > 0 && doub3 > 0) {
                    // The last argument is 0 for the first result and 1 for the second.
                    String result1 = CalculatorTools.geometricCalcultor(m_geometricBean.getName(), doub1, doub2, doub3, 0);
                    String result2 = "";
                    // The second result is computed only when the shape names one. getResult2 is
                    // dereferenced directly, so it must not be null.
                    if(m_geometricBean.getResult2().length() > 0)
                        result2 = CalculatorTools.geometricCalcultor(m_geometricBean.getName(), doub1, doub2, doub3, 1);

                    ResultDialog dialog = new ResultDialog(activity);
                    dialog.setTitle(m_geometricBean.getName());
                    dialog.setData(m_geometricBean.getResult1(), result1, m_geometricBean.getResult2(), result2);
                    dialog.show();

                    RecordBean recordBean = new RecordBean();
                    // The record time is stored as the current epoch milliseconds in decimal text.
                    recordBean.setTiem(""+ new Date().getTime());
                    recordBean.setTitle(m_geometricBean.getName());
                    recordBean.setResult1(m_geometricBean.getResult1() + ": " + result1);
                    // result2 is set only when both its label and its computed value are
                    // non-empty; otherwise the setter is never called.
                    if(m_geometricBean.getResult2().length() > 0 && result2.length() > 0)
                        recordBean.setResult2(m_geometricBean.getResult2() + ": " + result2);

                    // Each condition is stored as its name, a colon and the entered value, so an
                    // input of 3 is saved as the name followed by ": 3.0". Absent conditions are
                    // stored as empty strings, which RecordActivity hides.
                    if(m_geometricBean.getCondition1() != null && m_geometricBean.getCondition1().length() > 0)
                        recordBean.setCondition1(m_geometricBean.getCondition1() + ": " + doub1);
                    else
                        recordBean.setCondition1("");
                    if(m_geometricBean.getCondition2() != null && m_geometricBean.getCondition2().length() > 0)
                        recordBean.setCondition2(m_geometricBean.getCondition2() + ": " + doub2);
                    else
                        recordBean.setCondition2("");
                    if(m_geometricBean.getCondition3() != null && m_geometricBean.getCondition3().length() > 0)
                        recordBean.setCondition3(m_geometricBean.getCondition3() + ": " + doub3);
                    else
                        recordBean.setCondition3("");

                    recordBean.save();
                }
                else
                    Toast.makeText(getBaseContext(), "参数错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clearEdit(CalculationConditionView item)
    {
        if(item != null)
            item.clearEdit();
    }

    /**
     * Returns 1.0 for an input the shape does not have, so the positivity check and the calculator
     * still get a usable number. An empty or unreadable field gives 0, which fails that check.
     */
    private double getItemDoub(CalculationConditionView item)
    {
        if(item != null) {
            try {
                return item.getCondition();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        return 1.0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this activity and returns to the screen that launched it.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
