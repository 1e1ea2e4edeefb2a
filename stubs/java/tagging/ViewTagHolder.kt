// Stand-in for the view-timestamp tagger (Facebook/Firebase perf view tags): the tag keys it sets and clears, -1 meaning unset.
package tagging

class ViewTagHolder(@JvmField val timestampTagKey: Int, @JvmField val clearTagKey: Int)
