/*
 * Handles three ways to sign in, and each ends in the same login call with exactly one identifier
 * filled. Email sends the typed text. Google starts the sign-in activity and reads the account id
 * in onActivityResult. Facebook clicks a hidden LoginButton, whose result comes back through
 * onActivityResult to callbackManager and then to the registered callback with the user id. The
 * server request runs on the io scheduler and reports on the main thread. Only result 1 saves the
 * user id, sets RESULT_OK and finishes the activity; anything else, or an error, shows a server
 * error toast.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.dataModels.LoginResponse;
import org.zennonix.pocketclause.utils.Constants;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Logs the user in by Facebook, Google or email; a login the server accepts (result 1) stores its
 * user id and closes the screen with RESULT_OK.
 */
public class LoginFragment extends BaseFragment {

    /**
     * This button is never tapped by the user. fbBtnClick clicks it in code so the Facebook SDK
     * runs its own login flow.
     */
    @BindView(R.id.fb_login_btn_hide)
    LoginButton fb_login_btn_hide;
    @BindView(R.id.email_et)
    EditText email_et;

    /**
     * Created in onActivityCreatedInit. Every activity result that is not the Google request code
     * is passed to it.
     */
    CallbackManager callbackManager;

    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment loginFragment = new LoginFragment();
        // The bundle may be null when the launching intent has no extras.
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root view's layout_ attributes are not applied
        // against container.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_login, null);
    }

    @Override
    protected void onActivityCreatedInit() {
        getBaseActivity().getToolbar().setVisibility(View.GONE);
        // The manager must exist before registerCallback below, which ties the button's results to
        // it.
        callbackManager = CallbackManager.Factory.create();
        // With the fragment set, the Facebook login activity's result is delivered to this
        // fragment's onActivityResult, not only to the activity's.
        fb_login_btn_hide.setFragment(this);
        fb_login_btn_hide.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The email and Google id are empty strings, so the server sees only the Facebook
                // user id.
                login("", loginResult.getAccessToken().getUserId(), "");
            }

            @Override
            public void onCancel() {
                Timber.d("facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e("facebook login:" + error.toString());
            }
        });
    }

    @Override
    protected void setSubscriptions(Object event) {

    }

    @OnClick(R.id.fb_login_btn)
    public void fbBtnClick() {
        fb_login_btn_hide.performClick();
    }

    @OnClick(R.id.google_login_btn)
    public void gPlusBtnClick() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The result comes back to onActivityResult under REQUEST_CODE_GOOGLE_SIGN_IN.
        startActivityForResult(GoogleSignIn.getClient(getActivity(), options).getSignInIntent(),
                Constants.REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @OnClick(R.id.email_login_btn)
    public void emailLoginClick() {
        // The typed text is sent as it stands, so an empty field sends an empty email.
        login(email_et.getText().toString(), "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A failed or cancelled Google sign-in does nothing, and no message is shown.
            if (task.isSuccessful()) {
                login("", "", task.getResult().getId());
            }
        } else {
            // Every other request code is taken to belong to the Facebook login.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void login(String email, String facebookId, String googlePlusId) {
        // The subscription goes into getRequestSubscriptions so the request's lifetime is tied to
        // this fragment's set of requests. The request runs on the io scheduler, and the callbacks
        // run on the main thread because they touch views and the activity.
        getRequestSubscriptions().add(MyApplication.get().getMyApi()
                .login(Constants.SE_CODE, "", "", "", email, facebookId, googlePlusId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("error:" + e.toString());
                        showMessage(R.string.server_error, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Any result other than 1 counts as a failed login. The toast is the same
                        // server error used for a network failure, and the screen stays open.
                        if (loginResponse.result != 1) {
                            showMessage(R.string.server_error, Toast.LENGTH_SHORT);
                            return;
                        }
                        MyApplication.getSharedPreferenceHelper().setUserId(loginResponse.user_id);
                        // RESULT_OK tells the launching screen that a user id is now stored.
                        getBaseActivity().setResult(Activity.RESULT_OK);
                        finishActivity();
                    }
                }));
    }
}
