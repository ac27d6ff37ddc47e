package org.zennonix.pocketclause.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.activities.BaseActivity;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Base for fragments that build their view through onCreateMyView, get ButterKnife bindings, and
 * receive RxBus events only between onStart and onStop.
 */
public abstract class BaseFragment extends Fragment {

    private CompositeSubscription mSubscriptions;
    private Unbinder mUnbinder;
    /**
     * Requests whose answers reach this fragment's views; cleared with the views, so no answer
     * arrives after them.
     */
    private final CompositeSubscription mRequestSubscriptions = new CompositeSubscription();

    public abstract View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs right after the subclass inflates, so @BindView fields are set before
        // onActivityCreatedInit runs; a null view here would fail in bind.
        View view = onCreateMyView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d(getClass().getSimpleName() + " created");
        // Runs after super, so subclasses can rely on the host activity and bound views existing.
        onActivityCreatedInit();
    }

    protected abstract void onActivityCreatedInit();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRequestSubscriptions.clear();
        mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start listening to bus events.
        mSubscriptions = new CompositeSubscription();
        // A new CompositeSubscription per start, because clear in onStop unsubscribes the bus
        // subscription but keeps the old one reusable; each event is passed unfiltered to
        // setSubscriptions on the bus's thread.
        mSubscriptions.add(MyApplication.get().getRxBusSingleton().
                toObserverable().
                subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        setSubscriptions(event);
                    }
                }));
    }

    /**
     * Receives every bus event of any type; implementations must check the type themselves.
     */
    protected abstract void setSubscriptions(Object event);

    @Override
    public void onStop() {
        super.onStop();
        // stop listening to bus events.
        mSubscriptions.clear();
    }

    public void showMessage(int msg, int duration) {
        if (getActivity() != null)
            Toast.makeText(getContext(), msg, duration).show();
    }

    /**
     * Null until the first onStart.
     */
    protected CompositeSubscription getSubscriptions() {
        return mSubscriptions;
    }

    protected CompositeSubscription getRequestSubscriptions() {
        return mRequestSubscriptions;
    }

    protected Toolbar getToolbar() {
        return getBaseActivity().getToolbar();
    }

    protected void finishActivity() {
        if (getActivity() != null) getActivity().finish();
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity; returns null once
        // detached.
        return (BaseActivity) super.getActivity();
    }

    public void hideLoadingDialog() {
        if (getBaseActivity() != null)
            getBaseActivity().hideLoadingDialog();
    }

    public void showLoadingDialog() {
        if (getBaseActivity() != null)
            getBaseActivity().showLoadingDialog();
    }

    public void hideKeyboard() {
        // getActivity is not null-checked here, unlike showMessage, so this must only be called
        // while attached.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A detached View has a null window token, so in that case the hide call has no window
            // to act on.
            view = new View(getBaseActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            Timber.d("view == null");
            view = new View(getBaseActivity());
        } else {
            Timber.d("view != null");
        }
        view.requestFocus();
        // toggleSoftInput flips the current keyboard state, so calling this when the keyboard is
        // already shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
