/*
 * Holds four untyped slots whose meaning depends on the constructor used. They can form a lexical
 * scope of bindings, a four-list tuple, an exception snapshot chained through its cause, a lazily
 * built singleton of four click listeners, or view state for loading HTML and updating a
 * ViewPager2's accessibility actions. Each method casts the slots to the types it expects, so it
 * only works on an instance built for that role. Lookups and assignments walk the parent chain
 * recursively until a scope holding the name is found.
 */
package app.net

import android.content.Context
import android.util.SparseArray
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.bridge.TaggedHolder
import app.cache.MultiTypeHolder
import app.util.MultiHolder
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.o_2
import app.forum.model.DialogType
import i6.ArticleConfig
import p1.t0_2
import tc.ForumRepository

/**
 * A scope of named bindings with an optional parent scope; its four slots are
 * also reused for other kinds of data.
 */
class ScriptScope {
    var interpreter: Any? = null
    var bindings: Any? = null
    var constants: Any? = null
    var parent: Any? = null

    constructor()

    constructor(
        parent: ScriptScope?,
        interpreter: TaggedHolder,
    ) {
        // Each child starts with empty bindings and constants of its own, and only the interpreter
        // and the parent link are shared.
        this.bindings = HashMap<String, o_2>()
        this.constants = HashMap<String, o_2>()
        this.parent = parent
        this.interpreter = interpreter
    }

    constructor(first: List<*>, second: List<*>, third: List<*>, fourth: List<*>) {
        parent = first
        interpreter = second
        bindings = third
        constants = fourth
    }

    /**
     * Snapshots an exception into the four slots and converts its cause recursively, so the chain
     * ends at the first null cause.
     */
    constructor(e: Throwable, holder: MultiTypeHolder) {
        parent = e.localizedMessage
        interpreter = e::class.java.name
        bindings = holder.trimStackTrace(e.stackTrace)
        constants = e.cause?.let { ScriptScope(it, holder) }
    }

    companion object {
        var instance: ScriptScope? = null

        /**
         * Synchronized so that concurrent first calls build a single instance; later calls return
         * that instance and ignore the given context and config.
         */
        @Synchronized
        fun getInstance(
            context: Context,
            config: ArticleConfig,
        ): ScriptScope {
            if (instance == null) {
                instance = ScriptScope()
                val applicationContext = context.applicationContext
                instance?.parent = ViewClickListener(applicationContext, config)
                instance?.interpreter = ArticleDetailClickListener(applicationContext, config)
                instance?.bindings = ClickListener(applicationContext, config)
                instance?.constants = MenuItemClickListener(applicationContext, config)
            }
            return instance!!
        }
    }

    /**
     * Kind 6 fills the slots with a SparseArray and n0 values, and every other kind gets four
     * empty lists.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> {
                parent = n0.b_2(0)
                interpreter = SparseArray<Any>()
                bindings = n0.e_2()
                constants = n0.b_2(0)
            }

            else -> {
                parent = emptyList<Any>()
                interpreter = emptyList<Any>()
                bindings = emptyList<Any>()
                constants = emptyList<Any>()
            }
        }
    }

    /**
     * Creates a child scope of this one that shares its interpreter.
     */
    fun createChild(): ScriptScope {
        return ScriptScope(this, interpreter as TaggedHolder)
    }

    fun evaluate(node: o_2): o_2 {
        // Delegates to the shared interpreter and passes this scope along with the node.
        return (interpreter as TaggedHolder).resolveFunction(this, node)
    }

    /**
     * Executes the provided |functions| in order. The last result is returned;
     * execution stops early at the first g_2 result.
     */
    fun execute(functions: e_2): o_2 {
        var result: o_2 = o_2.R
        // Example: if three entries yield A and then a g_2 value B, the third entry is never
        // evaluated and B is returned. An empty list returns o_2.R.
        for (child in functions.p()) {
            evaluate(functions.m(child as Int))
                .also {
                    result = it
                }.takeIf { it is g_2 } ?: continue
            break
        }
        return result
    }

    /**
     * Resolves the given |binding| in this scope or its parents; throws if no
     * scope defines it.
     */
    fun resolve(binding: String): o_2? {
        // Only bindings are checked, not constants. Example: a grandchild resolving x that is
        // bound in the root recurses twice, and a name absent everywhere throws at the root, whose
        // parent is null.
        return if ((bindings as HashMap<String, o_2>).containsKey(binding)) {
            (bindings as HashMap<String, o_2>)[binding]
        } else {
            val parentScope = parent as ScriptScope?
                ?: throw IllegalArgumentException("$binding is not defined")
            parentScope.resolve(binding)
        }
    }

