package he

/**
 * Marks the activity that hosts the member pages (MemberActivity); the prediction page's helpers
 * take their host activity as this type (ForumListLoader, StatsBindCoroutine). No members.
 */
interface ActivityHolder
