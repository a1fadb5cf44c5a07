/*
 * Hosts a one-to-one chat between the signed-in user and another user, embedding a child
 * ChatMessagesFragment for the message list and adding text, photo and video sending plus a
 * video-call menu item. The chat user and session come from the arguments or saved state and pass
 * through applyChat, which also sets the activity title. When the session user is a coach, a
 * collapsible header shows the client's goals, week streak and retention score. That header is fed
 * by two cursor loaders: loader 1 reads the client row, and only after a client with a membership
 * arrives does loader 2 read the automated goals, each result rebinding the header. Bus events are
 * received only between onResume and onPause, coach subscriptions are cleared on pause, and
 * user-data subscriptions are cleared on stop.
 */
package com.quanebex.app.member;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.analytics.AnalyticsScreenViewEvent;
import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.ChatMessage;
import com.quanebex.app.api.models.ChatMessagePhoto;
import com.quanebex.app.api.models.ChatMessageVideo;
import com.quanebex.app.api.models.ChatSession;
import com.quanebex.app.api.models.Client;
import com.quanebex.app.api.models.PendingNotification;
import com.quanebex.app.api.models.RetentionScore;
import com.quanebex.app.api.models.User;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AfaVideo;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.Coach;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.Optional;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.utility.UserExtensionsKt;
import com.quanebex.app.network.ServiceError;
import com.quanebex.app.notifications.ClearPendingNotificationEntriesEvent;
import com.quanebex.app.notifications.ClearPendingNotificationEvent;
import com.quanebex.app.notifications.FcmMessage;
import com.quanebex.app.provider.AnytimeContract;
import com.quanebex.app.sql.Query;
import com.quanebex.app.twilio.CoachCallParams;
import com.quanebex.app.twilio.TwilioVideoCallService;
import com.quanebex.app.ui.chat.ChatMessagesFragment;
import com.quanebex.app.utils.AnytimeIconKt;
import com.quanebex.app.utils.GoalUtils;
import com.quanebex.app.utils.PhotoUtils;
import com.quanebex.app.utils.RuntimePermissionUtils;
import com.quanebex.app.utils.UnitFormatter;
import com.quanebex.app.utils.kotlin.BundleExtnKt;
import com.quanebex.app.utils.kotlin.ToastExt;
import com.quanebex.app.utils.kotlin.ViewExtnKt;
import com.quanebex.app.widget.IconFontDrawable;
import com.quanebex.app.widget.PhotoConfirmDialogFragment;
import com.quanebex.app.widget.PickMediaDialogFragment;
import com.quanebex.app.widget.ProgressTextView;
import com.quanebex.app.widget.ServiceErrorDialogFragment;
import com.quanebex.app.widget.SimpleWarningView;
import com.quanebex.app.widget.StreakView;
import com.quanebex.app.widget.TodayStreakView;
import com.quanebex.app.widget.WeekStreakView;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.Sets;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Chat between a member and a coach. Coaches also see a header with the
 * client's goals and retention score.
 */
