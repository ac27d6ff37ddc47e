/*
 * Shows the terms text and collects the user's agreement before closing the host activity.
 * onActivityCreatedInit hides the toolbar, presets the activity result to cancelled, fills in the
 * text and registers scroll and layout listeners that enable the agree checkbox once the end of
 * the terms is visible. Ticking that checkbox enables the accept button. Pressing accept sets the
 * result from the email checkbox, records the agreement in shared preferences and finishes the
 * activity.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.utils.DeviceManager;

import timber.log.Timber;

public class TermFragment extends BaseFragment {

    @BindView(R.id.term_content_tv)
    TextView term_content;
    @BindView(R.id.agree_term_cb)
    CheckBox agree_term_cb;
    @BindView(R.id.agree_email_cb)
    CheckBox agree_email_cb;
    @BindView(R.id.accept_btn)
    Button next_btn;
    @BindView(R.id.term_scroll_view)
    ScrollView term_scroll_view;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;


    public static TermFragment newInstance(Bundle bundle) {
        TermFragment termFragment = new TermFragment();
        termFragment.setArguments(bundle);
        return termFragment;
    }


    @Override
    public View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the activity's inflater with a null parent, so the view is returned
        // unattached to container.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_term, null);
    }
    /**
     * initialize UI
     */
    @Override
    protected void onActivityCreatedInit() {
        getBaseActivity().getToolbar().setVisibility(View.GONE);
        // Leaving by any path other than accept reports RESULT_CANCELED, because acceptBtnClick is
        // the only place here that changes the result.
        getBaseActivity().setResult(Activity.RESULT_CANCELED);

        // LinkMovementMethod lets links inside the terms text respond to taps.
        term_content.setMovementMethod(LinkMovementMethod.getInstance());
        agree_email_cb.setText(getString(R.string.receive_email, getString(R.string.app_name)));
        // String.replace swaps every occurrence of the placeholder for the app name.
        term_content.setText(getString(R.string.term_content).replace("ABC_123_REPLACE_ME", getString(R.string.app_name)));
        // acceptBtnClick still reads a hidden email checkbox, so its checked state still decides
        // the result.
        if(!DeviceManager.isPocketClause()){
            agree_email_cb.setVisibility(View.GONE);
        }
        Timber.d("term_scroll_view.getMaxScrollAmount():" + term_scroll_view.getMaxScrollAmount());
        Timber.d("term_scroll_view.getScrollY():" + term_scroll_view.getScrollY());

        // True when content plus vertical padding is taller than the view. For example, an 800px
        // view with 1000px content and 16px padding on each side gives 800 < 1032.
        boolean isScrollable = term_scroll_view.getHeight() < content_ll.getHeight() + term_scroll_view.getPaddingTop() + term_scroll_view.getPaddingBottom();
        Timber.d("isScrollable:" + isScrollable);
        Timber.d("content_ll.getHeight():" + content_ll.getHeight());
        // Terms can only be accepted once the user has scrolled to the bottom
        ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                int scrollY = term_scroll_view.getScrollY();
                View view = term_scroll_view.getChildAt(0);
                // With a 1500px child and an 800px view, the box unlocks at scrollY 700. A child
                // shorter than the view makes the right side negative, so any position unlocks it.
                // This only enables the checkbox and never disables it again.
                if(scrollY >= (view.getHeight() - term_scroll_view.getHeight())){
                    agree_term_cb.setEnabled(true);
                }
            }
        };
        term_scroll_view.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // Terms that fit without scrolling are at their end once laid out, and no scroll event
        // comes for them.
        term_scroll_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, because the listener is never removed.
                mOnScrollChangedListener.onScrollChanged();
            }
        });
        // Starting at the top keeps the agree checkbox locked until the user scrolls down to the
        // end of terms longer than the view.
        term_scroll_view.scrollTo(0, 0);
    }

    @Override
    protected void setSubscriptions(Object object) {

    }

    @OnClick(R.id.agree_term_cb)
    public void agreeTermClick(){
        // Mirrors the checkbox, so unticking it disables accept again.
        next_btn.setEnabled(agree_term_cb.isChecked());
    }

    @OnClick(R.id.accept_btn)
    public void acceptBtnClick(){
        Timber.d("accept_btn");
        // RESULT_OK signals only consent to email. Agreement to the terms is recorded on the next
        // line either way.
        getBaseActivity().setResult(agree_email_cb.isChecked()? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        MyApplication.getSharedPreferenceHelper().setAgreedTerms(true);
        finishActivity();
    }
}
