/*
 * Maps rows of the "club_links" table to ClubLink objects. The base contract gets the table name
 * and every Field value. createBuilder reads one row from an AliasCursor, finding each column
 * through its Field.
 */
package com.quanebex.app.provider

import com.quanebex.app.api.models.ClubLink
import com.quanebex.app.api.models.ClubLinkType
import com.quanebex.app.sql.AliasCursor
import com.quanebex.app.utils.Buildable

class ClubLinks : AnytimeContract<ClubLink>(
    "club_links",
    Field.values()
) {

    override fun createBuilder(cursor: AliasCursor): Buildable<ClubLink> {
        return ClubLink(
            id = cursor.getInt(Field.ID.column()),
            clubProfileId = cursor.getInt(Field.CLUB_PROFILE_ID.column()),
            language = cursor.getString(Field.LANGUAGE.column()),
            url = cursor.getString(Field.URL.column()),
            type = ClubLinkType.valueOf(cursor.getString(Field.TYPE.column())),
            text = cursor.getString(Field.TEXT.column)
        )
    }

    companion object {}

    enum class Field(@JvmField var column: String) : Column {
        _ID("_id"),
        ID("ID"),
        CLUB_ID("clubId"),
        CLUB_PROFILE_ID("clubProfileId"),
        LANGUAGE("language"),
        URL("url"),
        TYPE("type"),
        TEXT("text");

        override fun column(): String {
            return column
        }
    }
}
