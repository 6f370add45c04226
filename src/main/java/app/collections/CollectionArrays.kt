/*
 * Copies collections into arrays and implements several ad-library callback interfaces with fixed
 * behaviour. Both copy helpers follow the collection's iterator rather than its reported size.
 * They grow the array by half when more elements arrive and trim or null-terminate it when fewer
 * do. The companion object holds shared singletons, and since the class keeps no state, any
 * instance can fill any of its interface roles.
 */
package app.collections

import android.net.Uri
import android.os.IBinder
import com.google.android.gms.internal.ads.zzat
import com.google.android.gms.internal.ads.zzbgu
import com.google.android.gms.internal.ads.zzccl
import com.google.android.gms.internal.ads.zzcgi
import com.google.android.gms.internal.ads.zzcwu
import com.google.android.gms.internal.ads.zzdas
import com.google.android.gms.internal.ads.zzdgb
import com.google.android.gms.internal.ads.zzn
import com.google.android.gms.internal.ads.zzpi
import com.google.android.gms.internal.ads.zzt
import p2.DefaultIterable
import p2.DefaultIterator
import p2.NamedToken

class CollectionArrays : zzt, zzcgi, zzdgb, zzcwu, zzpi {

    companion object {
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Each interface-typed field below holds its own CollectionArrays instance; none carries
         * state of its own.
         */
        @JvmField
        val FACTORY: zzt = CollectionArrays()

        @JvmField
        val BINDER_CONVERTER: zzcgi = CollectionArrays()

        @JvmField
        val LISTENER: zzdgb = CollectionArrays()

        @JvmField
        val CALLBACK: zzcwu = CollectionArrays()

        @JvmField
        val ITERATOR: Iterator<*> = DefaultIterator()

        @JvmField
        val ITERABLE: Iterable<*> = DefaultIterable()

        @JvmField
        val PROVIDER: zzpi = CollectionArrays()

        @JvmField
        val CONDITION_FALSE: Any = NamedToken("CONDITION_FALSE", 1)

        // Copies the elements of the collection into a new array sized to the elements actually read
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // size only sizes the first array; the loop then follows the iterator, so a size that
            // disagrees with iteration still yields exactly the elements iterated.
            val size = collection.size
            // Shortcut to avoid redundant allocations.
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY
            var result = arrayOfNulls<Any>(size)
            var i = 0
            /*
                "i" counts the elements written into "result".
                The loop keeps reading from the iterator until it is exhausted.
             */
            while (true) {
                result[i++] = iterator.next()
                /*
                    1. The array is full:
                       a. return it if the iterator has no next element
                       b. otherwise grow it by half and keep filling
                 */
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Growth by half, rounded down after adding one: i = 4 gives 13 ushr 1 = 6,
                    // and i = 10 gives 31 ushr 1 = 15.
                    var newSize: Int = ((i * 3) + 1) ushr 1
                    // If i * 3 + 1 wraps past the Int range, the shifted value can fall to i or
                    // below, so the size is capped at Int.MAX_VALUE - 2; once i reaches that cap,
                    // the code throws OutOfMemoryError.
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                }
                /*
                    2. The array still has room but the iterator is exhausted:
                       trim the array to the elements read
                 */
                else if (!iterator.hasNext()) return result.copyOf(i)
            }
        }

        /**
         * Follows the Collection.toArray(T[]) convention: it fills the caller's array when it
         * fits, otherwise a new one, and writes a null after the last element when room is left.
         */
        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }

            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize: Int = ((i * 3) + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf<Any?>(newSize)
                } else if (!iterator.hasNext()) {
                    // mark the end of the elements with null
                    if (result === array) {
                        // Example: three elements into an array of length 5 fill slots 0 to 2 and
                        // null slot 3, and slot 4 keeps its old value; a new or grown array is
                        // trimmed to i instead.
                        result[i] = null
                        return result
                    }
                    else return result.copyOf<Any?>(i)
                }
            }
        }
    }

    override fun zza_10(): zzbgu? {
        return null
    }

    /**
     * A null binder gives null. Otherwise, a local implementation found under the descriptor is
     * returned directly if it is a zzccl, and any other binder is wrapped in a new zzccl; a
     * non-IBinder argument fails the cast.
     */
    override fun zza_4(binder: Any?): Any? {
        val creator: zzccl?
        if (binder == null) {
            creator = null
        } else {
            val localInterface = (binder as IBinder)
                .queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator")
            creator = if (localInterface is zzccl) localInterface else zzccl(binder)
        }
        return creator
    }

    override fun zza_5(target: Any?) {
        (target as zzdas).zzd()
    }

    override fun zza(uri: Uri?, map: Map<*, *>?): Array<zzn> {
        val factory: zzt = zzat.zza
        return arrayOf<zzn>(zzat(0))
    }

}
