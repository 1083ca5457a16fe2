/*
 * Exercises MainActivity's bottom navigation, the settings rows, the feedback dialog and the
 * records screen through clicks. Each test builds a fresh MainActivity and idles the main looper
 * after a tab click, so the switched content can be checked. Started activities are read from the
 * activity's shadow rather than launched. The about screen is the exception: it is built from the
 * captured intent.
 */
package com.base.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.BaseApplicatiom;
import com.base.app.R;
import com.base.app.bean.RecordBean;
import com.base.app.dialog.FeedbackDialog;
import com.base.tools.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bottom navigation, the settings rows, feedback and the records screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MainActivity mainAt(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        // Runs tasks the tab click posted, so the chosen tab's views are in place before the
        // caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void navigationSwitchesTabsAndTitles() {
        MainActivity activity = mainAt(R.id.navigation_setting);
        assertEquals("  设置", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.setting_about).isShown());
        // Only the shown tab's views are in the hierarchy, so the calculator's layout is absent
        // while settings is shown.
        assertNull(activity.findViewById(R.id.calculator_layout));

        activity.findViewById(R.id.navigation_geometric).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shapes tab uses the same title as the calculator, and both titles begin with two
        // spaces.
        assertEquals("  计算器", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.genmetric_scroll).isShown());
        assertNull(activity.findViewById(R.id.setting_about));

        activity.findViewById(R.id.navigation_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  计算器", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.calculator_edit));
    }

    @Test
    public void settingsRows() {
        MainActivity activity = mainAt(R.id.navigation_setting);
        activity.findViewById(R.id.setting_clear_cache).performClick();
        // Clearing the cache sets the size label to 0M and shows a toast.
        assertEquals("0M", ((TextView) activity.findViewById(R.id.setting_cache_text)).getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.setting_record).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.setting_about).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The captured intent is built into a real AboutActivity; the expected version text
        // assumes the build's versionName is 1.0.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于", aboutActivity.getSupportActionBar().getTitle());
        assertEquals("版本 1.0", ((TextView) aboutActivity.findViewById(R.id.about_version_text)).getText().toString());
        // Sends the up arrow's id, which AboutActivity answers by finishing.
        shadowOf(aboutActivity).clickMenuItem(android.R.id.home);
        assertTrue(aboutActivity.isFinishing());

        activity.findViewById(R.id.setting_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The last settings row opens the feedback dialog, which the next test drives further.
        assertTrue(dialog instanceof FeedbackDialog && dialog.isShowing());
    }

    @Test
    public void feedback() {
        MainActivity activity = mainAt(R.id.navigation_setting);
        activity.findViewById(R.id.setting_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_feedback_submit).performClick();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        // An empty submit only toasts, and the dialog stays open for input.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialog_feedback_edit)).setText("好用");
        dialog.findViewById(R.id.dialog_feedback_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The submitted text lands in the application's preferences under "feedback".
        assertEquals("好用", BaseApplicatiom.mPetsApplication.getSharePreference("feedback"));
    }

    @Test
    public void recordsDeleteOneAndClearAll() {
        for (int i = 0; i < 3; i++) {
            RecordBean bean = new RecordBean();
            // Records are saved straight to the database with times "0" to "2"; only the first
            // condition has text.
            bean.setTiem("" + i);
            bean.setTitle("隅角");
            bean.setCondition1("半径: " + i + ".0");
            bean.setCondition2("");
            bean.setResult1("面积: 0.21");
            bean.save();
        }
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.record_scroll_layout);
        assertEquals(3, list.getChildCount());
        TextView condition1 = list.getChildAt(2).findViewById(R.id.record_condition1);
        // The third row holds record 2, so the list keeps save order here, and the row's empty
        // second condition is hidden.
        assertEquals("半径: 2.0", condition1.getText().toString());
        assertFalse(list.getChildAt(2).findViewById(R.id.record_condition2).isShown());

        // Deleting a row removes it from both the list and the database.
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(2, list.getChildCount());
        assertEquals(2, SQLiteManager.getRecordDataAll().size());

        shadowOf(activity).clickMenuItem(R.id.record_clear_menu);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The clear menu asks first; only after the positive button and an idle looper are the
        // list, the database and the toast checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertEquals(0, SQLiteManager.getRecordDataAll().size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
