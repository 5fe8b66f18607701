/*
 * Swaps a TextureView in its parent layout for a TXCloudVideoView at the same child index with the
 * same layout params, and remembers the pair so later calls return the same replacement. Two
 * weak-keyed maps hold the replacement and the last known parent, so a TextureView already taken
 * out of its layout can still be resolved. ensureCloudVideoView creates or reattaches,
 * refreshCloudVideoView builds a fresh view in the same slot, syncLayoutParams copies later size
 * changes, and removeCloudVideoView and clear drop entries.
 */
package com.torlera.trtc.util

import android.util.Log
import android.view.TextureView
import android.view.ViewGroup
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object TrtcViewHelper {
    private const val TAG = "PK_JUMP"
    /**
     * Keys are held weakly, so an entry disappears once its TextureView is otherwise unreachable;
     * the cloud view value is held strongly until then.
     */
    private val viewMap = WeakHashMap<TextureView, TXCloudVideoView>()
    /**
     * Needed because after the swap the TextureView has no parent of its own; the WeakReference
     * keeps the cache from holding a discarded layout alive.
     */
    private val parentMap = WeakHashMap<TextureView, WeakReference<ViewGroup>>()

    @JvmStatic
    fun ensureCloudVideoView(textureView: TextureView): TXCloudVideoView? {
        val existing = viewMap[textureView]
        if (existing != null) {
            Log.e(
                TAG,
                "ensure hit cache cloudParent=${existing.parent != null} " +
                    "tvParent=${textureView.parent != null} " +
                    "attached=${existing.isAttachedToWindow} " +
                    "size=${existing.width}x${existing.height}"
            )
            // A cached view that was detached is put back into the TextureView's slot before being
            // returned.
            attachIfNeeded(textureView, existing)
            return existing
        }

        val tvParent = resolveParent(textureView) ?: run {
            Log.e(TAG, "ensure abort: TextureView has no parent and no cached parent")
            return null
        }

        // If TextureView is detached but parent already contains a TXCloudVideoView, reuse it.
        if (textureView.parent == null) {
            // Only the first TXCloudVideoView child is taken, so with several in one parent the
            // one at the lowest index wins.
            val candidate = findExistingCloudView(tvParent)
            if (candidate != null) {
                Log.e(TAG, "ensure reuse existing cloud in parent childCount=${tvParent.childCount}")
                viewMap[textureView] = candidate
                parentMap[textureView] = WeakReference(tvParent)
                return candidate
            }
        }

        // Is -1 when the TextureView is detached, in which case the new view is appended at the
        // end.
        val index = tvParent.indexOfChild(textureView)
        val layoutParams = textureView.layoutParams
        Log.e(
            TAG,
            "ensure replace TextureView index=$index lp=${layoutParams?.width}x${layoutParams?.height}"
        )
        if (index >= 0) {
            tvParent.removeView(textureView)
        }

        val cloudView = TXCloudVideoView(textureView.context)
        // The TextureView's params object is handed over as is, so the cloud view takes its size;
        // it may be null.
        cloudView.layoutParams = layoutParams
        if (index >= 0) {
            tvParent.addView(cloudView, index)
        } else {
            tvParent.addView(cloudView)
        }

        viewMap[textureView] = cloudView
        parentMap[textureView] = WeakReference(tvParent)
        return cloudView
    }

    @JvmStatic
    fun refreshCloudVideoView(textureView: TextureView?): TXCloudVideoView? {
        if (textureView == null) return null

        val existing = viewMap[textureView]
        // Prefers the current view's actual parent over the cached one.
        val parent = (existing?.parent as? ViewGroup) ?: resolveParent(textureView)
        if (parent == null) {
            Log.e(TAG, "refresh abort: no parent")
            return existing
        }

        // Example: a cached view at index 2 puts the new one at 2; if neither view sits in the
        // parent, the new one is appended.
        val index = when {
            existing != null && existing.parent === parent -> parent.indexOfChild(existing)
            textureView.parent === parent -> parent.indexOfChild(textureView)
            else -> parent.childCount
        }
        val layoutParams = existing?.layoutParams ?: textureView.layoutParams

        if (existing != null) {
            (existing.parent as? ViewGroup)?.removeView(existing)
        }
        if (textureView.parent === parent) {
            parent.removeView(textureView)
        }

        val cloudView = TXCloudVideoView(textureView.context)
        cloudView.layoutParams = layoutParams
        // Removals above shift later children down by one, so the index still names the vacated
        // slot.
        val target = if (index >= 0) index else parent.childCount
        parent.addView(cloudView, target)

        // The old view is replaced in the map, so callers holding it must switch to the returned
        // one.
        viewMap[textureView] = cloudView
        parentMap[textureView] = WeakReference(parent)
        Log.e(
            TAG,
            "refresh done index=$index lp=${layoutParams?.width}x${layoutParams?.height} " +
                "attached=${cloudView.isAttachedToWindow}"
        )
        return cloudView
    }

    @JvmStatic
    fun syncLayoutParams(textureView: TextureView?) {
        if (textureView == null) return
        // Does nothing until ensure or refresh has paired this TextureView, or when it has no
        // params.
        val cloudView = viewMap[textureView] ?: return
        val layoutParams = textureView.layoutParams ?: return
        cloudView.layoutParams = layoutParams
        cloudView.requestLayout()
    }

    @JvmStatic
    fun removeCloudVideoView(textureView: TextureView?) {
        if (textureView == null) return
        // Only forgets the pairing; a cloud view already placed stays in the layout.
        viewMap.remove(textureView)
        parentMap.remove(textureView)
    }

    @JvmStatic
    fun clear() {
        // Removing through the iterator keeps the walk valid; entries whose cloud view is still in
        // a layout are kept.
        val iterator = viewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            if (entry.value.parent == null) {
                iterator.remove()
                parentMap.remove(key)
            }
        }
    }

    private fun resolveParent(textureView: TextureView): ViewGroup? {
        return textureView.parent as? ViewGroup ?: parentMap[textureView]?.get()
    }

    private fun attachIfNeeded(textureView: TextureView, cloudView: TXCloudVideoView) {
        if (cloudView.parent != null) return
        val parent = resolveParent(textureView) ?: return
        val index = parent.indexOfChild(textureView)
        // Prefers the TextureView's current params, so size changes made after caching carry over.
        val layoutParams = textureView.layoutParams ?: cloudView.layoutParams
        if (index >= 0) {
            parent.removeView(textureView)
            cloudView.layoutParams = layoutParams
            parent.addView(cloudView, index)
        } else {
            cloudView.layoutParams = layoutParams
            parent.addView(cloudView)
        }
        parentMap[textureView] = WeakReference(parent)
    }

    private fun findExistingCloudView(parent: ViewGroup): TXCloudVideoView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is TXCloudVideoView) return child
        }
        return null
    }
}
