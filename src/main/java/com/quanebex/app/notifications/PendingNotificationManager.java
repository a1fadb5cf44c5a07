/*
 * Turns incoming push messages into system notifications and decides which screens a tap opens.
 * showNotification merges each message into a PendingNotification record, stored through the
 * content provider under an id derived from message type and sender. It then styles the
 * notification from that record, attaches tap, dismiss and reply intents, saves the record and
 * posts the notification. Tap targets come from intentsForType, which branches on message type and
 * on the session's member or coach role, or from splash intents when the app has not started. Otto
 * bus events cancel notifications and prune stored entries on a background pool thread, while
 * image and avatar loading block the calling thread.
 */
package com.quanebex.app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.App;
import com.quanebex.app.AppBroadcastReceiver;
import com.quanebex.app.R;
import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.ChatMessage;
import com.quanebex.app.api.models.ChatSession;
import com.quanebex.app.api.models.CoachAssignment;
import com.quanebex.app.api.models.FeaturesSettings;
import com.quanebex.app.api.models.PendingNotification;
import com.quanebex.app.api.models.RelationshipNotification;
import com.quanebex.app.api.models.User;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.common.StartupManager;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.domain.model.SimpleUser;
import com.quanebex.app.domain.utility.UserExtensionsKt;
import com.quanebex.app.member.ChattingMessagesActivity;
import com.quanebex.app.member.NavigationActivity;
import com.quanebex.app.provider.AnytimeContract;
import com.quanebex.app.sql.Query;
import com.quanebex.app.ui.login.SplashActivity;
import com.quanebex.app.utils.Exceptions;
import com.quanebex.app.utils.ImageViewResizeTransformation;
import com.quanebex.app.utils.PhotoUtils;
import com.quanebex.app.utils.function.Func1;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

/**
 * Показывает нотификашки и цепляет к ним интенты для ухода в нужное место в приложении.
 * Очищает нотификашки по событиям с шины.
 */
public class PendingNotificationManager implements StartupManager {
    private final Context context;
    private final Bus bus;
    private final UserSession userSession;
    /**
     * These four services are replaced by refreshServices, unlike the final fields above, which
     * are set once in the constructor.
     */
    private Picasso picasso;
    private ChatRepo chatRepo;
    private ClientsRepo clientsRepo;
    private AFA afaClient;

    /**
     * Static, so it is shared by all instances; nextRequestCode hands it out so that each content
     * and delete PendingIntent gets its own request code.
     */
    private static int requestCode = 0x0001;

    public PendingNotificationManager(Context context, Bus bus, UserSession userSession) {
        this.context = context;
        this.bus = bus;
        this.userSession = userSession;
        refreshServices(context);
    }

    /**
     * Re-reads the chat and client repositories from the user component, and picasso and afaClient
     * from the legacy app component. Instances read earlier stay in use until this is called
     * again.
     */
    public void refreshServices(Context context) {
        this.chatRepo = App.getUserComponent(context).getChatRepo();
        this.clientsRepo = App.getUserComponent(context).getClientsRepo();
        this.picasso = App.getLegacyAppComponent(context).getNamedPicasso();
        this.afaClient = App.getLegacyAppComponent(context).getAFA();
    }


    /**
     * Opens the screens for a message right away, skipping the app-started check that buildIntents
     * makes. The intents go out as a NotificationIntentsEvent, which
     * onEvent(NotificationIntentsEvent) starts. Nothing is posted when there is no signed-in user
     * or when intentsForType returns null.
     */
    public void postNotificationIntents(FcmMessage item) {
        User user = userSession.getUser();
        if (user == null) {
            return;
        }

        Intent[] intents = intentsForType(item, user);
        if (intents != null) {

            bus.post(new NotificationIntentsEvent(intents));
        }
    }

    /**
     * Inserts the record as a one-operation batch, so a provider failure surfaces as a
     * RuntimeException thrown from applyOperations.
     */
    public void saveNotification(PendingNotification notification) {
        ContentProviderOperation operation = ContentProviderOperation
                .newInsert(AnytimeContract.PENDING_NOTIFICATIONS.getBaseUri())
                .withValues(AnytimeContract.PENDING_NOTIFICATIONS.toContentValues(notification))
                .build();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(operation);
        applyOperations(operations);
    }


