/*
 * Maps the clients table, which links a user to a coach and an optional chat session, and builds
 * the insert batch for a coach's client list.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;

import com.quanebex.app.api.models.ChatSession;
import com.quanebex.app.api.models.Client;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class Clients extends AnytimeContract<Client> {
    public enum Field implements Column {
        _ID("_id"),
        USER_ID("user_id"),
        COACH_ID("coach_id"),
        CHAT_ID("chat_id"),
        ;

        String column;

        Field(String column) {
            this.column = column;
        }

        @Override
        public String column() {
            return column;
        }
    }

    Clients() {
        super("clients", Field.values());
    }

    @Override
    protected Client.Builder createBuilder(AliasCursor cursor) {
        // Only chat_id reaches the builder; the other projected columns are not read.
        return new Client.Builder()
            .setChatId(cursor.getString(Field.CHAT_ID.column()));
    }

    /**
     * For each client, the user's insert operations are queued before the client row. Chat
     * sessions are saved through chatRepo immediately while the list is built, so they persist
     * even if the returned batch is never applied or fails. No delete is queued, so existing
     * client rows stay.
     */
    public ArrayList<ContentProviderOperation> buildClientOperations(int coachId, List<Client> clients, ChatRepo chatRepo) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Client client : clients) {
            operations.addAll(USERS.buildInsertOperations(client.user));
            final ChatSession chatSession = client.chatSession;

            if (chatSession != null) {
                chatRepo.updateChatSession(chatSession);
            }

            // chat_id is stored as null when the client has no chat session.
            operations.add(ContentProviderOperation.newInsert(CLIENTS.getBaseUri())
                .withValue(Field.USER_ID.column(), client.user.id)
                .withValue(Field.COACH_ID.column(), coachId)
                .withValue(Field.CHAT_ID.column(), chatSession != null ? chatSession.getId() : null)
                .build());
        }

        return operations;
    }

    /**
     * Both queries match one id through a bound argument and leave the sort order to the database.
     */
    public Query queryByUserId(int userId) {
        return new Query(getBaseUri(), getProjection(), Field.USER_ID.column() + "=?", new String[] { String.valueOf(userId) }, null);
    }

    public Query queryByCoachId(int coachId) {
        return new Query(getBaseUri(), getProjection(), Field.COACH_ID.column() + "=?", new String[] { String.valueOf(coachId) }, null);
    }
}
