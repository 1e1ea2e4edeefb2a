package app.util

/** Carries the fragment that hosts a WebView page to the page's JavaScript bridge. */
class FragmentHolder(val content: Any?)
