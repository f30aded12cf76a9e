/*
 * Domain copy of a family member that can be put in a Bundle through Parcelize. It is built from
 * the remote Member plus a role and an image given by the caller, and can be turned back into a
 * Member.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.Member

@Parcelize
data class MemberModel(
    val child_id: String,
    val child_subs_id: Int,
    val child_name: String?,
    val role: String?,
    val status: Int,
    val image: String?,
    val distribution_status: Boolean? = false
) : Parcelable {

    companion object {
        /**
         * Takes identity, name, status and distribution_status from member, while role and image
         * come only from the arguments.
         */
        fun mapToMemberModel(
            member: Member,
            image: String?,
            role: String?
        ): MemberModel {
            return MemberModel(
                child_id = member.child_id,
                child_subs_id = member.child_subs_id,
                child_name = member.child_name,
                status = member.status,
                distribution_status = member.distribution_status,
                role = role,
                image = image
            )
        }
    }

    /**
     * Passes only child_id, child_subs_id, child_name and status, so role, image and
     * distribution_status are not carried back into the Member.
     */
    fun toMember(): Member {
        return Member(
            child_id = child_id,
            child_subs_id = child_subs_id,
            child_name = child_name,
            status = status
        )
    }

}