    /**
     * Must not run on the main thread, because Picasso's synchronous get() for avatars and
     * pictures refuses it. The order is: look up the stored record for this type and sender, add
     * the message, style from the merged entries, attach intents, save, then notify. For
     * ChatMessage the secondary payload must be a ChatMessage with a non-null createdByUser.
     * VideoCall and any other type not handled in the switch throws UnsupportedOperationException.
     */
    void showNotification(FcmMessage message) {
        NotificationManager notifMan =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every call, so on API 26+ the general channel exists before notify uses it.
        ensureChannel(notifMan);

        // DEFAULT_ALL turns on sound, vibration and lights for a new message; clearEntries
        // rebuilds with 0 instead.
        NotificationCompat.Builder builder = createBaseBuilder(
                NotificationCompat.DEFAULT_ALL);

        String inboxTitle = null;

        if (!TextUtils.isEmpty(message.title)) {
            builder.setContentTitle(message.title);
        }
        builder.setContentText(message.text);

        FcmMessage.Type type = message.type;

        // Only chat messages are keyed by sender. Other types pass 0, so their id is derived from
        // the type alone.
        int senderId = type == FcmMessage.Type.ChatMessage ?
                ((ChatMessage) message.secondaryPayload).createdById :
                0;
        final int notificationId = PendingNotification.notificationIdFor(type,
                senderId);

        PendingNotification pendingNotification = findPendingNotification(
                notificationId);
        PendingNotification.Builder pendingNotificationBuilder;
        // Continuing an existing record keeps its earlier entries, so a second message for the
        // same id shows both lines.
        if (pendingNotification != null) {
            pendingNotificationBuilder = new PendingNotification.Builder(
                    pendingNotification);
        } else {
            pendingNotificationBuilder =
                    new PendingNotification.Builder(notificationId);
        }

        switch (type) {
            case ChatMessage:
                ChatMessage chatMessage = (ChatMessage) message.secondaryPayload;
                SimpleUser sender = chatMessage.createdByUser;

                // Blocks while the sender's avatar is downloaded.
                applyUserIcon(builder, sender);
                applyMessageStyle(builder, chatMessage);

                pendingNotificationBuilder.addEntry(chatMessage.chatId,
                        (long) sender.getId(), message.text);
                // Chat notifications stay up after a tap, overriding the auto-cancel set in
                // createBaseBuilder.
                builder.setAutoCancel(false);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                builder.addAction(createReplyAction(chatMessage, notificationId));
                // Used only if the inbox style is applied. With two stored entries from one
                // sender, the format gets count 2 and that sender's full name.
                inboxTitle = context.getString(R.string.notification_chat_messages_from,
                        pendingNotificationBuilder.getEntryCount(),
                        sender.getFullName());
                break;
            case AddClient:
                RelationshipNotification relInfo =
                        (RelationshipNotification) message.payload;
                // For client additions the summary, not the text, becomes the inbox line.
                pendingNotificationBuilder
                        .addMessage(message.summary);

                applyUserIcon(builder, UserExtensionsKt.toSimpleUser(relInfo.recipient));
                builder.setGroup("group_key_client");
                builder.setCategory(NotificationCompat.CATEGORY_STATUS);
                inboxTitle = context.getString(R.string.notification_new_clients,
                        pendingNotificationBuilder.getEntryCount());
                break;

            case AddCoach:
                CoachAssignment coachAssignment =
                        (CoachAssignment) message.payload;
                // Clearing first drops earlier coach messages instead of accumulating them;
                // inboxTitle stays null for this type.
                pendingNotificationBuilder
                        .clear()
                        .addMessage(message.text);

                applyUserIcon(builder, UserExtensionsKt.toSimpleUser(coachAssignment.coach.getUser()));
                builder.setGroup("group_key_coach");
                builder.setCategory(NotificationCompat.CATEGORY_STATUS);
                break;
            default:
                throw new UnsupportedOperationException("Type is not supported yet");
        }

        PendingNotification entry = pendingNotificationBuilder.build();

        // A single entry keeps the plain title and text set above. From two entries on, the inbox
        // style lists every stored entry.
        if (entry.entries.size() > 1) {
            applyInboxStyle(builder, entry, inboxTitle);
        }

        // Built before saveNotification, so when intentsForType reaches splitEntries it reads the
        // stored record as it was before this message.
        setContentIntent(builder, message);
        setDeleteIntent(builder, notificationId);

        // Saved before notify so that the next message for this id finds the merged entries.
        saveNotification(entry);

        notifMan.notify(notificationId, builder.build());
    }

