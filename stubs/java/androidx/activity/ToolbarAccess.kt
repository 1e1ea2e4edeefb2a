// Stand-in for appcompat Toolbar's obfuscated o() (its show-overflow-menu runnable); the served Toolbar does the work.
package androidx.activity

import androidx.appcompat.widget.Toolbar

fun Toolbar.o(): Boolean = showOverflowMenu()
