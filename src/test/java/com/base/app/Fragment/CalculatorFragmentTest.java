/*
 * Drives the calculator tab of MainActivity by clicking its key views one character at a time,
 * then reads the expression field and the result field. Keys are found by resource name, so each
 * key's layout id must follow calculator_<name>_layout. Each case starts with C, so the previous
 * case's expression and result do not carry over.
 */
package com.base.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The calculator tab keyed as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {
    MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains tasks posted during setup before any key is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a key for each character: digits, . + - * / % =, C for AC and D for DEL. */
    private void press(String keys) {
        for (char c : keys.toCharArray()) {
            String name = "0123456789".indexOf(c) >= 0 ? String.valueOf(c)
                    : new String[]{"dian", "jia", "jian", "cheng", "chu", "baifen", "result", "clear_all", "det"}[".+-*/%=CD".indexOf(c)];
            // getIdentifier returns 0 for an unknown name, so a missing key layout fails here with
            // a null view.
            activity.findViewById(activity.getResources().getIdentifier("calculator_" + name + "_layout", "id",
                    activity.getPackageName())).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void computes() {
        // Each row holds the keys, the expected expression and the expected result. "+." ends as
        // "0." with no result because = is never pressed, and "200+50%" gives 200.5, so the 50%
        // counts as 0.5.
        String[][] cases = {
                {"1.5+2=", "1.5+2", "3.5"},
                {"+.", "0.", ""},
                {"2+3*4=", "2+3*4", "14.0"},
                {"8/4-1=", "8/4-1", "1.0"},
                {"8/4/2=", "8/4/2", "1.0"},
                {"1/2000+1=", "1/2000+1", "1.0005"},
                {"5*0=", "5*0", "0.0"},
                {"0.3-0.5=", "0.3-0.5", "-0.2"},
                {"5-3+3=", "5-3+3", "5.0"},
                {"5+0*3=", "5+0*3", "5.0"},
                {"200+50%=", "200+50%", "200.5"},
        };
        for (String[] c : cases) {
            press("C" + c[0]);
            // The case's keys are the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], text(R.id.calculator_edit));
            assertEquals(c[0], c[2], text(R.id.calculator_result_text));
        }
    }

    @Test
    public void refusesAndEdits() {
        press("=");
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        press("*");
        assertEquals("非法输入\"*\"", ShadowToast.getTextOfLatestToast());
        press("1.2.");
        assertEquals("非法输入\".\"", ShadowToast.getTextOfLatestToast());
        // The 5 is refused right after %, and the field keeps 1.200% until the next edits.
        press("00%5");
        assertEquals("非法输入\"5\"", ShadowToast.getTextOfLatestToast());
        press(".");
        assertEquals("1.200%", text(R.id.calculator_edit));
        press("DD=");
        assertEquals("1.20", text(R.id.calculator_edit));
        assertEquals("1.20", text(R.id.calculator_result_text));
        press("C");
        assertEquals("", text(R.id.calculator_edit));
        assertEquals("", text(R.id.calculator_result_text));
        // After 5/1=, DEL removes the 1 and 0 takes its place, so the second = meets a zero
        // divisor, toasts and leaves the result empty.
        press("5/1=D0=");
        assertEquals("除数不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.calculator_result_text));
    }
}
