/*
 * Routes links whose scheme is af.member to screens of NavigationActivity. extractUri keeps only
 * such links from an intent. handleDeepLink does nothing without a logged-in user and otherwise
 * dispatches on the host: client, profile or coach. Each handler checks the user's role and the
 * coach feature flag in the session before it starts an activity with a fixed action string. Links
 * that match no rule open nothing, and only unknown hosts are logged.
 */
package com.quanebex.app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.common.StartupManager
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.ui.chat.ChatClientsFragment
import java.util.Locale
import timber.log.Timber

class DeepLinkManager(
    private val userSession: UserSession
) : StartupManager {

    // A "_nothing_" pattern matches any segment at its position.
    private fun matchesPathSegments(
        segments: List<String>,
        vararg patterns: String
    ): Boolean {
        // A path shorter than the pattern list cannot match, and this check also keeps
        // segments[it.index] in range; extra trailing segments still match, so segments [42, chat,
        // x] match the patterns (_nothing_, chat).
        if (segments.size < patterns.size) return false
        return patterns.withIndex().all {
            val pattern = it.value
            pattern == "_nothing_" || pattern.compareTo(segments[it.index], ignoreCase = true) == 0
        }
    }

    fun extractUri(intent: Intent): Uri? {
        // The scheme is compared ignoring case, and a missing scheme is compared as empty text,
        // which fails the check, so null is returned.
        return intent.data?.takeIf { "af.member".compareTo(it.scheme ?: "", ignoreCase = true) == 0 }
    }

    override fun isUri(parcelable: Parcelable): Boolean {
        // True for any Uri, whatever its scheme; the scheme check lives in extractUri.
        return parcelable is Uri
    }

    fun handleDeepLink(context: Context, uri: Uri) {
        val user = userSession.getUser() ?: return
        // The host is lowercased so that CLIENT and client route the same way; a null host falls
        // to the else branch.
        when (uri.host?.lowercase(Locale.getDefault())) {
            "client" -> {
                handleClientLink(context, user, uri.pathSegments)
            }
            "profile" -> {
                handleProfileLink(context)
            }
            "coach" -> {
                handleCoachLink(context, user, uri.pathSegments)
            }
            else -> {
                Timber.w("Unsupported deep link $uri")
            }
        }
    }

    private fun handleClientLink(context: Context, user: User, pathSegments: List<String>) {
        // Acts only for coach users while the coach feature is on; for anyone else the link is
        // dropped without a log entry.
        if (user.isCoach && userSession.settings.features.isCoachSupported) {
            // When the session is not in coach mode, the account screen opens instead of the
            // client screen.
            if (userSession.isCoach) {
                val chatTab = when {
                    matchesPathSegments(pathSegments, "_nothing_", "chat") -> 0
                    matchesPathSegments(pathSegments, "_nothing_", "profile") -> 1
                    else -> null
                }
                if (chatTab != null) {
                    // A matched pattern needs at least two segments, so index 0 is present here.
                    val clientId = pathSegments[0]
                    // The arguments travel as an extra keyed by the fragment's class name.
                    val args = ChatClientsFragment.createStartupArguments(chatTab, clientId)
                    context.startActivity(
                        NavigationActivity.createIntent(
                            context,
                            "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_CHAT_CLIENTS"
                        ).putExtra(ChatClientsFragment::class.java.name, args)
                    )
                }
            } else {
                context.startActivity(
                    NavigationActivity.createIntent(
                        context,
                        "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                    )
                )
            }
        }
    }

    private fun handleCoachLink(context: Context, user: User, pathSegments: List<String>) {
        if (matchesPathSegments(pathSegments, "chat") && userSession.settings.features.isCoachSupported) {
            // Members open the coach chat, and the else branch sends every other user to the
            // account screen.
            if (userSession.isMember) {
                context.startActivity(
                    NavigationActivity.createIntent(
                        context,
                        "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACH_CHAT"
                    )
                )
            } else if (userSession.settings.features.isCoachSupported) {
                context.startActivity(
                    NavigationActivity.createIntent(
                        context,
                        "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                    )
                )
            }
        }
    }

    private fun handleProfileLink(context: Context) {
        // Non-members are sent to the account screen while the coach feature is on; members, and
        // everyone when the feature is off, get personal info.
        if (!userSession.isMember && userSession.settings.features.isCoachSupported) {
            context.startActivity(
                NavigationActivity.createIntent(
                    context,
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                )
            )
            // Returning here stops the personal-info screen from opening after the account screen.
            return
        }

        context.startActivity(
            NavigationActivity.createIntent(
                context,
                "com.quanebex.app.member.NavigationActivity.ACTION_PERSONAL_INFO"
            )
        )
    }

    companion object {
    }
}