public class ChattingMessagesFragment extends QuaneBexBaseFragment
        implements
        LoaderManager.LoaderCallbacks<Cursor>,
        ViewPager.OnPageChangeListener,
        PickMediaDialogFragment.OnPhotoSelectedListener,
        PickMediaDialogFragment.OnVideoSelectedListener
{
    /**
     * Goal types passed to getDayStatuses when the week page is built; ACTIVE_MINUTES is included
     * here even though the today page has no button for it, so it only influences the week streak.
     */
    private static final Set<AutomatedGoal.GoalType> trackedGoalTypes = Sets.newHashSet(Arrays.asList(
            AutomatedGoal.GoalType.STEPS,
            AutomatedGoal.GoalType.DISTANCE,
            AutomatedGoal.GoalType.ACTIVE_MINUTES,
            AutomatedGoal.GoalType.ENERGY_BURNED,
            AutomatedGoal.GoalType.GYM_VISITS));

    /**
     * The header views are configured only in setUpClientHeader, which runs just for coaches; on
     * the member side they keep their layout state.
     */
    @BindView(R.id.client_header_pager)
    ViewPager clientHeaderPager;
    @BindView(R.id.client_header_left_button)
    View clientHeaderLeftButton;
    @BindView(R.id.client_header_right_button)
    View clientHeaderRightButton;
    @BindView(R.id.client_header)
    ViewGroup clientHeader;
    /**
     * Text typed here has emoji shortcuts rewritten in onMessageChanged, and the keyboard send
     * action posts it through onSendMessageClick.
     */
    @BindView(R.id.message_input)
    EditText messageInputView;
    /**
     * Toggled together with inactiveMembershipInfo in bindClientHeader: one is visible while the
     * other is gone, depending on whether the client has an active membership.
     */
    @BindView(R.id.send_message_layout)
    View sendMessageLayout;
    @BindView(R.id.inactive_membership_info)
    SimpleWarningView inactiveMembershipInfo;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.chat_container)
    ViewGroup chatContainer;

    /**
     * Injected in onCreate; isCoach selects the client-header view and isMember selects the
     * coach-tracking path, and its user id keys the loaders and the coach publisher.
     */
    @Inject
    UserSession userSession2;

    /**
     * Set only through applyChat; its id keys outgoing messages, the video call, notification
     * clearing and the match check for incoming chat pushes.
     */
    ChatSession chatSession;
    /**
     * Coach side only: null until loader 1 delivers a client row or saved state restores it, and
     * while null the header stays hidden, toggling does nothing and the profile menu item is
     * disabled.
     */
    User clientUser;
    /**
     * Pixel height used as the upward slide distance when the header is hidden by
     * toggleClientHeader.
     */
    int clientHeaderHeight;
    ClientHeaderPagerAdapter clientHeaderAdapter;
    /**
     * Captured once on first creation and restored from saved state afterwards, so the week page
     * keeps the same reference day across configuration changes instead of recomputing it.
     */
    LocalDate nowDate;

    /**
     * The other participant; drives the title, the toolbar description, the loader 1 query and the
     * client reload in onStart.
     */
    User chatUser;
    private UserRepo userRepo;
    private ChatRepo chatRepo;
    private CoachRepo coachRepo;
    private MenuItem profileMenuItem;
    /**
     * Holds coach publisher and coach refresh subscriptions; cleared in onPause so they only live
     * while the fragment is resumed.
     */
    private final CompositeDisposable coachDisposables = new CompositeDisposable();
    /**
     * Holds client reload and progress refresh subscriptions; cleared in onStop, matching the
     * reload that onStart adds.
     */
    private final CompositeDisposable userDisposables = new CompositeDisposable();
    /**
     * Set by the left header button when it moves from page 1 to page 0; consumed when the pager
     * goes idle, where it triggers one accessibility event on the pager and is reset.
     */
    private boolean hideHeaderOnScrollEnd = false;

    /**
     * Builds the toolbar's spoken label from the chat user's name and a hint describing what a tap
     * will do: with the header shown the hint is the hide-summary string, otherwise the
     * show-summary string. Called after every visibility change because the hint depends on
     * isShown at that moment.
     */
    private void updateToolbarContentDescription()
    {
        if (!isClientView()) return;

        View toolbar = getToolbar();
        if (toolbar != null) {
            String stateDesc = getString(
                    clientHeader.isShown()
                            ? R.string.hide_client_summary
                            : R.string.show_client_summary);
            toolbar.setContentDescription(chatUser.getFullName() + ", " + stateDesc);
        }
    }

    /**
     * Member path: the coach's own user and chat session become the shown chat, which resets the
     * title and toolbar description.
     */
    private void applyCoach(Coach coach)
    {
        applyChat(coach.getUser(), coach.getChatSession());
    }

    /**
     * Wires the coach-only header: toolbar taps toggle it, the pager gets its adapter and page
     * listener, and the slide distance is read. On first creation it records today's date and
     * starts loader 1; on recreation it restores the date and client instead of starting the
     * loader here. The final bind with a possibly null client hides the header until data arrives.
     */
    private void setUpClientHeader(Bundle savedInstanceState)
    {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // After toggling, accessibility focus is cleared and re-sent so a screen reader
            // announces the toolbar again with its updated description.
            toolbar.setOnClickListener(v -> {
                toggleClientHeader();
                ViewExtnKt.clearAccessibilityFocus(toolbar);
                ViewExtnKt.sendFocusedAccessibilityEvent(toolbar);
            });
        }
        // Makes screen readers visit the header right after the toolbar that controls it.
        clientHeader.setAccessibilityTraversalAfter(toolbar.getId());

        // Decides the pager size: with goals the adapter offers today, week and stats pages,
        // without them only the stats page.
        boolean isGoalsSupported = userSession2.getSettings().getFeatures().isGoalsSupported();
        clientHeaderAdapter = new ClientHeaderPagerAdapter(
                getActivity(),
                UnitFormatter.create(getActivity(), userSession2.getUnits()),
                isGoalsSupported);
        clientHeaderPager.setAdapter(clientHeaderAdapter);
        clientHeaderPager.addOnPageChangeListener(this);
        clientHeaderHeight = getResources().getDimensionPixelSize(R.dimen.client_profile_header_height);

        // A null bundle means first creation, so the date is fixed now and the client row is
        // queried; otherwise both come back from onSaveInstanceState.
        if (savedInstanceState == null) {
            nowDate = LocalDate.now();
            getLoaderManager().initLoader(1, null, this);
        } else {
            nowDate = (LocalDate) savedInstanceState.getSerializable("now_date");
            clientUser = savedInstanceState.getParcelable("client_user");
        }

        bindClientHeader(clientUser);
    }

    /**
     * The coach is the one viewing a client, so "client view" is simply the coach role.
     */
    private boolean isClientView() { return userSession2.isCoach(); }

    /**
     * Each Rx error handler wraps the failure as a Reading ServiceError and calls onEvent
     * directly, which shows the load-failure toast.
     */
    private void onChatMessageError(Throwable e) throws Exception {
        onEvent(new ServiceError(ServiceError.Type.Reading, e));
    }

    private void onCoachRefreshError(Throwable e) throws Exception {
        onEvent(new ServiceError(ServiceError.Type.Reading, e));
    }

    /**
     * The publisher's Optional may hold no coach; applyCoachIfReady filters out that case.
     */
    private void onCoachUpdate(Optional v) throws Exception {
        applyCoachIfReady((Coach) v.getValue());
    }

    private void onUserLoadError(Throwable e) throws Exception {
        onEvent(new ServiceError(ServiceError.Type.Reading, e));
    }

    private void hideClientHeader() { clientHeader.setVisibility(View.GONE); }

    private void showClientHeader() { clientHeader.setVisibility(View.VISIBLE); }

    /**
     * Stores the user under "chat_user" and the session under the ChatSession class name, the same
     * keys onSaveInstanceState writes, so onActivityCreated reads either bundle with one code
     * path.
     */
    public static ChattingMessagesFragment newInstance(User chatUser, ChatSession chatSession) {
        Bundle args = new Bundle();
        args.putParcelable("chat_user", chatUser);
        args.putParcelable(ChatSession.class.getName(), chatSession);
        ChattingMessagesFragment fragment = new ChattingMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only when the push is for this same session, its latest message is a WORKOUT and the
     * viewer is a coach; it then refreshes the client's progress data. The emitted value is
     * discarded, so only the error path is handled here.
     */
    private void onChatMessageReceived(FcmMessage message) {
        ChatSession session = (ChatSession) message.payload;
        if (session != null
                && this.chatSession.getId().equals(session.getId())
                && session.getLatestMessage() != null
                && session.getLatestMessage().type == ChatMessage.Type.WORKOUT
                && isClientView())
        {
            userDisposables.add(userRepo.getUserProgressData(chatUser.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(),
                            e -> onChatMessageError(e)));
        }
    }

    /**
     * Fetches the coach record for the signed-in user and applies it on the main thread; triggered
     * by an AddCoach push for members.
     */
    private void refreshCoach() {
        User currentUser = getCurrentUser();
        coachDisposables.add(coachRepo.get(currentUser.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coach -> applyCoach(coach),
                        e -> onCoachRefreshError(e)));
    }

    /**
     * When the permission helper returns true the call starts at once; otherwise request code 101
     * ties the user's answer to onRequestPermissionsResult, which starts the call only if camera
     * and microphone were both granted.
     */
    private void requestVideoCall() {
        if (RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this,
                101,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)) {
            startVideoCall();
        }
    }

    /**
     * Passes the session id, the chat user and the viewer's role to the call service through a
     * bundle, then starts it with ExoPlayer's Util helper, which uses startForegroundService on
     * Android 8.0 and later and startService before that.
     */
    private void startVideoCall() {
        Intent i = new Intent(requireContext(), TwilioVideoCallService.class);
        Bundle extras = new Bundle();
        BundleExtnKt.putObject(
                extras,
                new CoachCallParams(chatSession.getId(), UserExtensionsKt.toSimpleUser(chatUser), true, isClientView()));
        i.putExtras(extras);
        Util.startForegroundService(requireContext(), i);
    }

    /**
     * Does nothing until a client has loaded. Hiding slides the header up by its height and sets
     * it GONE only at the end, so it stays visible while moving; showing sets it VISIBLE at the
     * start, before sliding down to zero, so the slide can be seen. The toolbar description is
     * refreshed inside each action because isShown only changes then.
     */
    private void toggleClientHeader() {
        if (clientUser != null) {
            if (clientHeader.isShown()) {
                clientHeader.animate()
                    .translationY(-clientHeaderHeight)
                    .withEndAction(() -> {
                        hideClientHeader();
                        updateToolbarContentDescription();
                    });
            } else {
                clientHeader.animate()
                    .translationY(0)
                    .withStartAction(() -> {
                        showClientHeader();
                        updateToolbarContentDescription();
                    });
            }
        }
    }

    /**
     * Changes the user and chat session shown by this fragment.
     *
     * @param client User object for the client
     * @param session ChatSession of the client
     */
    public void updateClient(User client, ChatSession session) {
        // applyChat must run first because loader 1's query reads chatUser when the loader is
        // recreated.
        applyChat(client, session);

        // The existing child list is pointed at the new client and session rather than replaced.
        ChatMessagesFragment chatMessagesFragment = (ChatMessagesFragment) getChildFragmentManager()
                .findFragmentByTag(ChatMessagesFragment.class.getName());
        if (chatMessagesFragment != null) {
            chatMessagesFragment.startChatSession(
                    UserExtensionsKt.toSimpleUser(client),
                    session);
        }

        // Loader 2 is destroyed so the previous client's goals cannot be delivered, then loader 1
        // restarts for the new client and will start loader 2 again once a membership is found.
        getLoaderManager().destroyLoader(2);
        getLoaderManager().restartLoader(1, null, this);
    }

    /**
     * Shows the left arrow except on the first page and the right arrow except on the last; for
     * example with 3 pages, index 1 shows both and index 2 hides only the right one, and with 1
     * page both are hidden. INVISIBLE keeps their layout space.
     */
    void updateHeaderButtons() {
        int index = clientHeaderPager.getCurrentItem();
        clientHeaderLeftButton.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        int count = clientHeaderPager.getAdapter().getCount();
        clientHeaderRightButton.setVisibility(index < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a client, the adapter is rebound, the header is shown and reset to its resting
     * position, and the input row appears only for an active membership, with the warning shown
     * otherwise. With null everything is hidden, including the input row, so a coach cannot type
     * before the client is known.
     */
    void bindClientHeader(User user) {
        if (user != null) {
            clientHeaderAdapter.bindClient(user);
            clientHeader.setVisibility(View.VISIBLE);
            clientHeader.setTranslationY(0);
            inactiveMembershipInfo.setVisibility(user.hasActiveMembership() ? View.GONE : View.VISIBLE);
            sendMessageLayout.setVisibility(user.hasActiveMembership() ? View.VISIBLE : View.GONE);
        } else {
            clientHeader.setVisibility(View.GONE);
            inactiveMembershipInfo.setVisibility(View.GONE);
            sendMessageLayout.setVisibility(View.GONE);
        }

        updateHeaderButtons();
        updateToolbarContentDescription();
    }

    /**
     * Switches chats only for members and only when the coach has a chat session, so a missing
     * coach or session leaves the current chat untouched.
     */
    public void applyCoachIfReady(Coach coach) {
        if (userSession2.isMember() && coach != null && coach.getChatSession() != null) {
            applyCoach(coach);
        }
    }

    /**
     * Returns null before any chat has been applied.
     */
    public String getChatSessionId() {
        return this.chatSession != null ? this.chatSession.getId() : null;
    }

    /**
     * Reads the chat from saved state when present, otherwise from the arguments, applies it, then
     * sets up the role-specific views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        User chatUser = args.getParcelable("chat_user");
        ChatSession chatSession = args.getParcelable(ChatSession.class.getName());
        applyChat(chatUser, chatSession);

        if (isClientView()) {
            setUpClientHeader(savedInstanceState);
        } else {
            // Members always get the input row and never the membership warning.
            inactiveMembershipInfo.setVisibility(View.GONE);
            sendMessageLayout.setVisibility(View.VISIBLE);
        }

        // The child list is added only on first creation; on recreation the fragment manager
        // brings it back under the same tag, which updateClient and restoreState look up.
        if (savedInstanceState == null) {
            ChatMessagesFragment chatMessagesFragment =
                    ChatMessagesFragment.Companion.newInstance(UserExtensionsKt.toSimpleUser(chatUser), chatSession.getId(), null);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.messages_holder, chatMessagesFragment, ChatMessagesFragment.class.getName())
                    .commit();
        }

    }

    /**
     * Going back from page 1 to page 0 marks that an accessibility event should be sent when the
     * scroll settles.
     */
    @OnClick
    public void onClientHeaderLeftButton() {
        int index = clientHeaderPager.getCurrentItem();
        if (index > 0) {
            hideHeaderOnScrollEnd = index == 1;
            clientHeaderPager.setCurrentItem(index - 1);
        }
    }

    /**
     * Moves one page right, refreshes the arrows and sends an accessibility event from the left
     * arrow.
     */
    @OnClick
    public void onClientHeaderRightButton() {
        int index = clientHeaderPager.getCurrentItem();
        if (index < clientHeaderPager.getAdapter().getCount()) {
            clientHeaderPager.setCurrentItem(index + 1);
            updateHeaderButtons();
            ViewExtnKt.sendFocusedAccessibilityEvent(clientHeaderLeftButton);
        }
    }

    /**
     * Injection and repository lookup happen here, before onActivityCreated and onResume, which
     * rely on userSession2 and the repositories.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getLegacyAppComponent(getActivity()).injectChattingMessagesFragment(this);
        userRepo = App.getUserComponent(getActivity()).getUserRepo();
        chatRepo = App.getUserComponent(getActivity()).getChatRepo();
        coachRepo = App.getUserComponent(getActivity()).getCoachRepo();
        setHasOptionsMenu(true);
    }

    /**
     * Id 1 queries the aggregated client row for this coach and chat user; id 2 queries the
     * automated goals of clientUser, so it must only start after clientUser is set. Any other id
     * yields null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Query query = null;
        if (id == 1) {
            query = AnytimeContract.USER_CLIENTS_AGGREGATED.queryByCoachAndUser(userSession2.getUserId(), chatUser.id);
        } else if (id == 2) {
            query = AnytimeContract.AUTOMATED_GOALS.queryForUser(clientUser);
        }

        return query != null
                ? query.createLoader(getActivity())
                : null;
    }

    /**
     * The profile item is shown only to coaches and enabled only once a client with a club id is
     * known; onLoadFinished re-evaluates this later. The video item uses an icon-font drawable and
     * is shown only to coaches with video chat enabled.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_chatting_messages, menu);

        profileMenuItem = menu.findItem(R.id.menu_client_profile);
        profileMenuItem.setEnabled(clientUser != null && clientUser.getClubId() != null);
        profileMenuItem.setVisible(isClientView());
        MenuItem videoMenu = menu.findItem(R.id.menu_call_video);
        IconFontDrawable videoDrawable = new IconFontDrawable(
                requireContext(),
                R.string.ic_video,
                R.dimen.icon_font_action_bar,
                R.color.ab_contrast,
                null,
                AnytimeIconKt.getAfFont(requireContext()));
        videoDrawable.setAdjustTextBounds(true);
        videoMenu.setIcon(videoDrawable);
        videoMenu.setVisible(isClientView() && userSession2.getSettings().getFeatures().getEnableVideoChat());
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_chatting_messages, container, false);
        return bindView(view);
    }

    /**
     * Chat pushes may refresh client progress; AddCoach pushes refresh the coach only for members;
     * other types are ignored.
     */
    @Subscribe
    public void onEvent(FcmMessage message) {
        switch (message.type) {
            case ChatMessage:
                onChatMessageReceived(message);
                break;
            case AddCoach:
                if (userSession2.isMember()) {
                    refreshCoach();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Rewrites emoji shortcuts as the user types. setText fires this callback again, but the
     * second pass finds nothing to replace and stops, so the equality check prevents an endless
     * loop. The cursor is moved to the end because setText resets the selection.
     */
    @OnTextChanged
    public void onMessageChanged(Editable s) {
        String message = ChatMessage.replaceEmojiShortcuts(s.toString());
        if (!message.equals(s.toString())) {
            messageInputView.setText(message);
            messageInputView.setSelection(message.length());
        }
    }

    /**
     * Only the keyboard send action is consumed; other actions return false so the editor handles
     * them.
     */
    @OnEditorAction
    public boolean onMessageEditorAction(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSendMessageClick(messageInputView);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opening the profile is skipped while the client is unknown, but the selection is still
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_client_profile:
                if (clientUser != null) {
                    startActivity(ClientProfileActivity.createIntent(getActivity(), clientUser));
                }
                return true;
            case R.id.menu_call_video:
                requestVideoCall();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When the pager goes idle after a left-button move to the first page, the flag is reset and
     * the pager is announced once.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && hideHeaderOnScrollEnd) {
            hideHeaderOnScrollEnd = false;
            ViewExtnKt.sendFocusedAccessibilityEvent(clientHeaderPager);
        }
    }

    /**
     * Arrow visibility is recomputed on every scroll callback so it follows swipes as well as
     * button presses.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateHeaderButtons();
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Bus delivery and coach updates stop here, pairing with the registrations in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
        coachDisposables.clear();
    }

    /**
     * Handles only the video-call request code; denial shows a toast and no call starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 101) {
            if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
                startVideoCall();
            } else {
                ToastExt.INSTANCE.show(requireContext(), getString(R.string.video_call_permission_denied));
            }
        }
    }

    /**
     * Registers for bus events, clears the pending AddCoach notification and this chat's message
     * notifications, subscribes to coach updates and logs the screen view named by role.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Listen for updates on this fragment while we're the current fragment
        bus.register(this);
        bus.post(new ClearPendingNotificationEvent(PendingNotification.notificationIdFor(FcmMessage.Type.AddCoach, 0)));
        // Notification entries are cleared only once both the session and the chat user are known.
        if (chatSession != null && chatUser != null) {
            bus.post(new ClearPendingNotificationEntriesEvent(FcmMessage.Type.ChatMessage, chatSession.getId(), chatUser.id));
        }

        // Coach updates flow through onCoachUpdate, which switches the chat only for members with
        // a coach session.
        coachDisposables.add(coachRepo
                .getCoachPublisher(userSession2.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onCoachUpdate(v)));

        App.getAnalytics(requireContext()).logScreenView(new AnalyticsScreenViewEvent(
                requireActivity(),
                isClientView() ? "Client's Chat" : "Chat",
                getClass()));
    }

    /**
     * Writes the keys read back by onActivityCreated and setUpClientHeader, so a restored fragment
     * shows the same chat, client and reference date.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("chat_user", chatUser);
        outState.putParcelable(ChatSession.class.getName(), chatSession);
        outState.putParcelable("client_user", clientUser);
        outState.putBoolean("client_header_visible", clientHeader != null && clientHeader.isShown());
        outState.putSerializable("now_date", nowDate);
    }

    /**
     * The input is cleared after every tap, even when the text is only whitespace and sendMessage
     * sends nothing.
     */
    @OnClick
    public void onSendMessageClick(View view) {
        Editable s = messageInputView.getText();
        if (s != null) {
            sendMessage(ChatMessage.Type.TEXT, s.toString(), null);
            messageInputView.setText("");
        }
    }

    /**
     * Opens the media picker; the chosen photo or video returns through onPhotoSelected or
     * onVideoSelected.
     */
    @OnClick
    public void onSendPhotoClick() {
        PickMediaDialogFragment.Companion.newInstance(
                R.string.dialog_title_pick_photo,
                false,
                true)
                .show(getChildFragmentManager(), PickMediaDialogFragment.class.getName());
    }

    /**
     * Coaches reload the client on each start; the emitted user is discarded here and only errors
     * are reported.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (isClientView()) {
            // (Re-)load the client data
            userDisposables.add(userRepo.getUser(chatUser.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(),
                            e -> onUserLoadError(e)));
        }
    }

    /**
     * clear rather than dispose keeps the container usable so onStart can add the reload again.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Cleared rather than disposed so that subscriptions can be added again on the next start
        userDisposables.clear();
    }

    /**
     * Loader 1 reads the first row as a client, binds the header, starts loader 2 if the client
     * has a membership and updates the profile item. Loader 2 stores the goals on that client and
     * rebinds. An empty cursor changes nothing, so earlier data stays on screen.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1:
                if (data.getCount() > 0 && data.moveToFirst()) {
                    Client client = AnytimeContract.USER_CLIENTS.readRow(data);
                    if (client != null) {
                        clientUser = client.user;
                        bindClientHeader(clientUser);
                        if (clientUser.membership != null) {
                            // initLoader reuses an existing loader with id 2, so repeated client
                            // updates do not stack goal queries.
                            getLoaderManager().initLoader(2, null, this);
                        }

                        if (profileMenuItem != null) {
                            profileMenuItem.setEnabled(clientUser != null && clientUser.getClubId() != null);
                        }
                    }
                }
                break;
            case 2:
                if (data.getCount() > 0 && data.moveToFirst()) {
                    clientUser.automatedGoals = AnytimeContract.AUTOMATED_GOALS.readAll(data);
                    bindClientHeader(clientUser);
                }
                break;
        }
    }

    /**
     * Trims the body and drops null or empty results; for example "  hi  " is sent as "hi", while
     * "   " sends nothing. A fresh UUID serves as both the id and the local id. A confirmed photo
     * uses the body, which is the file path, as the photo's source, and every other case sets it
     * as the text body. The send is subscribed to without observing its result.
     */
    void sendMessage(
        ChatMessage.Type type,
        String body,
        @Nullable PhotoConfirmDialogFragment.PhotoConfirmEvent photoConfirm)
    {
        body = body != null ? body.trim() : null;
        if (!TextUtils.isEmpty(body)) {
            String messageId = UUID.randomUUID().toString();
            ChatMessage.Builder builder =
                new ChatMessage.Builder()
                    .setId(messageId)
                    .setLocalId(messageId)
                    .setChatId(chatSession.getId())
                    .setCreatedByUser(UserExtensionsKt
                            .toSimpleUser(getCurrentUser()))
                    .setUpdatedAt(new DateTime())
                    .setType(type);
            ChatMessage message =
                type == ChatMessage.Type.PHOTO && photoConfirm != null
                    ? builder.setPhoto(
                            new ChatMessagePhoto(
                                    body,
                                    photoConfirm.getWidth(),
                                    photoConfirm.getHeight(),
                                    body))
                        .build()
                    : builder.setBody(body).build();

            chatRepo.sendChatMessage(message, "Chat").subscribe();
        }
    }

    @Override
    public boolean isBottomBarShown() {
        return false;
    }

    /**
     * Central place where the shown chat changes; it sets the fields, the activity title and the
     * toolbar description together so they stay in step.
     */
    void applyChat(User chatUser, ChatSession chatSession) {
        this.chatUser = chatUser;
        this.chatSession = chatSession;
        this.getActivity().setTitle(chatUser.getFullName());
        updateToolbarContentDescription();
    }

    /**
     * Read failures show a short toast; save failures open the service-error dialog; other types
     * are ignored.
     */
    @Subscribe
    public void onEvent(ServiceError error) {
        switch (error.type) {
            case Reading:
                Toast.makeText(getActivity(), getString(R.string.unable_to_load_chat_message), Toast.LENGTH_SHORT).show();
                break;
            case Saving:
                ServiceErrorDialogFragment.showServiceError(getActivity(), getFragmentManager(), error);
                break;
        }
    }

    /**
     * A confirmed photo is sent by path; a cancelled one is deleted only when PhotoUtils reports
     * the file lies in the pictures location, and otherwise it is left in place.
     */
    @Subscribe
    public void onEvent(PhotoConfirmDialogFragment.PhotoConfirmEvent event) {
        if (event.isConfirmed()) {
            sendMessage(ChatMessage.Type.PHOTO, event.getPhotoFile().getPath(), event);
        } else {
            if (PhotoUtils.INSTANCE.isFileInPictures(requireActivity(), event.getPhotoFile())) {
                event.getPhotoFile().delete();
            }
        }
    }

    /**
     * The confirmation dialog replies through the bus as a PhotoConfirmEvent, handled by onEvent
     * above.
     */
    @Override
    public void onPhotoSelected(File imageFile) {
        PhotoConfirmDialogFragment.Companion.newInstance(
                R.string.photo_chat_tag,
                imageFile)
                .show(getFragmentManager(), PhotoConfirmDialogFragment.class.getName());
    }

    @Override
    public void onVideoError(@NotNull Throwable e) {
        Toast.makeText(getContext(), getString(R.string.video_edit_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called to restore the view; it scrolls the child message list to the top when the child
     * exists.
     */
    @Override
    public void restoreState() {
        ChatMessagesFragment chatMessagesFragment = (ChatMessagesFragment) getChildFragmentManager()
                .findFragmentByTag(ChatMessagesFragment.class.getName());
        if (chatMessagesFragment != null) {
            chatMessagesFragment.scrollToTop();
        }
    }

    /**
     * Builds a VIDEO message from the picked file, thumbnail, duration and size, with the same
     * UUID scheme as text messages, and sends it without trimming or empty checks.
     */
    @Override
    public void onVideoSelected(AfaVideo video) {
        String messageId = UUID.randomUUID().toString();
        ChatMessage message =
            new ChatMessage.Builder()
                .setId(messageId)
                .setLocalId(messageId)
                .setChatId(chatSession.getId())
                .setCreatedByUser(UserExtensionsKt.toSimpleUser(getCurrentUser()))
                .setUpdatedAt(new DateTime())
                .setType(ChatMessage.Type.VIDEO)
                .setVideo(new ChatMessageVideo(
                        video.getVideo().getPath(),
                        video.getThumbnail().getPath(),
                        video.getVideoDuration(),
                        video.getVideoWidth(),
                        video.getVideoHeight(),
                        video.getVideo().getPath()))
                .build();
        chatRepo.sendChatMessage(message, "Chat").subscribe();
    }

    /**
     * Builds its three page views once in the constructor and hands out those same instances from
     * instantiateItem; bindClient rewrites their contents in place and reads the fragment's
     * nowDate and strings.
     */
    private class ClientHeaderPagerAdapter extends PagerAdapter {
        private Context context;
        private UnitFormatter formatter;
        private User client;
        private final boolean isGoalsSupported;

        // 0: today pager data
        private View todayPage;
        /**
         * Tapping a new button shows that goal's progress, colour and values; tapping the selected
         * one hides the detail. Positions map 0 steps, 1 distance, 2 energy and 3 gym visits; any
         * other position or a missing goal clears the selection without touching the detail view.
         */
        private StreakView.OnStreakButtonClickListener todayStreakListener =
                new StreakView.OnStreakButtonClickListener() {
                    @Override
                    public void onButtonClick(int position) {
                        if (todayStreak.getCurrentButton() != position) {
                            View streakButton = todayStreak.getButton(position);
                            // Places the detail panel between the tapped button and whatever
                            // followed it in accessibility order.
                            todayDetailView.setAccessibilityTraversalAfter(streakButton.getId());
                            todayDetailView.setAccessibilityTraversalBefore(
                                    streakButton.getAccessibilityTraversalBefore());
                            AutomatedGoal goal = null;
                            switch (position) {
                                case 0:
                                    goal = stepsGoal;
                                    break;
                                case 1:
                                    goal = distanceGoal;
                                    break;
                                case 2:
                                    goal = energyGoal;
                                    break;
                                case 3:
                                    goal = gymVisitsGoal;
                                    break;
                            }

                            if (goal != null) {
                                todayProgress.setProgress(goal.percentComplete);
                                todayProgress.setProgressColor(GoalUtils.getProgressColor(
                                        getActivity(),
                                        goal.percentComplete));
                                // Picks the cumulative or new-entry format and fills it with the
                                // current and target values without units.
                                todayProgressLabel.setText(
                                    getString(
                                        goal.isCumulative()
                                            ? R.string.goal_cumulative
                                            : R.string.goal_new_entry,
                                            goal.formatCurrentValue(
                                                    formatter,
                                                    UnitFormatter.UnitLength.NO_UNITS),
                                            goal.formatTargetValue(
                                                    formatter,
                                                    UnitFormatter.UnitLength.NO_UNITS)));

                                todayDetailView.setVisibility(View.VISIBLE);
                                // The panel becomes reachable by screen readers only while
                                // visible, and is announced at once.
                                todayDetailView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                                ViewExtnKt.sendFocusedAccessibilityEvent(todayDetailView);

                                todayStreak.setCurrentButton(position);
                            } else {
                                todayStreak.setCurrentButton(-1);
                            }
                        } else {
                            // INVISIBLE keeps the panel's space so the page layout does not jump
                            // when it closes.
                            todayDetailView.setVisibility(View.INVISIBLE);
                            todayDetailView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            todayStreak.setCurrentButton(-1);
                        }
                    }
                };
        private TodayStreakView todayStreak;
        private View todayDetailView;
        private ProgressTextView todayProgress;
        private TextView todayProgressLabel;
        private AutomatedGoal stepsGoal;
        private AutomatedGoal distanceGoal;
        private AutomatedGoal energyGoal;
        private AutomatedGoal gymVisitsGoal;

        // 1: week pager data
        private View weekPage;
        /**
         * Opens a day only if it differs from the selected one, lies within dayStatuses and has
         * completed goals; the text joins those goals' current values with long units, separated
         * by ", ", so two goals give "first, second". Anything else clears the selection and hides
         * the text.
         */
        private StreakView.OnStreakButtonClickListener weekStreakListener =
                new StreakView.OnStreakButtonClickListener() {
                    @Override
                    public void onButtonClick(int position) {
                        if (weekStreak.getCurrentButton() != position
                                && position >= 0
                                && position < dayStatuses.length
                                && !dayStatuses[position].completedGoals.isEmpty())
                        {
                            StringBuilder text = new StringBuilder();
                            for (AutomatedGoal goal : dayStatuses[position].completedGoals) {
                                if (text.length() > 0) text.append(", ");
                                text.append(
                                        goal.formatCurrentValue(
                                                formatter,
                                                UnitFormatter.UnitLength.LONG));
                            }
                            weekDetailText.setText(text);
                            weekDetailText.setVisibility(View.VISIBLE);
                            weekDetailText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                            ViewExtnKt.sendFocusedAccessibilityEvent(weekDetailText);
                            weekStreak.setCurrentButton(position);
                        } else {
                            weekStreak.setCurrentButton(-1);
                            weekDetailText.setVisibility(View.INVISIBLE);
                            weekDetailText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        }
                    }
                };
        private WeekStreakView weekStreak;
        /**
         * Filled by bindClient; its indexes match the week streak buttons.
         */
        private User.AutomatedGoalDayStatus[] dayStatuses;
        private TextView weekDetailText;

        // 2: stats pager data
        private View statsPage;
        private View retentionView;
        private TextView scoreText;
        private TextView attendanceText;
        private TextView checkinText;
        private TextView progressText;
        private TextView messagesText;

        /**
         * Inflates all pages with no parent so the pager can attach them later in instantiateItem.
         */
        public ClientHeaderPagerAdapter(
                Context context,
                UnitFormatter formatter,
                boolean isGoalsSupported)
        {
            this.context = context;
            this.formatter = formatter;
            this.isGoalsSupported = isGoalsSupported;

            todayPage = View.inflate(context, R.layout.chat_client_stats_today, null);
            todayStreak = (TodayStreakView) todayPage.findViewById(R.id.client_chat_today_streak);
            todayStreak.setOnStreakButtonClickListener(todayStreakListener);
            todayDetailView = todayPage.findViewById(R.id.client_chat_detail);
            todayProgress = (ProgressTextView) todayPage.findViewById(R.id.client_chat_progress);
            todayProgressLabel = (TextView) todayPage.findViewById(R.id.client_chat_progress_label);

            weekPage = View.inflate(context, R.layout.chat_client_stats_week, null);
            weekStreak = (WeekStreakView) weekPage.findViewById(R.id.client_chat_week_streak);
            weekStreak.setOnStreakButtonClickListener(weekStreakListener);
            weekDetailText = (TextView) weekPage.findViewById(R.id.client_chat_week_detail);

            statsPage = View.inflate(context, R.layout.chat_client_stats_retention, null);
            retentionView = statsPage.findViewById(R.id.client_chat_retention_score);
            scoreText = (TextView) statsPage.findViewById(R.id.client_chat_score);
            attendanceText = (TextView) statsPage.findViewById(R.id.client_chat_attendance);
            checkinText = (TextView) statsPage.findViewById(R.id.client_chat_checkin);
            progressText = (TextView) statsPage.findViewById(R.id.client_chat_retention_progress);
            messagesText = (TextView) statsPage.findViewById(R.id.client_chat_messages);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        /**
         * Three pages with goals support, otherwise only the stats page.
         */
        @Override
        public int getCount() {
            return isGoalsSupported ? 3 : 1;
        }

        /**
         * Without goals the only page is stats; with goals positions 0 to 2 map to today, week and
         * stats, and any other position adds nothing and returns null.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view =
                    !isGoalsSupported
                    ? statsPage
                    : position == 0
                        ? todayPage
                        : position == 1
                            ? weekPage
                            : position == 2
                                ? statsPage
                                : null;
            if (view != null) {
                container.addView(view);
            }
            return view;
        }

        /**
         * Equality holds because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Loads the latest goal of each tracked type, null when the client has none, and shows 0
         * for a missing goal.
         */
        public void bindClient(User client) {
            this.client = client;
            stepsGoal = client.getLatestGoal(AutomatedGoal.GoalType.STEPS);
            distanceGoal = client.getLatestGoal(AutomatedGoal.GoalType.DISTANCE);
            energyGoal = client.getLatestGoal(AutomatedGoal.GoalType.ENERGY_BURNED);
            gymVisitsGoal = client.getLatestGoal(AutomatedGoal.GoalType.GYM_VISITS);

            // Update the steps, distance, energy and gym visit buttons
            todayStreak.setSteps(
                    formatter.formatLargeNoUnit(stepsGoal != null ? stepsGoal.getCurrentValue() : 0d),
                    stepsGoal);
            // Distance and gym visits show cumulative values, while steps and energy show current
            // values.
            double distance = distanceGoal != null ? distanceGoal.getCumulativeValue() : 0d;
            String distUnits = formatter.getDistanceUnitText(
                            distanceGoal != null ? distance : 0d,
                            UnitFormatter.UnitLength.SHORT);
            // Capitalizes only the first character of the unit text, so "abc" becomes "Abc".
            distUnits = distUnits.substring(0, 1).toUpperCase() + distUnits.substring(1);
            todayStreak.setDistance(
                    context.getString(R.string.format_chat_goal_cumulative, distUnits),
                    formatter.formatDistance(
                            distanceGoal == null ? 0d : distance,
                            UnitFormatter.UnitLength.NO_UNITS),
                    distanceGoal);
            double energyBurned = energyGoal != null ? energyGoal.getCurrentValue() : 0d;
            String energyUnits = formatter.getEnergyUnitText(
                            energyGoal != null ? energyBurned : 0d,
                            UnitFormatter.UnitLength.SHORT);
            energyUnits = energyUnits.substring(0, 1).toUpperCase() + energyUnits.substring(1);
            todayStreak.setEnergyBurned(
                    context.getString(R.string.format_chat_goal_new_entry, energyUnits),
                    formatter.formatSecondaryNoUnit(energyGoal == null ? 0d : energyBurned),
                    energyGoal);
            todayStreak.setGymVisits(
                    formatter.formatReps(
                            gymVisitsGoal != null ? gymVisitsGoal.getCumulativeValue() : 0d,
                            UnitFormatter.UnitLength.NO_UNITS),
                    gymVisitsGoal);

            // Update the week data and streak view
            dayStatuses = client.getDayStatuses(nowDate, trackedGoalTypes);
            weekStreak.setDayStatuses(dayStatuses);

            // Update the retention data
            RetentionScore score = client.retentionScore;
            // Retention values are updated only when a score exists; otherwise the previous texts
            // remain.
            if (score != null) {
                scoreText.setText(String.valueOf(score.score));
                scoreText.setTextColor(score.getStatusColor(context));
                attendanceText.setText(String.valueOf(score.getUsageCount()));
                checkinText.setText(String.valueOf(score.getTrainingCount()));
                progressText.setText(String.valueOf(score.getTrackingCount()));
                messagesText.setText(String.valueOf(score.getCommunicationsCount()));
                // Speaks the whole panel as one sentence: score, sessions, check-ins, messages and
                // progress, each value followed by its suffix string.
                retentionView.setContentDescription(
                         scoreText.getText()
                             + " "
                             + getString(R.string.retention_score_content_description_suffix)
                             + ", "
                             + attendanceText.getText()
                             + " "
                             + getString(R.string.retention_sessions_content_description_suffix)
                             + ", "
                             + checkinText.getText()
                             + " "
                             + getString(R.string.retention_checkin_content_description_suffix)
                             + ", "
                             + messagesText.getText()
                             + " "
                             + getString(R.string.retention_messages_content_description_suffix)
                             + ", "
                             + progressText.getText()
                             + " "
                             + getString(R.string.retention_progress_content_description_suffix));
            }

            // Tells the pager its pages changed; the page views themselves were already updated in
            // place.
            notifyDataSetChanged();
        }
    }
}
