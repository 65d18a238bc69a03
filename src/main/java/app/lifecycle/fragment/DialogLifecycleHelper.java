/*
 * Attaches LifeListener objects to an activity through a headless fragment added under a fixed
 * tag. Platform activities use LifeListenerFragment; androidx FragmentActivity uses
 * LifeListenerFragmentX under its own tag. Every bind first looks for an already-added fragment by
 * tag and updates its listeners. A new fragment is created and committed only when none is found
 * and flag is above 0. A flag above 0 adds the listener, above 1 also calls onMultiWindowChanged
 * with the result, -1 removes it, and any other value releases it.
 */
package app.lifecycle.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.valratix.lib.fragment.LifeListenerFragment;
import com.valratix.lib.fragment.LifeListenerFragmentX;

import app.log.writer.LogWriter;

public class DialogLifecycleHelper {

    /**
     * The two tags keep the platform and androidx fragments apart, so each update method finds
     * only its own kind.
     */
    private static final String FRAGMENT_TAG = "LifeListenerFragTag";
    private static final String FRAGMENT_TAG_X = "LifeListenerFragTagX";
    private static final String LOCK = new String("LOCKX");


    /**
     * 绑定生命周期监听
     * @param activity
     * @param flag  >0:添加监听, >1 时同时回调 onMultiWindowChanged
     * @param listener
     * @return
     */
    public static boolean dispatchBind(Activity activity, int flag, LifeListener listener) {
        return attachFragment(activity, flag, listener);
    }

    /** 绑定生命周期监听 */
    public static boolean dispatchBindX(FragmentActivity activity, int flag, LifeListener listener) {
        return attachFragmentX(activity, flag, listener);
    }

