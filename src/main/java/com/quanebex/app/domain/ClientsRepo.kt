/*
 * Syncs a coach's client list from the server into the local content provider and serves filtered
 * local reads joined with chat sessions. fetchClients reads the client count from a HEAD request,
 * then fetches every page in parallel and pairs each client with a matching chat. It then compares
 * the result with the locally stored clients and applies saves and deletes in one batch.
 * getClientsWithChats queries the local database again whenever the chat publisher emits, so the
 * list follows chat changes. Both paths share the content provider and chatRepo.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.util.SparseArray
import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.ClientResource
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.User
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.provider.Clients
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate
import kotlin.math.ceil
import com.quanebex.app.api.models.ChatSession

class ClientsRepo(
  private val af: AF,
  private val afa: AFA,
  internal val chatRepo: ChatRepo,
  private val contentResolver: ContentResolver
) {
  companion object {
    /**
     * This page size is used when expand equals EXPAND_FULL; every other expand value uses
     * PAGE_SIZE.
     */
    const val PAGE_FULL_SIZE = 10
    const val PAGE_SIZE = 50

    /**
     * This response header holds the total client count read by fetchNumberOfClients.
     */
    const val HEADER_CURRENT_NUMBER_OF_CLIENTS = "SEB-Current-Number-Of-Clients"

    /**
     * These are the expand values passed to the clients endpoint; fetchClients compares its
     * argument to EXPAND_FULL by equality.
     */
    const val EXPAND_FULL = "membershipInfo|statsSummary|autoGoals"
    const val EXPAND_LIGHT = "membershipInfo"
  }

  /**
   * Adds one delete per removed client, matching rows on coach id and the client's user id, which
   * is the SparseArray key. An empty array adds nothing.
   */
  private fun addDeletedClientsOperations(operations: MutableList<ContentProviderOperation>, userId: Int, deletedClients: SparseArray<Client>) {
    if (deletedClients.size() > 0) {
      val where = "${Clients.Field.COACH_ID.column()}== ? AND ${Clients.Field.USER_ID.column()}== ?"
      val coachIdString = userId.toString()

      for (i in 0 until deletedClients.size()) {
        val selectionArgs = arrayOf(
          coachIdString, deletedClients.keyAt(i).toString()
        )
        val operation = ContentProviderOperation.newDelete(AnytimeContract.CLIENTS.baseUri).withSelection(where, selectionArgs)
        operations.add(operation.build())
      }
    }
  }

  /**
   * Fills fields the server left null with values from the stored profile row, changing user in
   * place. If there is no cursor or no row, user stays unchanged.
   */
  private fun copyMissingUserInfoFromDatabase(user: User) {
    val result = AnytimeContract.USER_PROFILE.queryByUserId(user.id).query(contentResolver)
    result?.apply {
      if (moveToFirst()) {
        val readUser = AnytimeContract.USER_PROFILE.readRow(this)

        if (user.membership == null)
          user.membership = readUser.membership

        if (user.clubId == null)
          // This has an effect only if the user has a membership at this point, possibly one
          // copied from the stored row just above.
          user.membership?.apply { clubId = readUser.membership?.clubId }

        if (user.stats == null)
          user.stats = readUser.stats

        if (user.retentionScore == null)
          user.retentionScore = readUser.retentionScore
      }

      // The close sits inside apply, so a null cursor never needs closing.
      close()
    }
  }

  /**
   * toInt throws if the header value is not numeric.
   */
  private fun fetchNumberOfClients(memberId: Int): Single<Int> =
    af.user.clientsHead(memberId)
      .map { it.headers()[HEADER_CURRENT_NUMBER_OF_CLIENTS]?.toInt() }

  /**
   * Reads clients from the local provider, passing the optional filters through to the query. The
   * cursor is closed by use and the query runs on the io scheduler.
   */
  private fun getClients(
    coachUserId: Int,
    goalType: AutomatedGoal.GoalType? = null,
    effectiveDate: LocalDate? = null,
    clientFilter: ClientFilter? = null,
    searchText: String? = null
  ): Single<List<Client>> = Single.fromCallable<List<Client>> {
    AnytimeContract.USER_CLIENTS.queryByCoachFiltered(
      coachUserId,
      goalType,
      effectiveDate,
      clientFilter,
      searchText
    ).query(contentResolver)
      .use {
        AnytimeContract.USER_CLIENTS.readAll(it)
      }
  }
    .subscribeOn(Schedulers.io())

  internal fun getPage(memberId: Int, expand: String, page: Int, pageSize: Int): Single<List<ClientResource>> = af.user.clients(memberId, page, pageSize, expand)

  /**
   * Maps user id to each locally stored client for this coach. fetchClients uses it to find
   * deleted clients and to keep existing chat sessions.
   */
  private fun getUserLocalClients(coachUserId: Int): SparseArray<Client> {
    val clients = SparseArray<Client>()
    AnytimeContract.USER_CLIENTS_AGGREGATED.queryByCoachOptionalStubs(coachUserId, true).query(contentResolver)?.apply {
      AnytimeContract.USER_CLIENTS.readAll(this)?.apply {
        for (c in this) {
          clients.put(c.user.id, c)
        }
      }

      this.close()
    }

    return clients
  }

  fun fetchClients(coachUserId: Int, expand: String = EXPAND_LIGHT): Single<List<Client>> {
    // EXPAND_FULL pages hold 10 clients; every other expand value uses 50.
    val pageSize = if (expand == EXPAND_FULL) PAGE_FULL_SIZE else PAGE_SIZE

    return fetchNumberOfClients(coachUserId)
      .flatMap { numberOfClients ->
        if (numberOfClients == 0) {
          // A count of zero fails the Single with NoClientsException before any page is requested.
          throw ClientsRepoException.NoClientsException()
        }
        // For 23 clients, ceil(23 / 10.0) = 3 pages with full expand, or ceil(23 / 50.0) = 1 page
        // otherwise. Pages are numbered from 1.
        val count = ceil(numberOfClients.toFloat() / pageSize).toInt()

        (1..count).let {
          val singles = it.map { page -> getPage(coachUserId, expand, page, pageSize) }

          // Single.zip passes the results as an array of Any, so filterIsInstance recovers the
          // lists, which are joined in page order. If any page fails, the whole fetch fails.
          Single.zip(singles) { result -> result.filterIsInstance<List<ClientResource>>().flatten() }
        }
      }
      .zipWith(
        chatRepo.chats(
          coachUserId.toString(),
          CachePolicy.CACHED_NEVER
        )
      )
      .map { (clientResources, chats) ->
        clientResources
          .map { clientResource ->
            val chatSession = chats.firstOrNull {
              // Picks the first chat whose participants include this client. If no chat matches,
              // the client gets a null session.
              it.chatUsers.any { it.userId == clientResource.friend.id }
            }
            clientResource.toModel(afa, chatSession)
          }
      }
      .doOnSuccess { newClients ->

        val userLocalClients = getUserLocalClients(coachUserId)

        /*Collect deleted clients*/
        val newClientsSafeIds = newClients.map { it.user.id }

        // Holds local clients whose ids are absent from the server list, keyed by user id.
        val deletedClients = SparseArray<Client>()

        for (i in 0 until userLocalClients.size()) {
          if (!newClientsSafeIds.contains(userLocalClients.valueAt(i).user.id)) {
            deletedClients.put(userLocalClients.keyAt(i), userLocalClients.valueAt(i))
          }
        }

        // Keep locally stored data the server response doesn't contain
        for (client in newClients) {
          copyMissingUserInfoFromDatabase(client.user)
          if (client.chatSession == null)
            // When no server chat matched, the client keeps the session stored locally.
            client.chatSession = userLocalClients[client.user.id]?.chatSession
        }

        val operations = arrayListOf<ContentProviderOperation>()

        /*Save & Update clients*/
        operations.addAll(AnytimeContract.CLIENTS.buildClientOperations(coachUserId, newClients, chatRepo))

        /*delete removed clients*/
        addDeletedClientsOperations(operations, coachUserId, deletedClients)

        // Delete chats associated with removed clients
        for (i in 0 until deletedClients.size()) {
          val client = deletedClients.valueAt(i)
          // Chat sessions of removed clients are cleared before the batch is applied.
          chatRepo.clearChatSession(client.chatId)
        }

        // Saves and deletes go in a single batch. Because this runs inside doOnSuccess, an
        // exception here turns the returned Single into an error.
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", operations)
      }
  }

  fun getClientsWithChats(
    coachUserId: Int,
    goalType: AutomatedGoal.GoalType? = null,
    effectiveDate: LocalDate? = null,
    clientFilter: ClientFilter? = null,
    searchText: String? = null
  ): Observable<List<Client>> = chatRepo.getChatsPublisher()
    .throttleLatest(200, TimeUnit.MILLISECONDS)
    .flatMapSingle {
      getClients(
        coachUserId,
        goalType,
        effectiveDate,
        clientFilter,
        searchText
      )
        .map { clients ->
          clients.map {
            // Each client's session is replaced with the chat repo's current session for its
            // chatId.
            it.chatSession = chatRepo.getChatSession(it.chatId)
            it
          }
        }
    }
}

/**
 * The chat id is taken from the matched session, so the id and the session are both null when no
 * chat matched.
 */
fun ClientResource.toModel(afa: AFA, chatSession: ChatSession?): Client = Client.Builder()
    .setUser(friend.toModel(afa))
    .setChatId(chatSession?.id)
    .setChatSession(chatSession)
    .build()
