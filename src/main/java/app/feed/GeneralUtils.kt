/*
 * Holds stateless helpers, exposed to Java through @JvmStatic. They cover string joining, the
 * data-binding inflater the adapters use, a linear formula, indexing from a list's end, an
 * unmodifiable map snapshot and StringBuilder extensions. None of them calls another.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding


import java.util.Collections
import java.util.Locale

object GeneralUtils {

    /**
     * Only b, lowercased under the default locale, is compared with target. target is not
     * lowercased, so a target with capitals never matches.
     */
    @JvmStatic
    fun equalsLowerCase(a: String, b: String, lang: String, target: String): Boolean {
        return target == b.lowercase(Locale.getDefault())
    }
    /**
     * A null side becomes the text null, so concat(null, "x") gives "nullx".
     */
    @JvmStatic
    fun concat(prefix: String?, suffix: String?): String = prefix + suffix
    @JvmStatic
    fun concat3(prefix: String, middle: String, suffix: String): String = prefix + middle + suffix
    /**
     * For t1 = 3, t0 = 1, y = 0.5 and y0 = 2 this gives 2 * 0.5 + 2 = 3.
     */
    @JvmStatic
    fun lerp(t1: Float, t0: Float, y: Float, y0: Float): Float {
        return (t1 - t0) * y + y0
    }

    /**
     * Uses parent's context and never attaches the view to container, which only supplies layout
     * params; RecyclerView attaches rows itself.
     */
    @JvmStatic
    fun inflateBinding(
        parent: ViewGroup,
        layoutId: Int,
        container: ViewGroup?,
        component: DataBindingComponent?,
        tag: String
    ): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), layoutId, container, false, component
        )
    }

    /**
     * An offset of 1 gives the last item; 0, or a value above size, throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun <T> itemFromEnd(offset: Int, items: ArrayList<T>): T {
        return items[items.size - offset]
    }

    @JvmStatic
    fun intToString(value: Int): String = "" + value

    @JvmStatic
    fun appendInt(value: Int, prefix: String): String = prefix + value
    @JvmStatic
    fun concatIntStrings(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun appendLong(value: Long, prefix: String): String = prefix + value

    @JvmStatic
    fun joinMixed(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    @JvmStatic
    fun concatStrings(s1: String?, s2: String): String = s1 + s2
    @JvmStatic
    fun concatThree(s1: String?, s2: String, s3: String): String = s1 + s2 + s3

    /**
     * Changes the receiver and returns all its contents: a builder holding "x", given 7 and ';',
     * yields "x7;".
     */
    @JvmStatic
    fun StringBuilder.appendIntAndChar(first: Int, second: Char): String {
        this.append(first)
        this.append(second)
        return this.toString()
    }

    @JvmStatic
    fun StringBuilder.appendLongAndString(first: Long, second: String): String {
        this.append(first)
        this.append(second)
        return this.toString()
    }

    /**
     * Leaves the builder unchanged.
     */
    @JvmStatic
    fun StringBuilder.appendBuilderTo(prefix: String): String {
        return prefix + this
    }

    @JvmStatic
    fun StringBuilder.appendTwo(first: String, second: String): String {
        this.append(first)
        this.append(second)
        return this.toString()
    }

    /**
     * For example, (5, "a", "b") gives a builder holding "a5b".
     */
    @JvmStatic
    fun newBuilderIntStrings(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderFrom(prefix: String): StringBuilder {
        return StringBuilder().append(prefix)
    }

    @JvmStatic
    fun newBuilderLong(prefix: String, value: Long, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderTwo(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun newBuilderThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }


    /**
     * Entries are copied shallowly first, so later changes to source do not show; writes to the
     * result throw UnsupportedOperationException.
     */
    @JvmStatic
    fun unmodifiableCopy(source: HashMap<*, *>): Map<*, *> {
        return Collections.unmodifiableMap(HashMap<Any?, Any?>(source))
    }
    @JvmStatic
    fun StringBuilder.appendThree(a: String, b: String, c: String) {
        this.append(a)
        this.append(b)
        this.append(c)
    }

    /**
     * list is appended through its toString, so listOf(1, 2) adds "[1, 2]".
     */
    @JvmStatic
    fun StringBuilder.appendWithList(a: String, b: String, list: List<*>, c: String) {
        this.append(a)
        this.append(b)
        this.append(list)
        this.append(c)
    }

    @JvmStatic
    fun StringBuilder.appendTwoLists(
        list1: List<*>,
        mid: String,
        list2: List<*>,
        end: String
    ) {
        this.append(list1)
        this.append(mid)
        this.append(list2)
        this.append(end)
    }
}
