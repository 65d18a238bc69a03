/*
 * Hosts a bottom navigation bar and swaps the tab fragments inside one content frame. initViews
 * picks the menu from the stored login data and installs the selection listener; initData
 * registers one fragment class per menu id and selects the condition tab, which goes through that
 * listener. showFragment adds a tab's fragment on first use, tagged with its menu id, and
 * afterwards only hides and shows, so each fragment keeps its state. A successful login or the
 * "showMain" flag reselects the condition tab in onNewIntent, and take-photo results go to the
 * discover fragment.
 */
package com.minerix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.app.fragment.DiscoverFragment;
import com.minerix.app.fragment.MineFragment;
import com.minerix.app.fragment.ServerFragment;
import com.minerix.base.R;
import com.minerix.base.bean.FramentMenuBean;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;

import app.session.SessionStore;
import app.util.SessionUtil;
import app.web.JsBridge;

public class MainActivity extends BaseActivity {
    @BindView(R.id.frameLayoutContent)
    public FrameLayout frameLayoutContent;
    @BindView(R.id.navView)
    public BottomNavigationView navView;
    /**
     * Keyed by menu item id; each entry holds the fragment class, its args and the menu id, and
     * registerFragment fills it.
     */
    public SparseArray<FramentMenuBean> fragmentMenus = new SparseArray<>();
    /**
     * The fragment now shown; showFragment hides it before showing another.
     */
    public Fragment currentFragment;

    public static SparseArray<FramentMenuBean> getFragmentMenus(MainActivity mainActivity) {
        return mainActivity.fragmentMenus;
    }

    public static void dispatchMenuItem(MainActivity mainActivity, FramentMenuBean item) {
        mainActivity.showFragment(item);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Makes onNewIntent reselect the condition tab when a running instance receives this
        // intent.
        intent.putExtra("showMain", true);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Any exception while choosing the menu is printed and ignored, so the bar keeps whatever
        // menu it already has.
        try {
            LoginDataBean loginDataBean = SessionStore.getLoginData();
            if(loginDataBean != null && loginDataBean.getLogin_id() != null){
                // A login id equal to this fixed value selects nav_short_menu; any other id
                // selects nav_menu.
                boolean isCarLogin = "13000000000".equals(loginDataBean.getLogin_id());
                int menuId = isCarLogin ? R.menu.nav_short_menu : R.menu.nav_menu;
                // With no tag set, the current menu is taken to be nav_menu, so only a switch to
                // nav_short_menu clears and re-inflates.
                int cachedMenuId = R.menu.nav_menu;

                if(navView.getTag(R.id.objTag) != null){
                    cachedMenuId = (int) navView.getTag(R.id.objTag);
                }

                if(cachedMenuId != menuId){
                    navView.getMenu().clear();
                    navView.inflateMenu(menuId);
                    // Remembers the inflated menu in the objTag tag so a later call with the same
                    // login skips the rebuild.
                    navView.setTag(R.id.objTag,menuId);
                    LogUtils.i(">>>>>>>>>>更新底部导航菜单");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // A null tint list shows the icons in their own colours instead of a single tint.
        navView.setItemIconTintList(null);
        navView.setLabelVisibilityMode(1);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every item id in the menu must be registered, because the next line reads
                // fragmentClass from the looked-up entry.
                dispatchMenuItem(MainActivity.this, getFragmentMenus(MainActivity.this).get(item.getItemId()));
                // The default status bar style is applied for every tab except ConditionFragment,
                // which this listener leaves untouched.
                if(!TextUtils.equals(getFragmentMenus(MainActivity.this).get(item.getItemId()).fragmentClass.getSimpleName(), ConditionFragment.class.getSimpleName())){
                    MainActivity.this.setStatusBarStyle(true,getDefaultBackgroundColor());
                }
                // The status view is hidden only on the mine tab.
                if(item.getItemId() != R.id.navigation_mine){
                    setStatusViewVisible(true);
                }else{
                    setStatusViewVisible(false);
                }
                return true;
            }
        });
        SessionUtil.bind(this);
        hideTitleBarView();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void initData() {
        // registerFragment ignores ids already present, so running this again keeps the existing
        // entries.
        registerFragment(R.id.navigation_discover, DiscoverFragment.class, null);
        registerFragment(R.id.navigation_condition, ConditionFragment.class, null);
        registerFragment(R.id.navigation_service, ServerFragment.class, null);
        registerFragment(R.id.navigation_mine, MineFragment.class, null);

        // Selecting the item goes through the listener, so ConditionFragment is the first fragment
        // shown.
        navView.setSelectedItemId(R.id.navigation_condition);

    }

    public final Fragment createFragment(Class<? extends Fragment> fragmentClazz, Bundle args) {
        // Fragment.instantiate builds the class through its no-argument constructor and sets args
        // as its arguments.
        Fragment fragment = Fragment.instantiate(this, fragmentClazz.getName(), args);
        return fragment;
    }

    //注册fragment
    public final SparseArray<FramentMenuBean> registerFragment(@IdRes int menuId, Class<? extends Fragment> fragmentClazz, Bundle args) {
        // The first registration for a menu id wins; the map is returned either way.
        if (fragmentMenus.get(menuId) != null) {
            return fragmentMenus;
        }
        FramentMenuBean framentMenuBean = new FramentMenuBean(fragmentClazz,args);
        framentMenuBean.menuId = menuId;
        fragmentMenus.put(menuId, framentMenuBean);
        return fragmentMenus;
    }

    public void setNavViewHidden(boolean hidden) {
        if (hidden){
            navView.setVisibility(View.GONE);
        } else {
            navView.setVisibility(View.VISIBLE);
        }
    }

    //显示fragment
    public final void showFragment(FramentMenuBean item) {
        if (item != null && item.fragmentClass != null) {
            // Fragments are tagged with their menu id as a string, which is also how
            // onActivityResult finds the discover fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + item.menuId);
            // Reselecting the tab already shown returns without a transaction.
            if (currentFragment != null && (fragment == currentFragment)) {
                return;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created and added only the first time; later selections reuse it.
            if (fragment == null) {
                fragment = createFragment(item.fragmentClass, item.args);
                transaction.add(R.id.frameLayoutContent, fragment, "" + item.menuId);
            }

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
            transaction.commit();
            // Set right after commit, whose transaction runs later, so the next call hides this
            // fragment.
            currentFragment = fragment;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Both flags come from the new intent, not from getIntent().
        boolean isLoginResult = LoginActivity.isLoginSucceeded(intent);
        boolean isShowMain = intent.getBooleanExtra("showMain", false);
        super.onNewIntent(intent);

        if (isLoginResult || isShowMain){
            // Skipped while the bar is hidden through setNavViewHidden(true).
            if(navView != null && navView.getVisibility() == View.VISIBLE) navView.setSelectedItemId(R.id.navigation_condition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Discover page's bridge asks for its photo from this activity; the page's tab takes it.
        Fragment discover = getSupportFragmentManager().findFragmentByTag("" + R.id.navigation_discover);
        // Results with any other request code stop at the base class.
        if (requestCode == JsBridge.REQUEST_TAKE_PHOTO && discover != null) {
            discover.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
