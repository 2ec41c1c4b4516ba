/*
 * Main screen with a ViewPager of MainPagerAdapter tabs linked to a TabLayout. It forwards
 * activity and permission results to every attached fragment and reacts to EventBus events only
 * between onStart and onStop. It logs out both from the menu and when a StopUpdateEvent reports an
 * invalid session. Back presses are posted to the bus as a LoginEvent, and a GymUpdateEvent runs
 * the press-back-twice-to-exit check using backPressedOnce and BackPressedResetRunnable.
 */
package com.dranovio.gofindp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dranovio.gofindp.events.GymUpdateEvent;
import com.dranovio.gofindp.events.LoginEvent;
import com.dranovio.gofindp.events.MarkerSelectedEvent;
import com.dranovio.gofindp.events.StopUpdateEvent;
import com.dranovio.gofindp.adapters.MainPagerAdapter;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Becomes true on the first back press and is reset by BackPressedResetRunnable two seconds
     * later.
     */
    boolean backPressedOnce = false;
    private AppPreferences session;
    private MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        session = new AppPreferences(this);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result to every non-null fragment in the support manager, so whichever
        // fragment made the request can handle it; the list can contain null entries.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Same forwarding, for runtime permission results.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        if (id == R.id.action_logout) {
            // The confirm listener calls logout only on the positive button; cancelling leaves the
            // session unchanged.
            DialogUtils.showDialog(this, null, R.string.logout, R.string.logout_message, R.string.button_yes, R.string.button_no,
                    new LogoutConfirmListener(this), new LogoutCancelListener(this));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the stored session and starts LoginActivity with NEW_TASK and CLEAR_TASK. That
     * removes this activity and the rest of the task, so back cannot return here.
     */
    final void logout() {

        session.logout();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity here; the press is only
        // announced on the bus.
        EventBus.getDefault().post(new LoginEvent());
    }

    @Subscribe
    public void objectSelectedEvent(MarkerSelectedEvent event) {
        viewPager.setCurrentItem(0);
    }

    @Subscribe
    public void invalidSessionEvent(StopUpdateEvent event) {
        DialogUtils.showToast(this, getString(R.string.invalid_session));
        logout();
    }

    @Subscribe
    public void defaultBackPressedEvent(GymUpdateEvent event) {
        // Exits at once when the flag is already set or the platform fragment back stack is
        // non-empty. Otherwise, e.g., a first press at 0 ms sets the flag and shows a toast, a
        // second press before 2000 ms finishes, and a press after 2000 ms starts over.
        if (!backPressedOnce && getFragmentManager().getBackStackEntryCount() == 0) {
            backPressedOnce = true;

            DialogUtils.showToast(this, getString(R.string.press_back_again));
            new Handler().postDelayed(new BackPressedResetRunnable(this), 2 * 1000);

        } else {
            finish();
        }
    }
}