    /** 绑定生命周期监听 */
    public static boolean attachFragment(Activity activity, int flag, LifeListener<Activity> listener) {
        if(updateExisting(activity, flag, listener)) {
            return true;
        }
        boolean isAttach = false;
        if(flag > 0) {
            LogWriter.e(">>>>>>>>>>>>>>>");
            // --- add
            FragmentManager fm = activity.getFragmentManager();
            // The listener is added to the new fragment before the commit. If both commit attempts
            // fail, the method still reports false even though the fragment already holds the
            // listener.
            LifeListenerFragment fragment = (LifeListenerFragment) Fragment.instantiate(activity, LifeListenerFragment.class.getName());
            if (fragment == null) {
                fragment = new LifeListenerFragment();
            }
            boolean added = fragment.addListener(listener);
            FragmentTransaction transaction = fm.beginTransaction().add(fragment, FRAGMENT_TAG);
            // commit throws once the activity's state is saved, so a second transaction retries
            // with commitAllowingStateLoss.
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    transaction.commit();
                }else {
                    transaction.commit();
                }
                isAttach = added;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                    }else {
                        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                    }
                    isAttach = added;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The attach result, not the real window mode, is passed as isInMultiWindowMode.
            if(flag > 1) {
                listener.onMultiWindowChanged(activity, isAttach);
            }
        }
        return isAttach;
    }

    /** 绑定生命周期监听 */
    public static boolean attachFragmentX(FragmentActivity activity, int flag, LifeListener<Activity> listener) {
        if(updateExistingX(activity, flag, listener)) {
            return true;
        }
        boolean isAttach = false;
        if(flag > 0) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            // If platform instantiation returns null, the fragment manager's FragmentFactory
            // builds the fragment from the same class name.
            LifeListenerFragmentX fragment = (LifeListenerFragmentX) androidx.fragment.app.Fragment.instantiate(activity, LifeListenerFragmentX.class.getName());
            if (fragment == null) {
                FragmentFactory factory = fm.getFragmentFactory();
                fragment = (LifeListenerFragmentX) factory.instantiate(factory.getClass().getClassLoader(), LifeListenerFragmentX.class.getName());
            }
            boolean added = fragment.addListener(listener);
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction().add(fragment, FRAGMENT_TAG_X);
            try {
                transaction.commit();
                isAttach = added;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG_X).commitAllowingStateLoss();
                    isAttach = added;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if(flag > 1) {
                listener.onMultiWindowChanged(activity, isAttach);
            }
        }
        return isAttach;
    }


    // -- 兼容

    /** 绑定 */
    @Deprecated
    public static boolean bind(Activity activity, final LifeListener<Activity> listener) {
        // FragmentActivity takes the androidx path; any other activity uses the platform fragment.
        // Both add with flag 1.
        if(activity instanceof FragmentActivity) {
            return bindX((FragmentActivity) activity, listener);
        }
        return bindWithFlag(activity, 1, listener);
    }

    /** 绑定 */
    public static boolean bindX(final FragmentActivity activity, final LifeListener<Activity> listener) {
        return bindWithFlagX(activity, 1, listener);
    }

    /** 绑定，非主线程时切换到主线程执行 */
    @Deprecated
    public static synchronized boolean bindWithFlag(final Activity activity, final int flag, final LifeListener<Activity> listener) {
        if (activity == null || listener == null) {
            return false;
        }
        if(updateExisting(activity, flag, listener)) {
            return true;
        }
        if(flag > 0) {
            // On the main thread the fragment is attached at once. Otherwise attaching is posted
            // to the main looper, and true is returned before the outcome is known.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return attachFragment(activity, flag, listener);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The posted call goes through dispatchBind to attachFragment, which checks
                    // again for an existing fragment, so a fragment added in the meantime gets
                    // updated rather than duplicated.
                    dispatchBind(activity, flag, listener);
                }
            });
            return true;
        }
        return false;
    }

    /** 绑定，非主线程时切换到主线程执行 */
    public static synchronized boolean bindWithFlagX(final FragmentActivity activity, final int flag, final LifeListener<Activity> listener) {
        if (activity == null || listener == null) {
            return false;
        }
        if(updateExistingX(activity, flag, listener)) {
            return true;
        }
        if(flag > 0) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return attachFragmentX(activity, flag, listener);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatchBindX(activity, flag, listener);
                }
            });
            return true;
        }
        return false;
    }

    /** 在已添加的监听 Fragment 上更新监听 */
    public static boolean updateExisting(Activity activity, int flag, LifeListener<Activity> listener) {
        // With an existing fragment and flag 2, the listener is added and then told the add result
        // through onMultiWindowChanged. With no fragment, this returns false and the caller
        // decides whether to create one.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof  LifeListenerFragment) {
            boolean isAttach = false;
            LifeListenerFragment fragment2 = (LifeListenerFragment) fragment;
            if (flag > 0) {
                isAttach = fragment2.addListener(listener);
                if (flag > 1) {
                    listener.onMultiWindowChanged(activity, isAttach);
                }
                return isAttach;
            }else if (flag == -1) {
                isAttach = fragment2.removeListener(listener);
            }else {
                isAttach = fragment2.releaseListener(listener);
            }
            return isAttach;
        }
        return false;
    }

    /** 在已添加的监听 Fragment 上更新监听 */
    public static boolean updateExistingX(FragmentActivity activity, int flag, LifeListener<Activity> listener) {
        // Same flag handling as updateExisting, applied to the androidx fragment found under
        // FRAGMENT_TAG_X.
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_X);
        if (fragment instanceof  LifeListenerFragmentX) {
            boolean isAttach = false;
            LifeListenerFragmentX fragment2 = (LifeListenerFragmentX) fragment;
            if (flag > 0) {
                isAttach = fragment2.addListener(listener);
                if (flag > 1) {
                    listener.onMultiWindowChanged(activity, isAttach);
                }
                return isAttach;
            }else if (flag == -1) {
                isAttach = fragment2.removeListener(listener);
            }else {
                isAttach = fragment2.releaseListener(listener);
            }
            return isAttach;
        }
        return false;
    }
}
