/*
 * Resolves a view's parent, falling back to a ViewParent stored under view_parent_tag by
 * setParentTag; returns null when neither holds one.
 */
package ui

import android.view.View
import android.view.ViewParent
import tj.itservice.banking.R

internal fun View.findParent(): ViewParent? {
    return run {
        // look for explicitly parent
        parent?.let { return@run it }
        // else look tag
        val tag = getTag(R.id.view_parent_tag)
        (tag as? ViewParent)?.let { return@run it }
        return null
    }
}

internal fun View.setParentTag(parent: ViewParent?) {
    setTag(R.id.view_parent_tag, parent)
}
