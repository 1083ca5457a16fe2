/*
 * Hosts three fragments (calculator, geometry and settings) in one container and switches among
 * them from a bottom navigation bar. initFragment fills the fragment array, shows index 0 and
 * registers the navigation listener. Each navigation item calls switchFragment with its index,
 * which updates mFramentIndex and then the action bar title. Both switching and the title depend
 * on that one stored index.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.base.app.Fragment.CalculatorFragment;
import com.base.app.Fragment.GenmetricFragment;
import com.base.app.Fragment.SettingFragment;
import com.base.app.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Replaced by a three-element array in initFragment. switchFragment indexes it directly, so it
     * must run only after onCreate.
     */
    private Fragment[] mFragmennts = new Fragment[0];
    private int mFramentIndex = 0;

    BottomNavigationView m_navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initFragment();
        setTitle();
        m_navigationView = findViewById(R.id.navigation);
        // A null tint list keeps the navigation icons in their own drawable colours instead of the
        // default tint.
        m_navigationView.setItemIconTintList(null);
    }

    void setTitle()
    {
        ActionBar bar = getSupportActionBar();
        String title = "  计算器";

        // Indices 0 and 1 produce the same title; only index 2 changes it.
        if (mFramentIndex == 1)
            title = "  计算器";
        else if(mFramentIndex == 2)
            title = "  设置";

        bar.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mFramentIndex == 1)
        {
        }
    }

    private void switchFragment(int index)
    {
        // Reselecting the current tab returns early, so no transaction runs and the title does not
        // change.
        if (index == mFramentIndex)
            return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The outgoing fragment is hidden using the old index, before mFramentIndex is
        // overwritten.
        ft.hide(mFragmennts[mFramentIndex]);
        mFramentIndex = index;
        if (!mFragmennts[index].isAdded()) {
            ft.add(R.id.mainview, mFragmennts[index]);
        }
        ft.replace(R.id.mainview, mFragmennts[mFramentIndex]);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the transaction possibly being lost on restore.
        ft.show(mFragmennts[index]).commitAllowingStateLoss();

        setTitle();
    }

    private void initFragment()
    {
        CalculatorFragment calFragment = new CalculatorFragment();//calculator
        GenmetricFragment geomeFragment = new GenmetricFragment(); //genmetric
        SettingFragment settingFragment = new SettingFragment();//setting
        mFragmennts = new Fragment[3];
        mFragmennts[0] = calFragment;
        mFragmennts[1] = geomeFragment;
        mFragmennts[2] = settingFragment;

        mFramentIndex = 0;
        getSupportFragmentManager().beginTransaction().replace(R.id.mainview, calFragment).show(calFragment).commit();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_calculator: {
                    switchFragment(0);
                    // Each tab invalidates the options menu so that onCreateOptionsMenu runs
                    // again.
                    supportInvalidateOptionsMenu();
                    return true;
                }
                case R.id.navigation_geometric: {
                    switchFragment(1);
                    supportInvalidateOptionsMenu();
                    return true;
                }
                case R.id.navigation_setting: {
                    switchFragment(2);
                    supportInvalidateOptionsMenu();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated, so the menu is empty; returning true still reports it as handled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is reported as consumed, with no further handling.
        return true;
    }
}
