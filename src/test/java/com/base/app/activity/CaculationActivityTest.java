/*
 * Tests the shape screens end to end. The shapes tab lists nine tiles, and each tile starts
 * CaculationActivity with the shape's name as the "name" extra. The calculation routine returns
 * results for every stored shape, and one shape screen computes, shows, saves and resets. Inputs
 * are reached by their position in the condition container, so row order matters.
 */
package com.base.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.bean.GeometricBean;
import com.base.app.bean.RecordBean;
import com.base.app.dialog.ResultDialog;
import com.base.tools.CalculatorTools;
import com.base.tools.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The shapes tab and the shape screen, with the shapes of assets/geomertricData.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class CaculationActivityTest {

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private CaculationActivity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaculationActivity.class).putExtra("name", name);
        // setup runs create, start and resume, so the screen's condition rows exist before the
        // test fills them.
        return Robolectric.buildActivity(CaculationActivity.class, intent).setup().get();
    }

    private EditText input(CaculationActivity activity, int i) {
        LinearLayout conditions = activity.findViewById(R.id.calculation_condition_bg);
        // Each condition row is a child of calculation_condition_bg holding its own edit field, so
        // i is the row's position in that container.
        return conditions.getChildAt(i).findViewById(R.id.item_calculation_condition_edit);
    }

    @Test
    public void shapesTabOpensEachShape() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_geometric).performClick();
        // Runs work the tab click posted before the tiles are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout tiles = main.findViewById(R.id.genmetric_scroll);
        String[] names = {"外切三角形", "内接三角形", "螺线", "隅角", "椭圆", "空心圆柱", "椭圆环体", "空心圆", "交叉圆柱"};
        assertEquals(names.length, tiles.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(tiles.getChildAt(i).findViewById(R.id.list_item_geometric_name_text)));
            assertNotNull(((ImageView) tiles.getChildAt(i).findViewById(R.id.list_item_geometric_icon)).getDrawable());
            // getNextStartedActivity consumes the intent, so each tile's check sees only the
            // activity that tile started.
            tiles.getChildAt(i).findViewById(R.id.list_item_geometric_bg).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CaculationActivity.class.getName(), intent.getComponent().getClassName());
            // The name travels as the extra and comes back as the shape screen's action-bar title.
            assertEquals(names[i], open(intent.getStringExtra("name")).getSupportActionBar().getTitle());
        }
    }

    @Test
    public void everyShapeComputes() {
        // Shapes are read from the database, which the application fills from assets at startup.
        List<GeometricBean> beans = SQLiteManager.getGeometricDataListAll();
        assertEquals(9, beans.size());
        for (GeometricBean bean : beans) {
            // Modes 0 and 1 pick the first or second result; every stored shape must give a
            // non-null string for the inputs 3, 4, 5.
            assertNotNull(bean.getName(), CalculatorTools.geometricCalcultor(bean.getName(), 3, 4, 5, 0));
            assertNotNull(bean.getName(), CalculatorTools.geometricCalcultor(bean.getName(), 3, 4, 5, 1));
        }
        // Results come back as strings with two decimals: 6.00 and 1.00 for the first triangle
        // with sides 3, 4, 5.
        assertEquals("6.00", CalculatorTools.geometricCalcultor("外切三角形", 3, 4, 5, 0));
        assertEquals("1.00", CalculatorTools.geometricCalcultor("外切三角形", 3, 4, 5, 1));
        assertEquals("2.50", CalculatorTools.geometricCalcultor("内接三角形", 3, 4, 5, 1));
    }

    @Test
    public void computesShowsAndSavesThenResets() {
        CaculationActivity activity = open("空心圆柱");
        input(activity, 0).setText("2");
        input(activity, 1).setText("1");
        input(activity, 2).setText("3");
        // The three rows are filled with 2, 1 and 3, in the order the record's labels list them.
        activity.findViewById(R.id.calculation_calculation_layout).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ResultDialog && dialog.isShowing());
        assertEquals("空心圆柱", text(dialog.findViewById(R.id.dialog_result_title)));
        assertEquals("体积", text(dialog.findViewById(R.id.dialog_result_title1_text)));
        // 28.26 equals 3.14 × (2² − 1²) × 3 and 75.36 equals 3.14 × 24, so the figures match 3.14
        // rather than full pi, which would give 28.27.
        assertEquals("28.26", text(dialog.findViewById(R.id.dialog_result_result1_text)));
        assertEquals("表面积", text(dialog.findViewById(R.id.dialog_result_title2_text)));
        assertEquals("75.36", text(dialog.findViewById(R.id.dialog_result_result2_text)));
        // The saved record is checked only after the dialog button is clicked.
        dialog.findViewById(R.id.dialog_result_btn).performClick();

        List<RecordBean> records = SQLiteManager.getRecordDataAll();
        assertEquals(1, records.size());
        RecordBean record = records.get(0);
        assertEquals("空心圆柱", record.getTitle());
        // Each input is stored with its label and as a double, so 2 becomes 2.0.
        assertEquals("外半径: 2.0", record.getCondition1());
        assertEquals("内半径: 1.0", record.getCondition2());
        assertEquals("高: 3.0", record.getCondition3());
        assertEquals("体积: 28.26", record.getResult1());
        assertEquals("表面积: 75.36", record.getResult2());

        activity.findViewById(R.id.calculation_reset_layout).performClick();
        assertEquals("", input(activity, 0).getText().toString());
        assertEquals("", input(activity, 2).getText().toString());
    }

    @Test
    public void zeroOrEmptyInputIsRefused() {
        CaculationActivity activity = open("椭圆");
        input(activity, 0).setText("2");
        input(activity, 1).setText("0");
        activity.findViewById(R.id.calculation_calculation_layout).performClick();
        // A zero input is refused with the same toast as an empty one.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // Clears recorded toasts so the next assertion can only see a toast from the second click.
        ShadowToast.reset();
        input(activity, 1).setText("");
        activity.findViewById(R.id.calculation_calculation_layout).performClick();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // Neither refused press stored a record.
        assertEquals(0, SQLiteManager.getRecordDataAll().size());
    }
}
