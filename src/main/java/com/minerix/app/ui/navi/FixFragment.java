/*
 * Navigation component navigator registered as "fixfragment". It keeps fragment instances alive by
 * hiding the current primary fragment and adding or re-showing the destination's fragment. That
 * fragment is found by a tag equal to the destination id. It reads the parent FragmentNavigator's
 * private back stack through reflection to apply single-top handling and to record each added
 * destination id.
 */
package com.minerix.app.ui.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Map;

@SuppressWarnings("deprecation")
@Navigator.Name("fixfragment")
public class FixFragment extends FragmentNavigator {
    public Context context;
    public FragmentManager fragmentManager;
    public int containerId;

    /**
     * Used only as the log tag in navigate.
     */
    public String tag;


    /**
     * The superclass gets null context and manager and a 0 container, and navigate uses this
     * class's public fields instead. Those fields must be assigned before the first navigate call.
     */
    protected FixFragment() {
        super(null, null, 0);
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing a transaction after the manager has saved its state throws, so the call is
        // dropped and null is returned.
        if (fragmentManager.isStateSaved()) {
            Log.i(tag, "Ignoring navigate() call: FragmentManager has already"
                    + " saved its state");
            return null;
        }
        String className = destination.getClassName();
        // Relative class names get the app package prepended, e.g. ".HomeFragment" becomes the
        // package name followed by ".HomeFragment".
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }

        Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        // The tag is the destination id as a decimal string, so each destination keeps at most one
        // fragment in the manager.
        String frag_tag = destination.getId() + "";

        Fragment frag = fragmentManager.findFragmentByTag(frag_tag);
        // If the destination is already the primary fragment, only its arguments are replaced. No
        // transaction runs and the back stack is left unchanged.
        if (frag != null && frag == primaryNavigationFragment) {
            frag.setArguments(args);
            return destination;
        }

        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // -1 marks an unset animation. setCustomAnimations takes all four values, so once any is
        // set the unset ones become 0; setting only enterAnim gives (enter, 0, 0, 0).
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        if (primaryNavigationFragment != null) {
            // Hiding rather than removing keeps the old fragment's view and state for a later
            // ft.show.
            ft.hide(primaryNavigationFragment);
        }

        if (frag == null) {
            frag = Fragment.instantiate(context, className, args);
            frag.setArguments(args);
            ft.add(containerId, frag, frag_tag);
        } else {
            frag.setArguments(args);
            ft.show(frag);
        }

        // Marking it primary lets the next navigate find it through getPrimaryNavigationFragment
        // and hide it.
        ft.setPrimaryNavigationFragment(frag);

        boolean isAdded;
        ArrayDeque<Integer> mBackStack;
        // the back stack of FragmentNavigator is private, so it is read via reflection
        try {
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            mBackStack = (ArrayDeque<Integer>) field.get(this);
        } catch (NoSuchFieldException e) {
            mBackStack = null;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            mBackStack = null;
            e.printStackTrace();
        }
        int destId = destination.getId();
        // singleTop holds only when the options request it, the stack is not empty and its top id
        // equals destId.
        boolean initialNavigation = mBackStack.isEmpty();
        boolean singleTop = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop() && mBackStack.peekLast() == destId;
        if (initialNavigation || !singleTop) {
            isAdded = true;
        } else {
            isAdded = false;
            if (mBackStack.size() > 1) {
                // With back stack [1, 5] and destId 5, this pops the entry named "2-5" together
                // with every entry above it.
                fragmentManager.popBackStack(
                        generateBackStackName(mBackStack.size(), mBackStack.peekLast()),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                );
            }
        }

        if (navigatorExtras instanceof FragmentNavigator.Extras) {
            Map<View, String> sharedElements = ((FragmentNavigator.Extras) navigatorExtras).getSharedElements();
            for (Map.Entry<View, String> sharedElement : sharedElements.entrySet()) {
                ft.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
            }
        }
        // Reordering lets the manager optimise the hide, add and show operations within this
        // transaction.
        ft.setReorderingAllowed(true);
        ft.commit();
        // Only an added navigation pushes destId and returns the destination. Returning null
        // reports that no new back stack entry was added.
        if (isAdded) {
            mBackStack.add(destId);
            return destination;
        }
        return null;
    }

    @NonNull
    public final String generateBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

}
