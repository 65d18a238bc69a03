/*
 * Hosts ServerCommonFragment as a child in childContainer, with the header bar hidden. loadData
 * replaces whatever the container holds with a new instance and commits, so each call swaps in a
 * fresh child.
 */
package com.minerix.app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.minerix.base.R;
import com.xt.common.fragment.BasePageFragment;

public class ServerFragment extends BasePageFragment {

    @Override
    public void loadData() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.childContainer, Fragment.instantiate(getContext(), ServerCommonFragment.class.getName()));
        ft.commit();
    }

    @Override
    public void initViews() {
        getHeaderBar().barLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    public void onPageVisible() {

    }
}
