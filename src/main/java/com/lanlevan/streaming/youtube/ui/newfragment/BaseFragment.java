package com.lanlevan.streaming.youtube.ui.newfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that inflates its layout as soon as setContentView is called, so subclasses can bind
 * and fill its views in onCreate. The same root becomes the fragment's view.
 */
public class BaseFragment extends Fragment {

    private View rootView;

    public void setContentView(int layoutId) {
        rootView = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }
}
