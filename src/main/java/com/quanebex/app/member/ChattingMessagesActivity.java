/*
 * Hosts a single chat screen. createIntent packs the chat partner and chat session into extras,
 * and onCreate builds the chat fragment from them on first creation. When the activity receives
 * another intent, onNewIntent passes the new values to that same fragment. While resumed, the
 * activity listens on the inherited event bus for executor start and stop events and shows or
 * hides a spin-wait dialog. The up arrow behaves like the back button.
 */
package com.quanebex.app.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.UserAutoUpdateBaseActivity;
import com.quanebex.app.api.models.ChatSession;
import com.quanebex.app.api.models.User;
import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.widget.SpinWaitDialogFragment;
import com.squareup.otto.Subscribe;

public class ChattingMessagesActivity extends UserAutoUpdateBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * The two keys written here are the ones onCreate and onNewIntent read back, so changing one
     * side without the other leaves the fragment with null values.
     */
    public static Intent createIntent(Context context, User user, ChatSession chatSession) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("chat_user", user);
        bundle.putParcelable(ChatSession.class.getName(), chatSession);
        Intent intent = new Intent(context, ChattingMessagesActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_messages);
        App.getLegacyAppComponent(this).injectChattingMessagesActivity(this);

        ButterKnife.bind(this);

        // The toolbar is tinted with the chat color and installed as the support action bar, which
        // getSupportActionBar below then returns.
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.chatting_toolbar));
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_elevation));
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment under the same tag and adding another would stack
        // a duplicate. This expects the extras from createIntent; without them getExtras returns
        // null and the next line throws.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            ChattingMessagesFragment chattingMessagesFragment = ChattingMessagesFragment.newInstance((User) bundle.getParcelable("chat_user"), (ChatSession) bundle.getParcelable(ChatSession.class.getName()));

            // The class-name tag is what onNewIntent uses to find this fragment again.
            getSupportFragmentManager().beginTransaction()
                    .replace(com.vi.datasdk.R.id.container, chattingMessagesFragment, ChattingMessagesFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Start shows the default spin-wait dialog and Stop dismisses it; any other event value is
     * ignored.
     */
    @Subscribe
    public void onEvent(SerialExecutor.Event event) {
        switch (event) {
            case Start:
                SpinWaitDialogFragment.showDefault(getSupportFragmentManager());
                break;
            case Stop:
                SpinWaitDialogFragment.dismissDefault(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Updates the chat in place instead of building a new fragment. An intent without extras, or a
     * missing fragment, is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            User user = bundle.getParcelable("chat_user");
            ChatSession chatSession = bundle.getParcelable(ChatSession.class.getName());
            ChattingMessagesFragment chattingMessagesFragment = (ChattingMessagesFragment) getSupportFragmentManager().findFragmentByTag(ChattingMessagesFragment.class.getName());
            if (chattingMessagesFragment != null) {
                chattingMessagesFragment.updateClient(user, chatSession);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registration is tied to the resumed state, so spinner events posted while the activity is
     * paused are not delivered to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }
}
