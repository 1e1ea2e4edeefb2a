package app.forum.ui

/** Another version's name for a member's discussion list page (posts, replies or thanks). */
typealias MemberFragment3 = MemberDiscussionFragment3