    /**
     * Binds |value| to |name| in this scope unless |name| is a constant;
     * a null value removes the binding.
     */
    fun declareConstant(
        name: String,
        value: o_2?,
    ) {
        // Unlike assign, this never consults parent scopes; it writes only to this scope's
        // bindings and only reads constants.
        if ((this.constants as HashMap<String, o_2>).containsKey(name)) return
        val map = this.bindings as HashMap<String, o_2>
        if (value != null) {
            map[name] = value
        } else {
            map.remove(name)
        }
    }

    /**
     * Assigns the given variable |value| to the |name| in the nearest enclosing
     * scope that defines it, otherwise in this scope.
     */
    fun assign(
        name: String,
        value: o_2?,
    ) {
        // If the name is absent here but defined in an ancestor, the call recurses upward so that
        // the nearest defining scope is updated and its own constant check applies. Example: when
        // the child lacks x and the parent binds x, the parent's bindings receive the value.
        if (!(this.bindings as HashMap<String, o_2>).containsKey(name) &&
            (parent as ScriptScope?)?.isDefined(name) == true
        ) {
            (parent as ScriptScope).assign(name, value)
            return
        }

        // Ensure that it is not possible to touch a constant value.
        if ((this.constants as HashMap<String, o_2>).containsKey(name)) return

        // Assigns the binding at the current level.
        if (value != null) {
            (bindings as HashMap<String, o_2>)[name] = value
        } else {
            (bindings as HashMap<String, o_2>).remove(name)
        }
    }

    /**
     * Walks bindings up the parent chain, so a name held only in constants is reported as
     * undefined.
     */
    fun isDefined(name: String): Boolean {
        return (this.bindings as HashMap<String, o_2>).containsKey(name) ||
            (parent as ScriptScope?)?.isDefined(name) == true
    }

    fun loadHtml(content: String) {
        // Here constants must hold a DialogType or null and interpreter must hold a WebView. The
        // two branches differ only in that the reference dialog omits the 32px body font size.
        if (this.constants as DialogType? == DialogType.REFERENCE_DIALOG_FRAGMENT) {
            (interpreter as WebView).loadDataWithBaseURL(
                "http://www.forum-host.example",
                "<style>iframe{max-width:100%;}img{display: inline;height: auto;max-width: 100%;}body{margin: 0px;min-height:32px;}" +
                    "a{color:#039be5;}.quoteContent{font-size:28px;}</style>" + content,
                "text/html",
                "utf-8",
                null,
            )
        } else {
            (interpreter as WebView).loadDataWithBaseURL(
                "http://www.forum-host.example",
                "<style>iframe{max-width:100%;}img{display: inline;height: auto;max-width: 100%;}body{margin: 0px;font-size:32px;min-height:32px;}" +
                    "a{color:#039be5;}.quoteContent{font-size:28px;}</style>" + content,
                "text/html",
                "utf-8",
                null,
            )
        }
    }

    /**
     * Refreshes the page scrolling accessibility actions of the pager.
     */
    fun setupPager() {
        val viewPager2 = constants as ViewPager2
        // All four page actions are removed first so that stale actions never outlive a change of
        // position, item count or orientation. The early returns below then leave the pager with
        // none.
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight)
        ViewCompat.setImportantForAccessibility(viewPager2, 0)
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp)
        ViewCompat.setImportantForAccessibility(viewPager2, 0)
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown)
        ViewCompat.setImportantForAccessibility(viewPager2, 0)

        val adapter = viewPager2.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) return

        if (!viewPager2.isUserInputEnabled) return

        val isHorizontal = viewPager2.getOrientation() == 0
        if (isHorizontal) {
            // In a right-to-left layout, left and right swap: forward uses PageLeft.
            val isRtl = viewPager2.layoutDirection == 1
            val forwardId = if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val backwardId = if (isRtl) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft

            // Example: with three items, position 0 gets only the forward action, position 1 gets
            // both, and position 2 gets only the backward action.
            if (viewPager2.currentItem < itemCount - 1) {
                // Forward actions pass the parent slot as a MultiHolder to t0_2.k, and backward
                // actions pass the interpreter slot as a ForumRepository.
                t0_2.k(viewPager2, q1.e_2(forwardId), parent as MultiHolder)
            }

            if (viewPager2.currentItem > 0) {
                t0_2.k(viewPager2, q1.e_2(backwardId), interpreter as ForumRepository)
            }
        } else {
            if (viewPager2.currentItem < itemCount - 1) {
                t0_2.k(viewPager2, q1.e_2(android.R.id.accessibilityActionPageDown), parent as MultiHolder)
            }

            if (viewPager2.currentItem > 0) {
                t0_2.k(viewPager2, q1.e_2(android.R.id.accessibilityActionPageUp), interpreter as ForumRepository)
            }
        }
    }
}
