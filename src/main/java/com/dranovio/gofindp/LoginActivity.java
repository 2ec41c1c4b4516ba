/*
 * Login screen flow: a Facebook LoginButton starts it, FacebookLoginCallback and
 * FacebookProfileCallback fill facebookInformation, and saveCurrentUser turns that into a User,
 * stores it with Paper and passes it to LoginService. A FilterEvent on the EventBus then marks the
 * session as logged in and moves on to MainActivity. The bus subscription lasts only from onStart
 * to onStop, so an event posted while the activity is stopped is not handled here.
 */
package com.dranovio.gofindp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dranovio.gofindp.events.FilterEvent;
import com.dranovio.gofindp.pojo.User;
import com.dranovio.gofindp.pojo.UserFaceBookInformation;
import com.dranovio.gofindp.services.LoginService;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.AppUtils;
import com.dranovio.gofindp.util.DialogUtils;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * One User instance per activity: saveCurrentUser fills it, and loginSuccessEvent reads it
     * again for the Facebook id.
     */
    private final User user = new User();
    private CallbackManager callbackManager;
    /**
     * Finishes this activity if the Play Services dialog shown in onStart is cancelled.
     */
    private final DialogInterface.OnCancelListener cancelListener = new LoginCancelListener(this);

    @BindView(R.id.app_title)
    TextView appTitle;

    @BindView(R.id.login_button)
    LoginButton loginButton;

    UserFaceBookInformation facebookInformation;
    private AppPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        session = new AppPreferences(this);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/pokemon-solid.ttf");

        ButterKnife.bind(this);

        appTitle.setText(" GOFind! ");
        appTitle.setTypeface(face);

        // The CallbackManager receives results only through onActivityResult below; without that
        // forwarding the login callback never fires.
        callbackManager = CallbackManager.Factory.create();
        final List<String> permissions = Arrays.asList("public_profile", "email");
        loginButton.setReadPermissions(permissions);
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    /**
     * Requires facebookInformation and a current access token; otherwise the getters below throw.
     */
    final void saveCurrentUser() {

        user.setName(facebookInformation.getName());
        user.setFacebook_id(String.valueOf(facebookInformation.getFaceBookId()));
        user.setSex(facebookInformation.getGender());
        user.setFacebook_link(facebookInformation.getLink());
        user.setProfile_picture(facebookInformation.getUserProfilePicture().getData().getSrc());
        user.setEmail(facebookInformation.getEmail());
        user.setAccess_token(AccessToken.getCurrentAccessToken().getToken());

        user.setDevice(AppUtils.createDeviceInfo());

        // Prefers the push token cached by Paper under "fcm_token" and asks Firebase only if that
        // is empty. Firebase may still return null or empty, and then no push token is stored or
        // sent.
        String token = Paper.book().read("fcm_token", "");

        if (TextUtils.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
        }

        if (!TextUtils.isEmpty(token)) {
            session.setPushToken(token);
            user.setPush_token(token);
        }

        Paper.book().write("current_user", user);

        LoginService.login(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        AppUtils.checkPlayServices(this, cancelListener);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on any FilterEvent while registered. It hides the progress dialog opened by
     * FacebookProfileCallback and records the Facebook id, which SplashThread uses to skip login,
     * plus the logged-in flag. Then it replaces this screen with MainActivity.
     */
    @Subscribe
    public void loginSuccessEvent(FilterEvent event) {

        DialogUtils.hideProgress();

        session.setFacebookId(user.getFacebook_id());
        session.setUserLogged(true);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