    /**
     * The channel id must match the one ensureChannel creates. Auto-cancel is the default, and
     * chat overrides it.
     */
    private NotificationCompat.Builder createBaseBuilder(int defaultFlags) {
        return new NotificationCompat.Builder(context, "channel_general")
                .setSmallIcon(R.drawable.ic_notification)
                .setDefaults(defaultFlags)
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setAutoCancel(true);
    }

    /**
     * Returns null without a signed-in user, which leaves the notification with no tap action.
     * Before the app has started, a tap goes through the splash screen with the message attached
     * instead of straight to the target screen.
     */
    private Intent[] buildIntents(FcmMessage message) {
        Intent[] result = null;

        if (!userSession.hasUser()) {
            Timber.e("Unauthorized notification.");
        } else {
            App app = (App) context.getApplicationContext();
            User user = userSession.getUser();
            if (app.isAppStarted()) {
                result = intentsForType(message, user);
            } else {
                result = splashIntents(message);
            }
        }
        return result;
    }

    /**
     * Removes the video call channel on API 26+ each time a notification is shown; earlier
     * versions have no channels to remove.
     */
    private void deleteVideoCallChannel(NotificationManager notifMan) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifMan.deleteNotificationChannel("channel_video_call");
        }
    }

    /**
     * Adds an expanded style for chat: the full body for TEXT, the downloaded photo for PHOTO, or
     * the video thumbnail for VIDEO. An empty body or URL, an IOException during download, or any
     * other message type leaves style null, and setStyle(null) then sets no expanded style. Images
     * are loaded synchronously through Picasso.get(), not through the picasso field.
     */
    private void applyMessageStyle(NotificationCompat.Builder builder, ChatMessage message) {
        NotificationCompat.Style style = null;

        switch (message.type) {
            case TEXT:
                if (!TextUtils.isEmpty(message.body)) {
                    style = new NotificationCompat.BigTextStyle()
                            .bigText(message.body);
                }
                break;
            case PHOTO:
                if (message.photo != null && !TextUtils.isEmpty(message.photo.getUrl())) {
                    try {
                        Bitmap bitmap = Picasso.get()
                                .load(message.photo.getUrl())
                                .transform(new ImageViewResizeTransformation(1024, 1680))
                                .get();

                        style = new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case VIDEO:
                if (message.video != null && !TextUtils.isEmpty(message.video.getThumbnailUrl())) {
                    try {
                        Bitmap bitmap = Picasso.get()
                                .load(message.video.getThumbnailUrl())
                                .transform(new ImageViewResizeTransformation(1024, 1680))
                                .get();

                        style = new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        builder.setStyle(style);
    }

    /**
     * Without intents, tapping does nothing. A fresh request code on each call, together with
     * FLAG_CANCEL_CURRENT, keeps one notification's tap intents from being matched to another's.
     * getActivities starts the whole array as a back stack with the last intent on top.
     */
    private void setContentIntent(NotificationCompat.Builder b, FcmMessage message) {
        Intent[] intents = buildIntents(message);
        if (intents == null) {
            return;
        }
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        b.setContentIntent(
                PendingIntent.getActivities(context,
                        nextRequestCode(), intents, flags));
    }

    /**
     * Returns the counter and then increments it, so the first call yields 1 and the next 2. It is
     * synchronized on the class because clearEntries runs on pool threads and may call it
     * alongside other callers. Past Integer.MAX_VALUE the int wraps to negative values.
     */
    private static synchronized int nextRequestCode() {
        return requestCode++;
    }

    /**
     * Built from notificationId, so each dismissal is tied to its own notification. It uses a
     * unique request code like the content intent.
     */
    private NotificationCompat.Builder setDeleteIntent(NotificationCompat.Builder b, int notificationId) {
        Intent intent = AppBroadcastReceiver.Companion.createDismissIntent(context, notificationId);
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        return b.setDeleteIntent(PendingIntent.getBroadcast(
                context,
                nextRequestCode(), intent, flags));
    }

    /**
     * Needs at least one entry, since the last entry supplies the collapsed text. Lines are added
     * newest first: entries [a, b, c] give lines c, b, a, number 3 and content text c.
     */
    private void applyInboxStyle(NotificationCompat.Builder builder,
                                 PendingNotification pendingNotification,
                                 String title) {
        int count = pendingNotification.entries.size();
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle()
                .setBigContentTitle(title)
                .setSummaryText(context.getString(R.string.chat_notification_summary));
        for (int i = count - 1; i >= 0; i--) {
            inboxStyle.addLine(pendingNotification.entries.get(i).message);
        }

        builder.setNumber(count);
        builder.setContentTitle(title);
        builder.setContentText(
                pendingNotification.entries.get(count - 1).message);
        builder.setStyle(inboxStyle);
    }

    /**
     * A sender without a user name is replaced by the full row from the local USERS table when one
     * exists. A null sender gets no icon. The avatar download blocks the thread.
     */
    private void applyUserIcon(NotificationCompat.Builder builder, SimpleUser sender) {
        SimpleUser user = sender;
        if (sender != null && sender.getUserName() == null) {
            User anytimeUser = findUser(sender.getId());
            if (anytimeUser != null) {

                user = UserExtensionsKt.toSimpleUser(anytimeUser);
            }
        }
        if (user != null) {

            Bitmap avatar = PhotoUtils.INSTANCE.createCircularBitmap(loadAvatar(user));
            if (avatar != null) {

                builder.setLargeIcon(avatar);
            }
        }
    }

    /**
     * Applies the batch to the AnytimeProvider authority and rethrows any failure, checked or not,
     * as a RuntimeException on the caller's thread.
     */
    private void applyOperations(ArrayList<ContentProviderOperation> operations) {
        try {
            contentResolver().applyBatch("com.quanebex.app.provider.AnytimeProvider", operations);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    private Intent[] accountIntents() {
        return activityIntents("com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT");
    }

    /**
     * NEW_TASK lets the intent start from a non-Activity context such as the application context.
     */
    @NonNull
    private Intent[] activityIntents(String intentAction) {
        return new Intent[]{
                NavigationActivity.createIntent(context,
                        intentAction)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        };
    }

    /**
     * Builds a two-screen stack, with the client chat list below and the chat on top, so Back from
     * the chat returns to the list. A null session or user falls back to the list alone.
     */
    private Intent[] chatIntents(ChatSession chatSession, User user) {
        Intent[] result = null;
        if (chatSession != null && user != null) {

            result = new Intent[]{
                    NavigationActivity.createIntent(context,
                            "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_CHAT_CLIENTS")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    ChattingMessagesActivity.createIntent(context, user,
                            chatSession)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            };
        }
        return result != null ? result : chatClientsIntents();
    }

    /**
     * Opens one chat only when every entry has the first entry's sender. Senders [5, 5] open the
     * first entry's chat, while [5, 7] open the client list. A null userId becomes 0. If the
     * session or the sender profile is missing locally, clients are fetched once and both are read
     * again. The fetch blocks the thread and its errors are swallowed, leaving chatIntents to fall
     * back to the list.
     */
    private Intent[] groupedChatIntents(@NonNull User user, @NonNull ArrayList<PendingNotification.PendingNotificationEntry> coachMessages) {
        Exceptions.crashIf(coachMessages.isEmpty(), "Assume we have at least one notification in the list");
        PendingNotification.PendingNotificationEntry pendingNotification = coachMessages.get(0);
        Long senderId = pendingNotification.userId;
        String chatId = pendingNotification.id;
        int userId = senderId != null ? senderId.intValue() : 0;

        for (int i = 1; i < coachMessages.size(); i++) {
            PendingNotification.PendingNotificationEntry notification = coachMessages.get(i);
            if (!Objects.equals(senderId, notification.userId)) {
                return chatClientsIntents();
            }
        }

        ChatSession chatSession = chatRepo.getChatSession(chatId);
        User sender = findUserProfile(userId);
        if (chatSession == null || sender == null) {
            clientsRepo.fetchClients(user.id, "membershipInfo")
                    .ignoreElement().onErrorComplete().blockingAwait();
            chatSession = chatRepo.getChatSession(chatId);
            sender = findUserProfile(userId);
        }

        return chatIntents(chatSession, sender);
    }

    @NonNull
    private Intent[] coachChatIntents() {
        return activityIntents("com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACH_CHAT");
    }

    @NonNull
    private Intent[] homeIntents() {
        return activityIntents("com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME");
    }

    /**
     * Uses notificationId as request code, so each notification id has one reply intent, and
     * FLAG_CANCEL_CURRENT replaces it when a newer message arrives. The typed text is delivered
     * under the key reply_string.
     */
    private NotificationCompat.Action createReplyAction(ChatMessage chatMessage, int notificationId) {
        RemoteInput remoteInput = new RemoteInput.Builder("reply_string")
                .setLabel(context.getString(R.string.chat_reply_hint))
                .build();

        // The reply intent has to stay mutable so that RemoteInput can fill in the text
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;
        PendingIntent replyPendingIntent = PendingIntent.getService(context, notificationId,
                InlineReplyService.Companion.createIntent(context, chatMessage),
                flags);

        return new NotificationCompat.Action.Builder(
                android.R.drawable.ic_menu_send,
                context.getString(R.string.chat_reply_send), replyPendingIntent)
                .addRemoteInput(remoteInput)
                .build();
    }

    /**
     * Picks tap targets by message type and role; null means no tap action. For chat, a user whose
     * isMember is true goes to coach chat. For anyone else, entries are split by whether the
     * sender is their coach, and the session flags, coach support and those lists choose the
     * screen. AddCoach and VideoCall share one rule, and AddClient sends coaches to the client
     * list.
     */
    private Intent[] intentsForType(FcmMessage message, User user) {
        Intent[] result = null;
        // Read once here, and only the AddClient branch checks it for null.
        FeaturesSettings featuresSettings = userSession.getSettings().getFeatures();

        switch (message.type) {
            case ChatMessage:
                if (user.isMember()) {
                    result = coachChatIntents();
                } else {
                    ArrayList<PendingNotification.PendingNotificationEntry> clientMessages = new ArrayList<>();
                    ArrayList<PendingNotification.PendingNotificationEntry> coachMessages = new ArrayList<>();
                    splitEntries(message, user, clientMessages, coachMessages);

                    // The first list holds entries sent by the user's coach. If any exist, a
                    // session member opens coach chat; otherwise the account screen opens.
                    if (userSession.isMember()) {
                        result = clientMessages.isEmpty() ? accountIntents() : coachChatIntents();
                    } else if (coachMessages.isEmpty()) {
                        if (userSession.getSettings().getFeatures().isCoachSupported()) {
                            result = accountIntents();
                        }
                    } else {
                        // Entries from senders other than the coach open their chat, or the client
                        // list.
                        result = groupedChatIntents(user, coachMessages);
                    }
                }
                break;
            case AddCoach:
                if (userSession.isMember()) {
                    result = coachChatIntents();
                } else {
                    if (userSession.getSettings().getFeatures().isCoachSupported()) {
                        result = accountIntents();
                    }
                }
                break;
            case VideoCall:
                if (userSession.isMember()) {
                    result = homeIntents();
                } else {
                    if (userSession.getSettings().getFeatures().isCoachSupported()) {
                        result = accountIntents();
                    }
                }
                break;
            case AddClient:
                if (userSession.isCoach()) {
                    result = chatClientsIntents();
                } else {
                    if (featuresSettings != null && featuresSettings.isCoachSupported()) {
                        result = accountIntents();
                    }
                }
                break;
            default:
                throw new UnsupportedOperationException("Type is not supported yet");
        }
        return result;
    }

    @NonNull
    private Intent[] chatClientsIntents() {
        return activityIntents("com.quanebex.app.member.NavigationActivity.ACTION_OPEN_CHAT_CLIENTS");
    }

    /**
     * CLEAR_TASK together with NEW_TASK replaces the current task with the splash screen. The
     * splash screen receives the message under startup_parcelable, and a null parcelable adds no
     * extra.
     */
    @NonNull
    private Intent[] splashIntents(Parcelable parcelable) {
        final Intent intent = new Intent(context,
                SplashActivity.class);
        if (parcelable != null) {

            intent.putExtra("startup_parcelable", parcelable);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return new Intent[]{intent};
    }

    /**
     * On API 26+, creates the general channel with default importance. Creating it again with the
     * same id does not reset settings the user has changed.
     */
    private void ensureChannel(NotificationManager notifMan) {
        deleteVideoCallChannel(notifMan);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_general",
                    context.getString(R.string.notification_channel_general),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notifMan.createNotificationChannel(channel);
        }
    }

    /**
     * Deletes the stored record for this id; cancelling the shown notification is left to the
     * caller.
     */
    private void deleteEntries(int notificationId) {
        ArrayList<ContentProviderOperation> operations =
                AnytimeContract.PENDING_NOTIFICATIONS.buildDeleteOperations(notificationId);
        applyOperations(operations);
    }

    /**
     * The avatar URL comes from the request afaClient builds for this user id. Only that URL is
     * read, and the image is downloaded through picasso. Height 0 in resize keeps the aspect ratio
     * at the configured width. Any failure is logged and yields null.
     */
    private Bitmap loadAvatar(SimpleUser sender) {
        Bitmap result = null;

        int avatarSize = context.getResources()
                .getDimensionPixelSize(R.dimen.notification_avatar_size);
        String avatarUrl = afaClient.getUsers().avatar(sender.getId()).request().url().toString();
        if (!TextUtils.isEmpty(avatarUrl)) {
            try {
                result = picasso.load(avatarUrl)
                        .resize(avatarSize, 0)
                        .get();
            } catch (Exception e) {
                Timber.e(e, "Failed to get avatar %1$s", avatarUrl);
            }
        }

        return result;
    }

    /**
     * Reads the USER_PROFILE table, unlike findUser, which reads USERS.
     */
    private User findUserProfile(int userId) {
        return queryOne(AnytimeContract.USER_PROFILE.queryByUserId(userId),
                AnytimeContract.USER_PROFILE::readFirst);
    }

    private User findUser(int userId) {
        return queryOne(AnytimeContract.USERS.createQueryById(userId),
                AnytimeContract.USERS::readFirst);
    }

    private ContentResolver contentResolver() {
        return context.getContentResolver();
    }

    private PendingNotification findPendingNotification(int notificationId) {
        return queryOne(AnytimeContract.PENDING_NOTIFICATIONS.queryById(notificationId),
                AnytimeContract.PENDING_NOTIFICATIONS::readFirst
        );
    }

    /**
     * try-with-resources closes the cursor even when the extractor throws. The extractor decides
     * what an empty cursor yields.
     */
    private <T> T queryOne(Query query, Func1<Cursor, T> extractor) {
        try (Cursor cursor = query.query(contentResolver())) {
            return extractor.apply(cursor);
        }
    }

    /**
     * Fills the two lists from the stored record for this sender, or from the current message
     * alone when no record or no entries are stored. Entries whose sender id equals user.coachId
     * go to the first list and all others to the second. For example, coachId 12 with senders [12,
     * 30] puts 12 first and 30 second.
     */
    private void splitEntries(@NonNull FcmMessage message,
                              @NonNull User user,
                              @NonNull ArrayList<PendingNotification.PendingNotificationEntry> clients,
                              @NonNull ArrayList<PendingNotification.PendingNotificationEntry> coaches) {
        ChatMessage chatMessage = (ChatMessage) message.secondaryPayload;
        int pendingNotificationId = PendingNotification.notificationIdFor(
                FcmMessage.Type.ChatMessage,
                chatMessage.createdById);
        PendingNotification entry = findPendingNotification(pendingNotificationId);
        ArrayList<PendingNotification.PendingNotificationEntry> senders;
        if (entry == null || entry.entries.size() <= 0) {
            senders = new ArrayList<>();
            senders.add(new PendingNotification.PendingNotificationEntry(
                    chatMessage.chatId,
                    (long) chatMessage.createdByUser.getId(),
                    chatMessage.body
            ));
        } else {
            senders = entry.entries;
        }

        int coachId = user.coachId;
        if (coachId != 0) {
            // Widened to long for comparison with the entries' Long userId. The comparison unboxes
            // it, so every entry must carry a userId.
            long longCoachId = coachId;
            for (PendingNotification.PendingNotificationEntry sender : senders) {
                (longCoachId == sender.userId ? clients : coaches).add(sender);
            }
        }
    }

    @Override
    public boolean isFcmMessage(Parcelable parcelable) {
        return parcelable instanceof FcmMessage;
    }

    /**
     * Runs on a pool thread. It cancels the shown notification first, then deletes its stored
     * entries so that a later message starts a fresh record.
     */
    private void clearNotification(ClearPendingNotificationEvent event) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(event.notificationId);
        deleteEntries(event.notificationId);
    }

    /**
     * The event's userId is the user whose entries are removed. Nothing
     * happens if no entries are stored or none were removed. If entries remain, the notification
     * is rebuilt without sound or vibration from the last entry's sender; if none remain, it is
     * deleted and cancelled.
     */
    private void clearEntries(int notificationId, ClearPendingNotificationEntriesEvent payload) {
        PendingNotification pendingNotification = findPendingNotification(notificationId);
        if (pendingNotification != null) {

            PendingNotification.Builder builder = new PendingNotification.Builder(pendingNotification);
            // When nothing was removed, the shown notification and the record stay as they are.
            if (builder.removeEntriesForUser(payload.userId, true)) {
                pendingNotification = builder.build();
                NotificationManager notificationManager =
                        (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                int entryCount = pendingNotification.entries.size();
                if (entryCount > 0) {
                    NotificationCompat.Builder notificationBuilder =
                            createBaseBuilder(0)
                                    .setAutoCancel(false);

                    PendingNotification.PendingNotificationEntry lastEntry =
                            pendingNotification.entries.get(entryCount - 1);

                    // Every entry must carry a userId; the long is narrowed to int for SimpleUser.
                    int userId = (int) lastEntry.userId.longValue();
                    // Only the id and chat id carry information here. The avatar and tap target
                    // are derived from them.
                    SimpleUser simpleUser = new SimpleUser(userId, "", "", null, null, AutomatedGoal.Status.GRAY);
                    ChatMessage message = new ChatMessage.Builder()
                            .setChatId(lastEntry.id)
                            .setCreatedByUser(simpleUser)
                            .build();
                    // A chat-typed message lets setContentIntent reuse the chat routing in
                    // intentsForType for the remaining thread.
                    FcmMessage lastFcmMessage = new FcmMessage.Builder()
                            .setType(FcmMessage.Type.ChatMessage)
                            .setSecondaryPayload(message)
                            .build();
                    applyUserIcon(notificationBuilder, simpleUser);
                    setContentIntent(notificationBuilder, lastFcmMessage);
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                    applyInboxStyle(notificationBuilder, pendingNotification, context.getString(R.string.notification_chat_messages, entryCount));
                    setDeleteIntent(notificationBuilder, notificationId);

                    // Saved before notify, as in showNotification, so the next message merges with
                    // the remaining entries.
                    saveNotification(pendingNotification);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                } else {
                    deleteEntries(notificationId);
                    notificationManager.cancel(notificationId);
                }
            }
        }
    }

    /**
     * Deletes every stored record. Notifications already shown are not cancelled here.
     */
    public void clearAll() {
        ArrayList<ContentProviderOperation> operations =
                AnytimeContract.PENDING_NOTIFICATIONS.buildClearOperations();
        applyOperations(operations);
    }

    /**
     * Starts the intents as a fresh task: CLEAR_TASK and NEW_TASK on the first intent replace
     * whatever task was in front. Null or empty arrays are ignored.
     */
    @Subscribe
    public void onEvent(NotificationIntentsEvent event) {
        if (event.intents != null && event.intents.length > 0) {

            event.intents[0]
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(event.intents);
        }
    }

    /**
     * Provider work runs on AsyncTask's shared pool rather than on the posting thread.
     */
    @Subscribe
    public void onEvent(ClearPendingNotificationEvent event) {
        AsyncTask.THREAD_POOL_EXECUTOR
                .execute(() -> clearNotification(event));
    }

    @Subscribe
    public void onEvent(ClearPendingNotificationEntriesEvent event) {
        // Uses the same id derivation as showNotification. event.userId both selects the sender's
        // record and names the entries that are removed.
        final int notificationId =
                PendingNotification.notificationIdFor(event.type, event.userId);

        // Only chat records hold per-sender entries to prune; other types are ignored.
        if (event.type != FcmMessage.Type.ChatMessage) {
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() ->
                clearEntries(notificationId, event)
        );
    }

    /**
     * Carries the intents from postNotificationIntents to onEvent, which uses the array as given.
     */
    public static class NotificationIntentsEvent {
        private final Intent[] intents;

        NotificationIntentsEvent(Intent[] intents) {
            this.intents = intents;
        }
    }
}
