package ui

/** The member-records page under the name the alliance switch (app.wrapper.TaggedHolder kind 19) casts to. */
typealias MemberRecordsFragment = app.forum.ui.MemberRecordsFragment2
