// Stand-in for ViewPager2's internal "previous page" accessibility command (merged name tc.ForumRepository).
// Only passed on, no member is called.
package tc;

public class ForumRepository {
}
